/*
 * Test-panel screen that lists the active profile's brushing sessions and removes those inside a
 * start and end date-time the user picks. Creating the view wires the buttons, asks the profile
 * container for the active profile, and seeds both range strings with the current time. Results
 * come back through onContainerResponse, keyed by status. A profile reply (20) starts the session
 * query. A removal reply (131) reports the count and queries again, and a session reply (49)
 * refreshes the list and the count. startDateTime and endDateTime are the shared state that the
 * remove request reads.
 */
package app.brushing2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RemoveBrushingSessionFragment extends Fragment implements CallerDataCallback {

    TextView nameView,creationDateView,associationDateView;
    Profile profile;
    /**
     * Raw list handed to the adapter in initViews; a session reply either replaces this reference
     * with the returned list or clears it.
     */
    ArrayList sessions= new ArrayList();
    private DateTimePickerDialog dateTimePicker;
    private RecyclerView sessionsRecyclerView;
    BrushingSessionAdapter sessionsAdapter;
    /**
     * Range bounds in the yyyy-MM-ddTHH:mm:ssZ form that removeBrushingSessions sends; they stay
     * null until setDefaultDates runs.
     */
    String startDateTime,endDateTime;
    Button startDateButton,endDateButton,removeSessionsButton,tillDateButton;
    TextView sessionsCountView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.test_panel_remove_brushing_session, container, false);
        initViews(view);
        // Must run after initViews, because it writes to the buttons that initViews looks up, and
        // it gives the range fields their first values.
        setDefaultDates();
        return view;
    }

    /**
     * Returns the display text and, as a side effect, sets both range bounds to the same moment,
     * so until the user picks dates the range starts and ends at the same second.
     */
    private String fetchCurrentDateTime(){
        final Calendar calendar = Calendar.getInstance(); ;
        OHCLogger.d("Current Date","Current date is "+calendar.getTime());
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
        String dateTime = fmt.format(calendar.getTime());
        fmt = new SimpleDateFormat("yyyy-MM-dd");
        String date = fmt.format(calendar.getTime());
        int seconds = calendar.get(Calendar.SECOND);
        int minute = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Each time part is zero-padded to two digits on the 24-hour clock, so 9:05:07 PM becomes
        // T21:05:07Z after the yyyy-MM-dd date.
        date = date +"T"+((hour<10)?"0"+hour:""+hour) +":"+((minute<10)?"0"+minute:""+minute)+":"+((seconds<10)?"0"+seconds:""+seconds)+"Z" ;
        startDateTime=endDateTime=date;
        OHCLogger.d("Current Date and Time", dateTime);
        return dateTime;
    }


    private void loadBrushingSessions() {
        //call brushing session container methods to fetch all brushing sessions for the profile
        OHCApplication ohcApplication = (OHCApplication)getActivity().getApplication();
        // The container replies to this same fragment through onContainerResponse with status 49.
        ohcApplication.getTaskHandler().getBrushingSessionContainerHelper().getAllBrushingSessions(this,profile,getActivity().getContentResolver());
    }


    /**
     * The picked value always replaces the given button's text, but it reaches a range field only
     * when that button is the start or end button.
     */
    private void showDateTimePicker(final Button button) {

        dateTimePicker = new DateTimePickerDialog(getActivity(),
                new DateTimePickerDialog.DateTimePickerListener() {


                    @Override
                    public void onDateTimeSet(Dialog dialog, Calendar calendar, Date date, int year, String monthName, String monthOfYearStr,
                                              int weeksSinceYearStart, int weeksSinceMonthStart, String dayOfWeekStr, String date2Str,
                                              int hourOfDay, int hour, int minute, int seconds, String ampm) {
                        // Display text uses the listener's hour and minute without padding, so
                        // minute 5 shows as ":5", while the stored string built below is padded.
                        String transformationDate = calendar.get(Calendar.DAY_OF_MONTH) + "/" + monthOfYearStr + "/" + year + ", " + hour + ":" + minute + " " + ampm;
                        button.setText(transformationDate);
                        String transfminute = "" + minute;
                        String transfhour = "" + hourOfDay;
                        String transfseconds = "" + seconds;
                        if (minute < 10) transfminute = "0" + transfminute;
                        if (hourOfDay < 10) transfhour = "0" + transfhour;
                        if (seconds < 10) transfseconds = "0" + transfseconds;
                        String transfDay=""+calendar.get(Calendar.DAY_OF_MONTH);
                        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) transfDay = "0" + transfDay;
                        // Day, hour, minute and seconds are zero-padded and the month is used as
                        // given; day 3 at 14:05:00 gives year-month-03T14:05:00Z.
                        String date2 = year+"-"+monthOfYearStr+"-"+transfDay+"T"+transfhour+":"+transfminute+":"+transfseconds+"Z";
                        // The till-date button matches neither id, so picking a value for it
                        // changes only its text and affects no request.
                        if (button.getId() == ResourceIds.btnStartDateTime) {
                            startDateTime= date2;
                        }
                        if (button.getId() == ResourceIds.btnEndDateTime) {
                            endDateTime =  date2;
                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                });
        // The back key cannot dismiss the dialog, and onCancel does nothing, so the range fields
        // keep their earlier values.
        dateTimePicker.setCancelable(false);
        // Each dialog opens at the current time, not at the button's previous value.
        dateTimePicker.setDate(Calendar.getInstance());
        dateTimePicker.show();
    }

    private void initViews(View view){
        nameView=view.findViewById(ResourceIds.nameHeading);
        nameView=view.findViewById(ResourceIds.tvName);
        nameView.setText(getResources().getString(StringResources.new_text));
        creationDateView=view.findViewById(ResourceIds.tvProfileCreationDateHeading);
        creationDateView.setText(getResources().getString(StringResources.new_text));
        associationDateView=view.findViewById(ResourceIds.tvHandleAssociationDateHeading);
        associationDateView.setText("NA");;
        startDateButton =view.findViewById(ResourceIds.btnStartDateTime);
        endDateButton =view.findViewById(ResourceIds.btnEndDateTime);
        tillDateButton =view.findViewById(ResourceIds.btnTillDateTime);
        removeSessionsButton =view.findViewById(ResourceIds.btnRemoveSessions);
        sessionsCountView=view.findViewById(ResourceIds.tvSessionsCountValue);
        startDateButton.setOnClickListener(v -> onStartDateClick(v));
        endDateButton.setOnClickListener(v -> onEndDateClick(v));
        tillDateButton.setOnClickListener(v -> onTillDateClick(v));
        removeSessionsButton.setOnClickListener( v -> onRemoveClick(v));
        sessionsRecyclerView =view.findViewById(ResourceIds.actualBrushingSessionsRecyclerView);
        // The adapter starts with the shared empty list; later data reaches it only through
        // replaceSessions.
        sessionsAdapter = new BrushingSessionAdapter(sessions);
        sessionsRecyclerView.setAdapter(sessionsAdapter);
        sessionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        OHCApplication ohcApplication = (OHCApplication)getActivity().getApplication();
        // The profile reply arrives as status 20 in onContainerResponse, which then starts the
        // session query.
        ohcApplication.getTaskHandler().getProfileContainerHelper().getProfileDetailsForId(this,
                SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getActiveProfileId(), getActivity().getContentResolver());
    }


    private void onStartDateClick(View view){
        showDateTimePicker(startDateButton);
    }

    private void onEndDateClick(View view){
        showDateTimePicker(endDateButton);
    }

    private void onTillDateClick(View view){
        showDateTimePicker( tillDateButton);
    }

    private void onRemoveClick(View view){
        removeBrushingSessions();
    }

    /**
     * Sends the range bounds exactly as stored; with the defaults untouched, start and end are
     * equal.
     */
    private void removeBrushingSessions(){
        OHCLogger.d("RemoveBrushingSessionFragment" , " Start Date : "+startDateTime+" :: End Date : "+ endDateTime);
        Toast.makeText(getActivity(), "Removing Brushing Sessions", Toast.LENGTH_SHORT).show();
        //call brushing session container methods to remove BS falling between given date range
        OHCApplication ohcApplication = (OHCApplication)getActivity().getApplication();
        // The container answers with status 131, carrying the removed count, or null on failure.
        ohcApplication.getTaskHandler().getBrushingSessionContainerHelper().removeBrushingSessions(this,startDateTime,endDateTime,getActivity().getContentResolver());
    }

    /**
     * All three buttons show the same current display text.
     */
    private void setDefaultDates(){
        String date = fetchCurrentDateTime();
        startDateButton.setText(date);
        endDateButton.setText(date);
        tillDateButton.setText(date);
    }

    @Override
    public void onContainerResponse(int status, final Object data) {

        // Profile reply: the profile is stored before the activity check, and the session load
        // starts from here.
        if(status == 20){
            profile = (Profile)data;
            if (getActivity() == null) {
                return;
            }
            loadBrushingSessions();

            // View updates are posted to the UI thread so that the views are touched only there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nameView.setText(profile.getUserName());
                    creationDateView.setText(profile.getStartDate());
                }
            });
        }
        // Removal reply: null data means failure. Otherwise the data is the Integer count, and the
        // sessions are reloaded so that the list drops the removed entries.
        if(status == 131){
            if(data == null){
                OHCLogger.d("RemoveBrushingSessionFragment","Removing brushing session failed.");
                Toast.makeText(getActivity(), "Removing brushing session failed.", Toast.LENGTH_SHORT).show();
            }else {
                loadBrushingSessions();
                int count= (Integer)data;
                OHCLogger.d("RemoveBrushingSessionFragment",count+" no of brushing session removed.");
                Toast.makeText(getActivity(), "Total "+count+" no of Brushing Sessions removed", Toast.LENGTH_SHORT).show();
            }

        }else if(status == 49){
            // Session reply: the list and the count are refreshed together on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(data != null){
                        // The field now points at the returned list, so a later null reply clears
                        // that same list object.
                        sessions = (ArrayList) data;
                        sessionsAdapter.replaceSessions(sessions);
                    }else{
                        sessions.clear();
                        sessionsAdapter.replaceSessions(sessions);
                    }
                    // Shows 0 after a null reply, because the list was cleared.
                    sessionsCountView.setText(String.valueOf(sessions.size()));
                }
            });
        }

    }
}

/*
 * Test panel that builds a batch of brushing sessions for the active profile from form input and
 * hands them to the brushing session container helper to store. onCreateView inflates the layout,
 * bindViews finds the widgets and sets defaults, and bindListeners requests the active profile and
 * wires up the picker, radio groups and save button. The profile arrives later through
 * onContainerResponse, and saveSessions does nothing until it has. The picked start time is kept
 * as text in dateTimeValue and parsed again for each session, then shifted by day and set to a
 * morning or evening hour. The store result comes back through the same callback as a row count.
 */
package app.brushing2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.KidsStyleRes;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.ohc.kids.commonbrushing.BrushingSession2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * Test panel for adding repeated brushing sessions to the active profile.
 */
public class AddBrushingSessionFragment2 extends Fragment implements CallerDataCallback {

    TextView nameView, profileCreationDateView, handleAssociationDateView;
    EditText sessionIdInput, durationRoutineInput, durationBrushingInput, lessonInput, routineNumberInput, intensityNumberInput, sessionCountInput;
    RadioGroup brushTypeGroup, sessionStateGroup;
    RadioButton kidsButton, manualButton, electricButton, unknownButton, recordedButton, retrievedButton, requestedButton, creditedButton, rejectedButton;
    Button dateTimeButton, saveButton;
    /**
     * Text values are read from the form on each save. dateTimeValue is the exception:
     * currentDateTimeString and the picker write it in the yyyy-MM-dd'T'HH:mm:ss'Z' shape that
     * saveSessions parses back.
     */
    String sessionIdValue, durationRoutineValue, durationBrushingValue, lessonValue, routineNumberValue, intensityNumberValue, dateTimeValue, brushTypeValue,
            sessionStateValue, userName, startDate;
    /**
     * Null until the profile lookup started in bindListeners answers; saveSessions returns early
     * while it is null.
     */
    Profile profile;
    /**
     * Number of days to generate, not of sessions, because each day yields two sessions.
     */
    int sessionCount;

    private DateTimePickerDialog dateTimePicker;
    LinearLayout singleSessionLayout;

    /**
     * Returns the current time in the dd/MM/yyyy, hh:mm a form shown on the date button. It also
     * sets dateTimeValue to the same moment in the form saveSessions parses, so a save without
     * touching the picker still has a start time.
     */
    private String currentDateTimeString() {
        Calendar calendar = Calendar.getInstance();
        OHCLogger.d("Current Date", "Current date is " + calendar.getTime());

        SimpleDateFormat dateformatForUi = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
        SimpleDateFormat dateformatForS4k = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateformatForUi.format(calendar.getTime());
        String formatedDate = dateformatForS4k.format(calendar.getTime());

        int second = calendar.get(Calendar.SECOND);
        int minutes = calendar.get(Calendar.MINUTE);
        // Calendar.HOUR is the 12-hour field (0 to 11), so a time of 15:04 is written as 03:04 in
        // dateTimeValue.
        int hour = calendar.get(Calendar.HOUR);

        String hourStr = "", minuteStr = "", secondStr = "";
        // Pads each part to two digits, so 7 becomes 07, to match the HH, mm and ss fields of the
        // parse pattern in saveSessions.
        hourStr = hour < 10 ? "0" + hour : "" + hour;
        minuteStr = minutes < 10 ? "0" + minutes : "" + minutes;
        secondStr = second < 10 ? "0" + second : "" + second;
        dateTimeValue = formatedDate + "T" + hourStr + ":" + minuteStr + ":" + secondStr + "Z";
        OHCLogger.d("Current Date and Time", date);
        return date;

    }

    /**
     * Must run after bindViews, because every listener and text set here touches views found
     * there.
     */
    private void bindListeners() {
        ((OHCApplication) getActivity().getApplication()).getTaskHandler().getProfileContainerHelper().getProfileDetailsForId
                (AddBrushingSessionFragment2.this, SharedPreferencesHelper.getInstance(getActivity().getApplicationContext())
                        .getActiveProfileId(), getActivity().getContentResolver());

        final String dateTime = currentDateTimeString();
        dateTimeButton.setText(dateTime);
        // Replaces the placeholder text that bindViews set.
        handleAssociationDateView.setText("NA");
        dateTimePicker = new DateTimePickerDialog(getActivity(), new DateTimePickerDialog.DateTimePickerListener() {
            @Override
            public void onDateTimeSet(Dialog dialog, Calendar calendar, Date date, int year, String monthName, String monthNumber, int monthIndex, int day, String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min, int sec, String AM_PM) {
                // The button text leaves day, hour and minute unpadded, so 9:05 PM shows as 9:5
                // PM. Only dateTimeValue below is padded.
                String month = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + monthNumber + "/" + year;
                month += ", " + hour12 + ":" + min + " " + AM_PM;
                dateTimeButton.setText(month);

                String hourStr = "", minuteStr = "", secondStr = "";
                hourStr = hour24 < 10 ? "0" + hour24 : "" + hour24;
                minuteStr = min < 10 ? "0" + min : "" + min;
                secondStr = sec < 10 ? "0" + sec : "" + sec;
                // Reads the day from the calendar rather than the day argument, and pads it so day
                // 5 becomes 05.
                int day1 = calendar.get(Calendar.DAY_OF_MONTH);
                String dayStr = day1 < 10 ? "0" + day1 : "" + day1;

                // Overwrites the value from currentDateTimeString using the 24-hour hour.
                // saveSessions later keeps its minutes and seconds but replaces the hour with 7 or
                // 21.
                dateTimeValue = year + "-" + monthNumber + "-" + dayStr + "T" + hourStr + ":" + minuteStr + ":" + secondStr + "Z";
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog closes only through its own callbacks. onCancel does nothing, so a cancelled
        // pick keeps the earlier dateTimeValue.
        dateTimePicker.setCancelable(false);
        // Opens the picker at the current time, the same moment shown on the button at first.
        dateTimePicker.setDate(Calendar.getInstance());

        dateTimeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dateTimePicker.show();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddBrushingSessionFragment2.this.saveSessions();
            }
        });

        brushTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its string resource. saveSessions stores this string
                // as the brush type.
                if (checkedId == ResourceIds.rbKids)
                    brushTypeValue = getResources().getString(StringResources.kids);
                else if (checkedId == ResourceIds.rbManual)
                    brushTypeValue = getResources().getString(StringResources.manual);
                else if (checkedId == ResourceIds.rbElectric)
                    brushTypeValue = getResources().getString(StringResources.electric);
                else if (checkedId == ResourceIds.rbUnknown)
                    brushTypeValue = getResources().getString(StringResources.unknown);
            }
        });

        sessionStateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the session state string that saveSessions stores on
                // every session.
                if (checkedId == ResourceIds.rbRecorded)
                    sessionStateValue = getResources().getString(StringResources.recorded);
                else if (checkedId == ResourceIds.rbRetrieved)
                    sessionStateValue = getResources().getString(StringResources.retrieved);
                else if (checkedId == ResourceIds.rbRequested)
                    sessionStateValue = getResources().getString(StringResources.requested);
                else if (checkedId == ResourceIds.rbCredited)
                    sessionStateValue = getResources().getString(StringResources.credited);
                else if (checkedId == ResourceIds.rbRejected)
                    sessionStateValue = getResources().getString(StringResources.rejected);
            }
        });

    }

    /**
     * Finds each widget in the inflated layout and gives the labels and radio buttons their string
     * resources, then applies defaults.
     */
    private void bindViews(View view) {

        singleSessionLayout = (LinearLayout) view.findViewById(ResourceIds.llSingleBrushingSession);

        nameView = (TextView) view.findViewById(ResourceIds.tvName);
        nameView.setText(getResources().getString(StringResources.new_text));
        profileCreationDateView = (TextView) view.findViewById(ResourceIds.tvProfileCreationDateHeading);
        profileCreationDateView.setText(getResources().getString(StringResources.new_text));
        handleAssociationDateView = (TextView) view.findViewById(ResourceIds.tvHandleAssociationDateHeading);
        handleAssociationDateView.setText(getResources().getString(StringResources.new_text));

        sessionIdInput = (EditText) view.findViewById(ResourceIds.etSessionId);
        durationRoutineInput = (EditText) view.findViewById(ResourceIds.etDurationRoutine);
        durationBrushingInput = (EditText) view.findViewById(ResourceIds.etDurationBrushing);
        lessonInput = (EditText) view.findViewById(ResourceIds.etLession);
        routineNumberInput = (EditText) view.findViewById(ResourceIds.etRoutineNumber);
        intensityNumberInput = (EditText) view.findViewById(ResourceIds.etIntensityNumber);

        dateTimeButton = (Button) view.findViewById(ResourceIds.bDateTime);

        brushTypeGroup = (RadioGroup) view.findViewById(ResourceIds.rgBrushType);
        sessionStateGroup = (RadioGroup) view.findViewById(ResourceIds.rgSessionState);
        kidsButton = (RadioButton) view.findViewById(ResourceIds.rbKids);
        kidsButton.setText(getResources().getString(StringResources.kids));
        manualButton = (RadioButton) view.findViewById(ResourceIds.rbManual);
        manualButton.setText(getResources().getString(StringResources.manual));
        electricButton = (RadioButton) view.findViewById(ResourceIds.rbElectric);
        electricButton.setText(getResources().getString(StringResources.electric));
        unknownButton = (RadioButton) view.findViewById(ResourceIds.rbUnknown);
        unknownButton.setText(getResources().getString(StringResources.unknown));

        recordedButton = (RadioButton) view.findViewById(ResourceIds.rbRecorded);
        recordedButton.setText(getResources().getString(StringResources.recorded));
        retrievedButton = (RadioButton) view.findViewById(ResourceIds.rbRetrieved);
        retrievedButton.setText(getResources().getString(StringResources.retrieved));
        requestedButton = (RadioButton) view.findViewById(ResourceIds.rbRequested);
        requestedButton.setText(getResources().getString(StringResources.requested));
        creditedButton = (RadioButton) view.findViewById(ResourceIds.rbCredited);
        creditedButton.setText(getResources().getString(StringResources.credited));
        rejectedButton = (RadioButton) view.findViewById(ResourceIds.rbRejected);
        rejectedButton.setText(getResources().getString(StringResources.rejected));

        saveButton = (Button) view.findViewById(ResourceIds.bSave);

        sessionCountInput = (EditText) view.findViewById(ResourceIds.etNumberOfSession);

        // Runs before bindListeners attaches the radio group listeners, so checking the defaults
        // does not reach them. That is why setDefaultValues sets the matching values directly.
        setDefaultValues();

    }

    /**
     * Pre-selects kids and retrieved and fills the numeric fields. Session id and session count
     * stay empty, so a save fails validation until both are entered.
     */
    private void setDefaultValues() {
        kidsButton.setChecked(true);
        retrievedButton.setChecked(true);
        sessionStateValue = getResources().getString(StringResources.retrieved);
        brushTypeValue = getResources().getString(StringResources.kids);

        durationRoutineInput.setText("60");
        durationBrushingInput.setText("60");
        lessonInput.setText("1");
        routineNumberInput.setText("0");
        intensityNumberInput.setText("0");
    }


    /**
     * Reads the form, validates it and builds the whole session list for one store call. Empty
     * fields or a zero count show an error dialog. A field that is not an integer shows a toast
     * instead and stores nothing.
     */
    public void saveSessions() {
        // With no profile, the lookup has not answered yet, and the tap is ignored without
        // feedback.
        if (profile == null) {
            return;
        }

        sessionIdValue = sessionIdInput.getText().toString().trim();
        durationRoutineValue = durationRoutineInput.getText().toString().trim();
        durationBrushingValue = durationBrushingInput.getText().toString().trim();
        lessonValue = lessonInput.getText().toString().trim();
        routineNumberValue = routineNumberInput.getText().toString().trim();
        intensityNumberValue = intensityNumberInput.getText().toString().trim();

        sessionCount = 0;
        try {
            // Any parse failure, including an empty field, leaves 0, which the check below treats
            // as missing.
            sessionCount = Integer.parseInt(sessionCountInput.getText().toString().trim());
        } catch (Exception e) {
            sessionCount = 0;
        }

        // Only checks that the text is non-empty; numeric parsing happens in the loop and is
        // caught below. A negative count passes this check, and the loop then runs zero times.
        if (sessionIdValue.equals("") == false
                && durationRoutineValue.equals("") == false
                && durationBrushingValue.equals("") == false
                && lessonValue.equals("") == false
                && routineNumberValue.equals("") == false
                && intensityNumberValue.equals("") == false
                && sessionCount != 0
                ) {
            final ArrayList brushingSessionsList = new ArrayList();

            BrushingSession2 brushingSession;
            try {
                // Session ids count upward from the entered id, one per session rather than one
                // per day.
                int session_id = Integer.parseInt(sessionIdValue);
                // Toggles between the morning and evening slot. It starts at 1 so each day begins
                // with the morning session.
                int semaphore = 1;
                // i counts days; each day gets a morning and an evening session
                for (int i = 0; i < sessionCount; session_id++) {

                    // Trace with count 2 and id 100: ids 100 and 101 fall on the start day at 07
                    // and 21, and ids 102 and 103 on the next day. i then reaches 2 and the loop
                    // ends, giving four sessions.
                    brushingSession = new BrushingSession();
                    brushingSession.setUuid(UUID.randomUUID().toString());
                    brushingSession.setProfileUUID(profile.getProfileID());
                    brushingSession.setSessionId(session_id);
                    brushingSession.setBrushType(brushTypeValue);
                    brushingSession.setSessionState(sessionStateValue);
                    brushingSession.setDurationRoutine(Integer.parseInt(durationRoutineValue));
                    brushingSession.setDurationBrushing(Integer.parseInt(durationBrushingValue));
                    brushingSession.setLesson(Integer.parseInt(lessonValue));
                    brushingSession.setRoutineNumber(Integer.parseInt(routineNumberValue));
                    brushingSession.setIntensityNumber(Integer.parseInt(intensityNumberValue));
                    // Z is a quoted literal here, so the text is parsed in the device's default
                    // time zone rather than as UTC.
                    DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    try {
                        // Parsed again on each pass so the day offset is always added to the
                        // picked start, not to the previous session's time.
                        Date date = originalFormat.parse(dateTimeValue);
                        Calendar localCal = Calendar.getInstance();
                        localCal.setTime(date);
                        localCal.add(Calendar.DATE, i);//to increment the session date
                        if (semaphore == 1) {
                            localCal.set(Calendar.HOUR_OF_DAY, 7); // morning session
                            semaphore = 0;
                        } else {
                            localCal.set(Calendar.HOUR_OF_DAY, 21); // evening session, then move on to the next day
                            semaphore = 1;
                            i++;
                        }

                        // The local field keeps the wall-clock time. The other field passes that
                        // time through CalendarHelper.getLocalToUtc before formatting with the
                        // same pattern.
                        brushingSession.setDateTimeLocal(originalFormat.format(localCal.getTime()));
                        brushingSession.setDateTime(originalFormat.format(CalendarHelper.getLocalToUtc(localCal.getTime())));

                    } catch (ParseException e) {
                    }

                    // Reached even when parsing fails, so such a session is added without its date
                    // values set.
                    brushingSessionsList.add(brushingSession);
                }
            } catch (NumberFormatException e) {
                // A non-integer in any numeric field aborts the whole batch, and nothing built so
                // far is stored.
                Toast.makeText(getActivity(), getResources().getString(StringResources.saving_data_error_text), Toast.LENGTH_SHORT).show();
                return;
            }
            // All sessions go to the helper in a single call. The outcome returns through
            // onContainerResponse with key 58.
            Toast.makeText(getActivity(), "Adding Multiple Brushing Sessions", Toast.LENGTH_SHORT).show();
            ((OHCApplication) getActivity().getApplication()).getTaskHandler().getBrushingSessionContainerHelper().storeBrushingSessionsToDB(this, brushingSessionsList, profile, getActivity().getContentResolver());
        } else {
            // Dialog for missing input, built from its own layout; its done button only dismisses
            // it.
            final Dialog alertDialog = new Dialog(getActivity(), KidsStyleRes.credit_dialog);
            alertDialog.setContentView(LayoutIds.custom_dialog_add_brushing_session);
            TextView dialogHeaderText = (TextView) alertDialog.findViewById(ResourceIds.header_text);
            dialogHeaderText.setText(getResources().getString(StringResources.saving_data_error));
            TextView dialogContentText = (TextView) alertDialog.findViewById(ResourceIds.saving_data_error_text);
            dialogContentText.setText(getResources().getString(StringResources.saving_data_error_text));
            FontTypeFace fontTypeFace = FontTypeFace.getInstance();
            fontTypeFace.setTypeface(dialogHeaderText, "fonts/munter.ttf");
            Button done_button = (Button) alertDialog.findViewById(ResourceIds.done_button);
            done_button.setText(getResources().getString(StringResources.OK_Title));
            done_button.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();

        }
    }

    /**
     * Shared callback for both container requests; the key says which one answered.
     */
    @Override
    public void onContainerResponse(int containerKey, Object containerResult) {
        if (containerKey == 20) {
            // Assigned before the activity check, so the profile is kept even when the view update
            // below is skipped.
            profile = (Profile) containerResult;
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {


                @Override
                public void run() {

                    // Name and start date come from the profile and are shown through a Runnable
                    // posted with runOnUiThread.
                    startDate = profile.getStartDate();
                    userName = profile.getUserName();

                    nameView.setText(userName);
                    profileCreationDateView.setText(startDate);
                }
            });

        }

        if (containerKey == 58) {
            // A null result means the store failed. Otherwise it is the inserted row count, for
            // example 4 for a two-day batch.
            if (containerResult == null) {
                OHCLogger.d("AddBrushingSessionFragment", "Adding test brushing session failed.");
                Toast.makeText(getActivity(), "Brushing Session insertion failed.", Toast.LENGTH_SHORT).show();
            } else {
                int rowsInserted = (int) containerResult;
                OHCLogger.d("AddBrushingSessionFragment", rowsInserted + " no of test brushing session inserted.");
                Toast.makeText(getActivity(), "Total " + rowsInserted + " no of Brushing Sessions inserted", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Order matters: views are bound and defaults set before listeners are attached, and
     * bindListeners starts a new profile lookup each time the view is created.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.test_panel_add_repeated_brushing, container, false);
        bindViews(view);
        bindListeners();
        return view;
    }

}

/*
 * A test-panel screen that lets the user fill in one brushing session by hand and store it for the
 * active profile. onCreateView binds the views and defaults, then setUpListeners asks for the
 * active profile's details, records the current time, and wires the date picker, radio groups and
 * save button. The profile arrives through onContainerResponse, which fills the name and
 * creation-date labels; until then saveSession does nothing. Radio choices and the picked time are
 * kept in fields as they change, while the text inputs are read only when save is pressed, parsed
 * to ints and passed as a one-element list to the store helper, whose outcome comes back through
 * the same callback.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * Implements CallerDataCallback so the fragment itself is passed as the receiver for both the
 * profile lookup and the store request.
 */
public class AddBrushingSessionFragment extends Fragment implements CallerDataCallback {

    LinearLayout sessionLayout;
    TextView nameView;
    TextView profileCreationDateView;
    TextView associationDateView;
    EditText sessionIdInput;
    EditText durationBrushingInput;
    EditText durationRoutineInput;
    EditText lessonInput;
    EditText routineNumberInput;
    EditText intensityInput;
    Button dateTimeButton;
    RadioGroup brushTypeGroup;
    RadioGroup sessionStateGroup;
    RadioButton kidsButton;
    RadioButton manualButton;
    RadioButton electricButton;
    RadioButton unknownButton;
    RadioButton recordedButton;
    RadioButton retrievedButton;
    RadioButton requestedButton;
    RadioButton creditedButton;
    RadioButton rejectedButton;
    Button saveButton;
    /**
     * Built once in setUpListeners and reused for every tap on the date button, so each showing
     * reports back to the same listener.
     */
    private DateTimePickerDialog dateTimePicker;
    String userName;
    String startDate;
    /**
     * Session time as yyyy-MM-dd, a literal T, HH:mm:ss and a trailing literal Z, built from local
     * wall-clock fields; set at startup, replaced whenever the picker reports a time, and read by
     * saveSession.
     */
    String dateTimeLocal;
    /**
     * Null until the profile-details response arrives; saveSession treats null as not ready and
     * returns without feedback.
     */
    Profile profile;
    String sessionId;
    /**
     * brushType and sessionState hold the label text of the checked radio button, not its id;
     * setDefaultValues and the group listeners keep them in step with the selection.
     */
    String brushType;
    String sessionState;
    String durationRoutine;
    String durationBrushing;
    String lesson;
    String routineNumber;
    String intensityNumber;

    /**
     * Looks up every widget from the inflated layout and sets localized labels; the three info
     * labels show placeholder text until profile data arrives. Must run before setUpListeners,
     * which attaches listeners to these views.
     */
    private void bindViews(View rootView) {
        sessionLayout = rootView.findViewById(ResourceIds.llSingleBrushingSession);
        nameView = rootView.findViewById(ResourceIds.tvName);
        nameView.setText(getResources().getString(StringResources.new_text));
        profileCreationDateView = rootView.findViewById(ResourceIds.tvProfileCreationDateHeading);
        profileCreationDateView.setText(getResources().getString(StringResources.new_text));
        associationDateView = rootView.findViewById(ResourceIds.tvHandleAssociationDateHeading);
        associationDateView.setText(getResources().getString(StringResources.new_text));
        sessionIdInput = rootView.findViewById(ResourceIds.etSessionId);
        durationRoutineInput = rootView.findViewById(ResourceIds.etDurationRoutine);
        durationBrushingInput = rootView.findViewById(ResourceIds.etDurationBrushing);
        lessonInput = rootView.findViewById(ResourceIds.etLession);
        routineNumberInput = rootView.findViewById(ResourceIds.etRoutineNumber);
        intensityInput = rootView.findViewById(ResourceIds.etIntensityNumber);
        dateTimeButton = rootView.findViewById(ResourceIds.bDateTime);
        brushTypeGroup = rootView.findViewById(ResourceIds.rgBrushType);
        sessionStateGroup = rootView.findViewById(ResourceIds.rgSessionState);
        kidsButton = rootView.findViewById(ResourceIds.rbKids);
        kidsButton.setText(getResources().getString(StringResources.kids));
        manualButton = rootView.findViewById(ResourceIds.rbManual);
        manualButton.setText(getResources().getString(StringResources.manual));
        electricButton = rootView.findViewById(ResourceIds.rbElectric);
        electricButton.setText(getResources().getString(StringResources.electric));
        unknownButton = rootView.findViewById(ResourceIds.rbUnknown);
        unknownButton.setText(getResources().getString(StringResources.unknown));
        recordedButton = rootView.findViewById(ResourceIds.rbRecorded);
        recordedButton.setText(getResources().getString(StringResources.recorded));
        retrievedButton = rootView.findViewById(ResourceIds.rbRetrieved);
        retrievedButton.setText(getResources().getString(StringResources.retrieved));
        requestedButton = rootView.findViewById(ResourceIds.rbRequested);
        requestedButton.setText(getResources().getString(StringResources.requested));
        creditedButton = rootView.findViewById(ResourceIds.rbCredited);
        creditedButton.setText(getResources().getString(StringResources.credited));
        rejectedButton = rootView.findViewById(ResourceIds.rbRejected);
        rejectedButton.setText(getResources().getString(StringResources.rejected));
        saveButton = rootView.findViewById(ResourceIds.bSave);

        setDefaultValues();
    }

    /**
     * Checks the kids and retrieved buttons and fills the numeric inputs. This runs before the
     * group listeners exist, so setChecked does not update brushType or sessionState; they are
     * assigned here directly to match the checked buttons.
     */
    private void setDefaultValues() {
        kidsButton.setChecked(true);
        retrievedButton.setChecked(true);
        sessionState = getResources().getString(StringResources.retrieved);
        brushType = getResources().getString(StringResources.kids);
        durationRoutineInput.setText("60");
        durationBrushingInput.setText("60");
        lessonInput.setText("1");
        routineNumberInput.setText("0");
        intensityInput.setText("0");
    }

    /**
     * Returns the current moment as display text and, as a side effect, writes dateTimeLocal using
     * the 24-hour hour. For example 21:05:07 displays as "09:05 PM" after the date, while
     * dateTimeLocal ends in "T21:05:07Z".
     */
    private String formatCurrentDateTime() {
        Calendar vCalendar = Calendar.getInstance();
        OHCLogger.d("Current Date","Current date is "+vCalendar.getTime());
        SimpleDateFormat simpleDateFormatDateTime = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
        String formattedDateTime = simpleDateFormatDateTime.format(vCalendar.getTime());

        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = simpleDateFormatDate.format(vCalendar.getTime());
        int second = vCalendar.get(Calendar.SECOND);
        int minute = vCalendar.get(Calendar.MINUTE);
        int hour = vCalendar.get(Calendar.HOUR_OF_DAY);
        String seconds;
        String minutes;
        String hours;

        // Zero-pad each field to two digits so dateTimeLocal fits the pattern saveSession parses;
        // 7 seconds becomes "07", 0 hours becomes "00".
        if (second <10) {
            seconds = "0" + second;
        } else {
            seconds = second + "";
        }

        if (minute <10) {
            minutes = "0" + minute;
        } else {
            minutes = minute + "";
        }

        if (hour <10) {
            hours = "0" + hour;
        } else {
            hours = hour + "";
        }
        dateTimeLocal = formattedDate+"T"+hours+":"+minutes+":"+seconds+"Z";
        OHCLogger.d("Current Date and Time",formattedDateTime);
        return formattedDateTime;
    }

    /**
     * Requests the active profile's details with this fragment as the callback, so the reply lands
     * in onContainerResponse; then sets the initial time and wires every click and selection
     * listener.
     */
    private void setUpListeners() {
        ((OHCApplication) getActivity()
                .getApplication())
                .getTaskHandler()
                .getProfileContainerHelper()
                .getProfileDetailsForId(
                        AddBrushingSessionFragment.this,
                        SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getActiveProfileId(),
                        getActivity().getContentResolver());

        // Sets dateTimeLocal before the save button is wired, so saveSession always has a time
        // string to parse.
        String formattedDateTime = formatCurrentDateTime();
        dateTimeButton.setText(formattedDateTime);
        // The association date is not looked up on this screen and stays "NA".
        associationDateView.setText("NA");

        dateTimePicker = new DateTimePickerDialog(getActivity(), new DateTimePickerDialog.DateTimePickerListener() {
            // Cancelling leaves dateTimeLocal and the button text as they were.
            @Override
            public void onCancel() {}

            @Override
            public void onDateTimeSet(Dialog dialog, Calendar selectedDate, Date objDate, int year, String monthFullName, String monthNumber, int monthOfYear, int date, String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min, int sec, String AM_PM) {
                // Button text uses the raw numbers without padding, so day 4 and minute 5 show as
                // "4" and "5"; only dateTimeLocal below is padded.
                dateTimeButton.setText(selectedDate.get(Calendar.DAY_OF_MONTH) + "/" + monthNumber + "/" + year + ", " + hour12 + ":" + min + " " + AM_PM);
                String seconds;
                String minutes;
                String hours;
                String day;

                // Pad hour24, min, sec and day to two digits for the stored string, e.g. hour24 7
                // and min 5 give "07:05"; monthNumber is inserted exactly as the dialog supplies
                // it.
                if (hour24 <10) {
                    hours = "0" + hour24;
                } else {
                    hours = hour24 + "";
                }

                if (min <10) {
                    minutes = "0" + min;
                } else {
                    minutes = min + "";
                }

                if (sec <10) {
                    seconds = "0" + sec;
                } else {
                    seconds = sec + "";
                }

                int mDay = selectedDate.get(Calendar.DAY_OF_MONTH);

                if (mDay <10) {
                    day = "0" + mDay;
                } else {
                    day = mDay + "";
                }

                // Only the field changes here; nothing is stored until the save button is pressed.
                dateTimeLocal = year+"-"+monthNumber+"-"+day+"T"+hours+":"+minutes+":"+seconds+"Z";
            }
        });
        // Back presses and outside touches won't dismiss the picker, so it closes only through its
        // own controls.
        dateTimePicker.setCancelable(false);
        // The picker starts on the current time, matching the time already shown on the button.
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
                saveSession();
            }
        });

        // Maps the checked id to its label text; any other id, such as -1 when the group is
        // cleared, leaves brushType unchanged.
        brushTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == ResourceIds.rbKids){
                    brushType = getResources().getString(StringResources.kids);
                } else if(checkedId == ResourceIds.rbManual){
                    brushType = getResources().getString(StringResources.manual);
                } else if(checkedId == ResourceIds.rbElectric){
                    brushType = getResources().getString(StringResources.electric);
                } else if(checkedId == ResourceIds.rbUnknown){
                    brushType = getResources().getString(StringResources.unknown);
                }
            }
        });

        // Same mapping for the session state; an unmatched id keeps the previous sessionState.
        sessionStateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == ResourceIds.rbRecorded){
                    sessionState = getResources().getString(StringResources.recorded);
                } else if(checkedId == ResourceIds.rbRetrieved){
                    sessionState = getResources().getString(StringResources.retrieved);
                } else if(checkedId == ResourceIds.rbRequested){
                    sessionState = getResources().getString(StringResources.requested);
                } else if(checkedId == ResourceIds.rbCredited){
                    sessionState = getResources().getString(StringResources.credited);
                } else if(checkedId == ResourceIds.rbRejected){
                    sessionState = getResources().getString(StringResources.rejected);
                }
            }
        });
    }

    /**
     * Reads the six text inputs and, if all are non-blank after trimming, builds one session and
     * sends it to the store helper; otherwise shows the error dialog. Does nothing before the
     * profile has loaded.
     */
    public void saveSession() {
        if (profile == null) {
            return;
        }
        sessionId = sessionIdInput.getText().toString().trim();
        durationRoutine = durationRoutineInput.getText().toString().trim();
        durationBrushing = durationBrushingInput.getText().toString().trim();
        lesson = lessonInput.getText().toString().trim();
        routineNumber = routineNumberInput.getText().toString().trim();
        intensityNumber = intensityInput.getText().toString().trim();

        // A field holding only spaces counts as empty because of the trim above.
        if(!sessionId.equals("") && !durationRoutine.equals("") && !durationBrushing.equals("") && !lesson.equals("") && !routineNumber.equals("") && !intensityNumber.equals("")) {
            ArrayList brushingSessions = new ArrayList<>();
            // Created as BrushingSession and filled through the BrushingSession2 setters before
            // being placed in the list.
            BrushingSession2 brushingSession = new BrushingSession();
            // T and Z are quoted literals, so the Z is not read as a zone; parsing and formatting
            // use the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

            // A fresh random UUID on each save, so pressing save twice with the same inputs stores
            // two records; the user-entered sessionId is set separately.
            brushingSession.setUuid(UUID.randomUUID().toString());
            brushingSession.setProfileUUID(profile.getProfileID());
            // Text that is not a decimal int is reported as a saving error, and nothing is stored.
            try {
                // parseInt accepts a leading sign and leading zeros, so "007" stores 7 and "-1" is
                // accepted; a value past the int range, such as "3000000000", throws and lands in
                // the catch.
                brushingSession.setSessionId(Integer.parseInt(sessionId));
                brushingSession.setBrushType(brushType);
                brushingSession.setSessionState(sessionState);
                brushingSession.setDurationRoutine(Integer.parseInt(durationRoutine));
                brushingSession.setDurationBrushing(Integer.parseInt(durationBrushing));
                brushingSession.setLesson(Integer.parseInt(lesson));
                brushingSession.setRoutineNumber(Integer.parseInt(routineNumber));
                brushingSession.setIntensityNumber(Integer.parseInt(intensityNumber));
            } catch (NumberFormatException e) {
                Toast.makeText(getActivity(), getResources().getString(StringResources.saving_data_error_text), Toast.LENGTH_SHORT).show();
                return;
            }
            // The local string is stored as is; the UTC form below is derived from it.
            brushingSession.setDateTimeLocal(dateTimeLocal);

            try {
                // Parse the local wall time, convert it with CalendarHelper.getLocalToUtc, and
                // format it back with the same pattern, so the UTC string also ends in Z.
                Date date = sdf.parse(dateTimeLocal);
                brushingSession.setDateTime(sdf.format(CalendarHelper.getLocalToUtc(date)));
            } catch (ParseException e) {
                // the UTC date time stays unset
            }

            // Single-element list because the store helper takes a list of sessions.
            brushingSessions.add(brushingSession);

            ((OHCApplication) getActivity()
                    .getApplication())
                    .getTaskHandler()
                    .getBrushingSessionContainerHelper()
                    .storeBrushingSessionsToDB(this, brushingSessions, profile, getActivity().getContentResolver());
            // Shown right after the store call returns; the stored count or failure is only logged
            // in onContainerResponse.
            Toast.makeText(getActivity(), StringResources.savedSuccessfully, Toast.LENGTH_SHORT).show();
        } else {
            // Blank-field path: a styled dialog with a header, message and an OK button that only
            // dismisses it; the inputs stay as typed for correction.
            final Dialog dialog = new Dialog(getActivity(), KidsStyleRes.credit_dialog);
            dialog.setContentView(LayoutIds.custom_dialog_add_brushing_session);
            TextView tvHeader = (TextView) dialog.findViewById(ResourceIds.header_text);
            tvHeader.setText(getResources().getString(StringResources.saving_data_error));
            TextView tvContent = (TextView) dialog.findViewById(ResourceIds.saving_data_error_text);
            tvContent.setText(getResources().getString(StringResources.saving_data_error_text));
            FontTypeFace.getInstance().setTypeface(tvHeader, "fonts/munter.ttf");
            Button button = (Button) dialog.findViewById(ResourceIds.done_button);
            button.setText(getResources().getString(StringResources.OK_Title));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Receives both replies this fragment requested, told apart by event code.
     */
    @Override
    public void onContainerResponse(int event, Object objectReceived) {
        // profile details loaded
        if(event == 20) {
            // Stored before the activity check, so the profile is kept even if the fragment is
            // detached at that moment.
            profile = (Profile) objectReceived;
            // Without an activity there is nothing to post to, so the label update is skipped.
            if (getActivity() == null) {
                return;
            }
            // Labels are changed only on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startDate = profile.getStartDate();
                    userName = profile.getUserName();

                    nameView.setText(userName);
                    profileCreationDateView.setText(startDate);
                }
            });
        }

        // brushing sessions stored
        if (event == 58) {
            // A null result is logged as a failure; otherwise the object is cast to Integer, the
            // number of sessions inserted.
            if (objectReceived == null) {
                OHCLogger.d("AddBrushingSessionFragment",
                        "Adding test brushing session failed.");
            } else {
                int total = (Integer) objectReceived;
                OHCLogger.d("AddBrushingSessionFragment",
                        total + " no of test brushing session inserted.");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; bindViews must precede setUpListeners
        // because the listeners and the time label use the bound views.
        View view = inflater.inflate(LayoutIds.test_panel_add_single_brushing, container, false);

        bindViews(view);
        setUpListeners();

        return view;
    }
}

/*
 * Builds a dialog in code with a date picker, a 24-hour time picker and Cancel and OK buttons
 * inside a scroll view, and starts it at the current moment. setDate moves the pickers and records
 * the seconds, which the pickers cannot show. onSetClick rebuilds a Calendar from the pickers plus
 * those seconds and turns it into the listener's many precomputed fields. Each button dismisses
 * the dialog before it calls the listener.
 */
package app.brushing2;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time picker of the debug test panel (AddBrushingSessionFragment,
 * AddBrushingSessionFragment2, RemoveBrushingSessionFragment). "Set" hands the chosen moment to
 * the listener; "Cancel" calls onCancel. Either closes the dialog.
 */
public class DateTimePickerDialog extends Dialog {

    public interface DateTimePickerListener {
        /**
         * monthName is the full month name, monthNumber the two-digit month ("01".."12"),
         * monthOfYear the month 1..12, day the day of the month.
         */
        void onDateTimeSet(Dialog dialog, Calendar calendar, Date date, int year, String monthName,
                           String monthNumber, int monthOfYear, int day, String weekDayFullName,
                           String weekDayShortName, int hour24, int hour12, int min, int sec,
                           String amPm);

        void onCancel();
    }

    private final DateTimePickerListener listener;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    /**
     * Seconds of the last setDate call; the pickers have no seconds field, so the seconds survive
     * only here until OK is pressed.
     */
    private int seconds;

    public DateTimePickerDialog(Activity activity, DateTimePickerListener listener) {
        super(activity);
        this.listener = listener;

        datePicker = new DatePicker(activity);
        timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);

        Button cancelButton = new Button(activity);
        cancelButton.setText(android.R.string.cancel);
        // Dismisses first, so onCancel runs with the dialog already closed.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            this.listener.onCancel();
        });
        Button setButton = new Button(activity);
        setButton.setText(android.R.string.ok);
        setButton.setOnClickListener(v -> onSetClick());

        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(cancelButton);
        buttons.addView(setButton);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(timePicker);
        content.addView(buttons);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content);
        setContentView(scrollView);

        // Starts the pickers at now; unless setDate is called again, the result keeps the second
        // at which the dialog was built.
        setDate(Calendar.getInstance());
    }

    /** Shows the given moment in the pickers; its seconds are kept for the result. */
    public void setDate(Calendar calendar) {
        // Calendar.MONTH and DatePicker both count months from 0, so no shift is needed here.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        seconds = calendar.get(Calendar.SECOND);
    }

    private void onSetClick() {
        Calendar calendar = Calendar.getInstance();
        // The fresh instance supplies the time zone, and set overwrites every field down to the
        // seconds; milliseconds still hold the current time until the next line clears them, so
        // the result has none.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), seconds);
        calendar.set(Calendar.MILLISECOND, 0);

        // Calendar.MONTH is 0-based, so March (2) becomes 3 and is formatted as "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        // Calendar.HOUR reads 0 at both noon and midnight; e.g. 00:30 gives hour12 12 with AM, and
        // 12:15 gives 12 with PM.
        int hour12 = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
        dismiss();
        // Locale.US keeps the month number in ASCII digits, while the month and weekday names
        // follow the default locale.
        listener.onDateTimeSet(this, calendar, calendar.getTime(), calendar.get(Calendar.YEAR),
                calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()),
                String.format(Locale.US, "%02d", month), month,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()),
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()),
                calendar.get(Calendar.HOUR_OF_DAY), hour12, calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
    }
}

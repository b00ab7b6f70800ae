/*
 * Re-exports four layout ids from ResourceIds as public constants under this class's name.
 */
package ui;

import com.philips.cl.di.ohc.kids.ResourceIds;

/** R.id values of the UID alert layout that S4KAlertDialogFragment looks up. */
public final class CalendarFragment {
    public static final int uid_alert = ResourceIds.uid_alert;
    public static final int uid_alert_message = ResourceIds.uid_alert_message;
    public static final int uid_dialog_negative_button = ResourceIds.uid_dialog_negative_button;
    public static final int uid_dialog_positive_button = ResourceIds.uid_dialog_positive_button;

    /**
     * Private constructor: the class only carries constants and is never instantiated.
     */
    private CalendarFragment() {
    }
}

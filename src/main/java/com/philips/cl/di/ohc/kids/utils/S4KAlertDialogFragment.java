/*
 * Alert dialog fragment that reshapes the inflated parent dialog view. Both buttons share their
 * row equally and wrap to at most three lines, the title wraps to at most three lines, and the
 * alert gets a minimum width. A Spannable set through setSpannableMessage before the view is
 * created replaces the message text and makes its link spans clickable. SonicareBuilder passes a
 * new instance of this subclass to the base builder's create.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.platform.uid.view.widget.AlertDialogFragment;
import com.philips.platform.uid.view.widget.Button;

import ui.CalendarFragment;

public class S4KAlertDialogFragment extends AlertDialogFragment {

    /**
     * Width 0 with weight 1 splits the row evenly between the buttons. The cast requires the
     * button's parent to be a LinearLayout. Padding and the minimum width below are in pixels.
     */
    private void adjustButtonLayout(final Button button) {
        button.setPadding(15, button.getPaddingTop(), 15, button.getPaddingBottom());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
        lp.width = 0;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;
        button.setLayoutParams(lp);
        button.setMaxLines(3);
        button.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adjustButtonLayout((Button) view.findViewById(CalendarFragment.uid_dialog_negative_button));
        adjustButtonLayout((Button) view.findViewById(CalendarFragment.uid_dialog_positive_button));

        TextView view1 = (TextView) view.findViewById(ResourceIds.uid_dialog_title);
        view1.setMaxLines(3);
        View alertView = view.findViewById(CalendarFragment.uid_alert);
        alertView.setMinimumWidth(300);
        //setSpannableText
        TextView view2 = (TextView) view.findViewById(CalendarFragment.uid_alert_message);
        if (messageText != null && view2 != null) {
            view2.setText(messageText);
            // LinkMovementMethod makes clickable spans in the message respond to taps.
            LinkMovementMethod m = (LinkMovementMethod) LinkMovementMethod.getInstance();
            view2.setMovementMethod(m);
        }
        return view;
    }

    public static class SonicareBuilder extends AlertDialogFragment.Builder {

        public SonicareBuilder(Context context) {
            super(context);
        }

        @Override
        public S4KAlertDialogFragment create() {
            // The cast relies on the base create returning the same fragment it was given.
            return (S4KAlertDialogFragment) super.create(new S4KAlertDialogFragment());
        }
    }

    /**
     * Read only in onCreateView, so a value set after the view exists has no effect until the view
     * is recreated.
     */
    private Spannable messageText = null;

    public void setSpannableMessage(Spannable message) {
        this.messageText = message;
    }
}

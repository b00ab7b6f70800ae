// Stand-in for the vendor's UID (design system) AlertDialogFragment and its Builder: a DialogFragment
// that shows a plain dialog with what the Builder set (title, message or a custom view, and the
// positive/negative buttons with their click listeners; cancelable or not).
// The content view carries the ids the UID alert layout has in the app's resources (uid_alert,
// uid_dialog_title, uid_alert_message, uid_dialog_positive_button, uid_dialog_negative_button), so
// callers and subclasses find its parts by those ids. Both buttons always exist, sitting side by side
// in one LinearLayout; a button the Builder did not set is hidden. A button click calls the listener
// the Builder was given; closing the dialog is up to that listener.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {
    private Builder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout alert = new LinearLayout(context);
        alert.setId(id(context, "uid_alert"));
        alert.setOrientation(LinearLayout.VERTICAL);
        alert.setPadding(pad, pad, pad, pad);

        TextView title = new Label(context);
        title.setId(id(context, "uid_dialog_title"));
        CharSequence titleText = builder == null ? null : text(context, builder.title, builder.titleId);
        title.setText(titleText);
        title.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        alert.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (builder != null && builder.dialogView != null) {
            if (builder.dialogView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.dialogView.getParent()).removeView(builder.dialogView);
            }
            alert.addView(builder.dialogView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else {
            ScrollView scroll = new ScrollView(context);
            TextView message = new Label(context);
            message.setId(id(context, "uid_alert_message"));
            message.setText(builder == null ? null : text(context, builder.message, builder.messageId));
            scroll.addView(message);
            alert.addView(scroll, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(context, "uid_dialog_negative_button",
                builder == null ? null : builder.negative));
        buttons.addView(button(context, "uid_dialog_positive_button",
                builder == null ? null : builder.positive));
        alert.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return alert;
    }

    private Button button(Context context, String idName, ButtonSpec spec) {
        Button button = new Button(context);
        button.setId(id(context, idName));
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (spec == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text(context, spec.text, spec.textId));
            button.setOnClickListener(spec.listener);
        }
        return button;
    }

    private static CharSequence text(Context context, CharSequence text, int resId) {
        if (text != null) {
            return text;
        }
        return resId != 0 ? context.getString(resId) : null;
    }

    /** The id the app's resources give to this name, or a fresh view id when there is none. */
    private static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private static final class ButtonSpec {
        final CharSequence text;
        final int textId;
        final View.OnClickListener listener;

        ButtonSpec(CharSequence text, int textId, View.OnClickListener listener) {
            this.text = text;
            this.textId = textId;
            this.listener = listener;
        }
    }

    public static class Builder {
        private int dialogType;
        private int dimLayer;
        private CharSequence title;
        private int titleId;
        private CharSequence message;
        private int messageId;
        private View dialogView;
        private ButtonSpec positive;
        private ButtonSpec negative;
        private boolean cancelable = true;

        /** Texts given as resource ids are read in the context of the shown dialog. */
        public Builder(Context context) {
        }

        /** Kept as given; the stand-in draws every dialog type the same plain way. */
        public Builder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        /** Kept as given; the stand-in leaves the window's dimming as the platform dialog has it. */
        public Builder setDimLayer(int dimLayer) {
            this.dimLayer = dimLayer;
            return this;
        }

        public Builder setTitle(int titleId) {
            this.titleId = titleId;
            this.title = null;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            this.titleId = 0;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.messageId = messageId;
            this.message = null;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            this.messageId = 0;
            return this;
        }

        public Builder setDialogView(View dialogView) {
            this.dialogView = dialogView;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            positive = new ButtonSpec(null, textId, listener);
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positive = new ButtonSpec(text, 0, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            negative = new ButtonSpec(null, textId, listener);
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negative = new ButtonSpec(text, 0, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogFragment create() {
            return create(new AlertDialogFragment());
        }

        /** Fills the given fragment (a subclass instance, for instance) with what was set here. */
        public AlertDialogFragment create(AlertDialogFragment fragment) {
            fragment.builder = this;
            fragment.setCancelable(cancelable);
            return fragment;
        }
    }
}

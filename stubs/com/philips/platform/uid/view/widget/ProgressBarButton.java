// Stand-in for the vendor's UID (design system) ProgressBarButton: a FrameLayout holding an android
// Button and a small ProgressBar over it. showProgressIndicator shows the spinner and disables the
// button; hideProgressIndicator undoes that. Text, enabled state and clicks act on the whole widget
// (a click on the inner button is a click on this view), so callers treat it like a button.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ProgressBarButton extends FrameLayout {
    private final android.widget.Button button;
    private final android.widget.ProgressBar progressBar;

    public ProgressBarButton(Context context) {
        this(context, null);
    }

    public ProgressBarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        button = new android.widget.Button(context);
        button.setOnClickListener(v -> performClick());
        addView(button, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        progressBar = new android.widget.ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                button.setText(text);
            }
        }
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    public CharSequence getText() {
        return button.getText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    public void showProgressIndicator() {
        progressBar.setVisibility(View.VISIBLE);
        button.setEnabled(false);
    }

    public void hideProgressIndicator() {
        progressBar.setVisibility(View.GONE);
        button.setEnabled(isEnabled());
    }
}

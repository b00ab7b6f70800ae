/*
 * Button that always reports it cannot scroll horizontally and otherwise behaves like a plain
 * Button through the three standard view constructors.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomButton(Context context) {
        super(context);
    }

    /**
     * Returning false for either direction lets a parent that checks canScrollHorizontally treat
     * this button as having nothing to scroll.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}

/*
 * ViewPager that declines touch events, for both interception and handling, whenever it cannot
 * scroll in either direction, for example with a single page.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class VelocityViewPager extends ViewPager {

    public VelocityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelocityViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Direction 1 checks forward and -1 checks backward. When both are false, returning false
        // leaves the gesture to children and parents.
        if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The same test applies here, so a pager with nothing to scroll does not consume touches
        // delivered directly to it.
        if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }
}

/*
 * A ViewPager that passes touches to the standard paging logic only when its content can scroll
 * left or right. When neither direction can scroll, for example with one page, it neither
 * intercepts nor consumes touches.
 */
package com.philips.cl.di.ohc.kids.uiUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScaledViewPager extends ViewPager {
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public ScaledViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaledViewPager(Context context){
		super(context);
	}

	/**
	 * onInterceptTouchEvent.
	 * 
	 * @param event - motion event
	 * @return eventValue
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Direction 1 checks scrolling toward later pages and -1 toward earlier ones. Either one
		// is enough to keep normal swiping.
		if (this.canScrollHorizontally(1) || this.canScrollHorizontally(-1)) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	/**
	 * onTouchEvent
	 * 
	 * @param event
	 *            - Motion event
	 * @return returnValue
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false lets the touch go on to the parent instead of being consumed here.
		if (this.canScrollHorizontally(1) || this.canScrollHorizontally(-1)) {
			return super.onTouchEvent(event);
		}
		return false;
	}

}

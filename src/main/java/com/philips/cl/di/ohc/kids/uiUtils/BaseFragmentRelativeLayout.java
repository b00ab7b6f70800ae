/*
 * Wraps a RelativeLayout so that, while the hamburger menu reports itself shown, no touch reaches
 * this layout or its children; otherwise touches are dispatched normally.
 */
package com.philips.cl.di.ohc.kids.uiUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;

/**
 * RelativeLayout that ignores touch events while the hamburger menu is shown.
 *
 */
public class BaseFragmentRelativeLayout extends RelativeLayout {
	public BaseFragmentRelativeLayout(Context context) {
		super(context);
	}

	public BaseFragmentRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The menu state is checked on every event, so touches work again as soon as the menu
		// hides.
		if (HamburgerMenu.getCurrentInstance().isMenuShown()) {
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
}

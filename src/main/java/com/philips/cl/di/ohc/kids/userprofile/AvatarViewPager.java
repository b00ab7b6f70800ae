/*
 * A ScaledViewPager that sizes itself from its pages. Both constructors set a page margin of 300
 * dp converted to pixels. onMeasure measures each child at its natural size and then fixes the
 * pager to twice the widest child's width and to the tallest child's height.
 */
package com.philips.cl.di.ohc.kids.userprofile;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.philips.cl.di.ohc.kids.uiUtils.ScaledViewPager;

public class AvatarViewPager extends ScaledViewPager {

	private int maxChildWidth;

	public AvatarViewPager(Context context) {
		super(context);
		initPageMargin(context);
	}

	public AvatarViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPageMargin(context);
	}

	private void initPageMargin(Context context) {
		float mArrowWidth = 300;
		// Example: at a display density of 2.0, 300 dp becomes 600 px of page margin.
		int mWidthPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mArrowWidth,
				getResources().getDisplayMetrics());
		setPageMargin(mWidthPixels);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int tallest = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			// UNSPECIFIED specs let each child report its natural size, without limits from the
			// pager.
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec
					.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = view.getMeasuredHeight();
			if (height > tallest) {
				tallest = height;
			}
			int width = view.getMeasuredWidth();
			if (width > widest) {
				widest = width;
			}
		}
		maxChildWidth = widest;

		// Example: children of 200x250 and 180x300 px give widest 200 and tallest 300, so the
		// pager is measured exactly 400x300.
		super.onMeasure(
				MeasureSpec.makeMeasureSpec(widest * 2, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(tallest, MeasureSpec.EXACTLY));
	}
}

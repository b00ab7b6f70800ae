/*
 * TextView whose font comes from a custom typeface attribute at inflation. The two
 * attribute-taking constructors call parseAttributes, which reads the value and applies one of
 * five font files through the shared FontTypeFace cache; the code-only constructor keeps the
 * platform font.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.StyleableIds;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;

public class CustomTextView extends TextView {

	private static final int CENTRALESANS_MEDIUM = 0; // Id should sync with attrs Id
	private static final int CENTRALESANS_XBOLD = 1;
	private static final int MUNTER = 3;
	private static final int CENTRALSANS_LIGHT = 4;
	private static final int CENTRALSANS_BOOK = 5;
	
	public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		parseAttributes(context, attrs);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(context, attrs);
	}

	public CustomTextView(Context context) {
		super(context);
	}

	private void parseAttributes(Context context, AttributeSet attrs) {
		TypedArray values = context.obtainStyledAttributes(attrs, StyleableIds.CustomTextView);

		// An absent attribute means medium; value 2 and unknown values fall to the default branch
		// and keep the TextView's current font, unlike CustomButton, which applies medium.
		int typeface = values.getInt(StyleableIds.CustomTextView_typeface, CENTRALESANS_MEDIUM);
		switch (typeface) {
		case CENTRALESANS_MEDIUM:
			setTypeface(FontTypeFace.getInstance().getTypeface(context, "fonts/CentraleSans-Medium.otf"));
			break;
		case CENTRALESANS_XBOLD:
			setTypeface(FontTypeFace.getInstance().getTypeface(context, "fonts/CentraleSans-XBold.otf"));
			break;
		case CENTRALSANS_LIGHT:
			setTypeface(FontTypeFace.getInstance().getTypeface(context, "fonts/CentraleSans-Light.otf"));
			break;
		case CENTRALSANS_BOOK:
			setTypeface(FontTypeFace.getInstance().getTypeface(context, "fonts/CentraleSans-Book.otf"));
			break;
		case MUNTER:
			setTypeface(FontTypeFace.getInstance().getTypeface(context,"fonts/munter.ttf"));
			break;
		default:
			break;
		}
		// The TypedArray must be recycled once read so the framework can reuse it.
		values.recycle();
	}
}

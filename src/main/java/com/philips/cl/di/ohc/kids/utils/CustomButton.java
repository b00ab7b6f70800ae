/*
 * Button whose font comes from a custom typeface attribute at inflation. The two attribute-taking
 * constructors call parseAttributes, which reads the value and loads the font file through the
 * shared FontTypeFace cache; the code-only constructor keeps the platform font.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.philips.cl.di.ohc.kids.StyleableIds;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;

public class CustomButton extends Button {

	private static final int CENTRALESANS_MEDIUM = 0; // Id should sync with attrs Id
	private static final int CENTRALESANS_XBOLD = 1;
	private static final int MUNTER = 3;
	
	public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		parseAttributes(context, attrs);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(context, attrs);
	}

	public CustomButton(Context context) {
		super(context);
	}

	private void parseAttributes(Context context, AttributeSet attrs) {
		TypedArray values = context.obtainStyledAttributes(attrs, StyleableIds.CustomButton);

		// An absent attribute means medium; value 2 and any unknown value also reach the default
		// branch and get the medium font.
		int typeface = values.getInt(StyleableIds.CustomButton_typeface, CENTRALESANS_MEDIUM);
		switch (typeface) {
			case CENTRALESANS_MEDIUM:
				setTypeface(FontTypeFace.getInstance().getTypeface(context, "fonts/CentraleSans-Medium.otf"));
				break;
			case CENTRALESANS_XBOLD:
				setTypeface(FontTypeFace.getInstance().getTypeface(context, "fonts/CentraleSans-XBold.otf"));
				break;
			case MUNTER:
				setTypeface(FontTypeFace.getInstance().getTypeface(context, "fonts/munter.ttf"));
				// The munter case also hands the same font path to FontTypeFace.setTypeface after
				// applying it here.
				FontTypeFace.getInstance().setTypeface(context, "fonts/munter.ttf");
				break;
			default:
				setTypeface(FontTypeFace.getInstance().getTypeface(context, "fonts/CentraleSans-Medium.otf"));
				break;
		}
		// The TypedArray must be recycled once read so the framework can reuse it.
		values.recycle();
	}
}

/*
 * A lazily created singleton that caches Typeface objects loaded from app assets, keyed by asset
 * path, so each font file is read only once. Both setTypeface overloads and getTypeface share one
 * map. The Context overload of setTypeface only fills the cache.
 */
package com.philips.cl.di.ohc.kids.uiUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontTypeFace {
	private static FontTypeFace mFontTypeFace = null;

	/**
	 * Entries are never removed and live as long as the singleton; 5 is only the initial capacity.
	 */
	private Map<String, Typeface> mFonts = new HashMap<String, Typeface>(5);

	/**
	 * Only getTypeface writes this field, and setTypeface calls leave it unchanged.
	 */
	private Typeface typeface;

	/**
	 * Called to change typeface to a TextView.
	 *
	 * @param textView - text view
	 * @param typefacePath - face path
	 */
	public void setTypeface(TextView textView, String typefacePath) {
		if (typefacePath == null || typefacePath.isEmpty()) {
			return;
		}
		Typeface tf = mFonts.get(typefacePath);
		if (tf == null) {
			// On the first call for a path the font is loaded through the view's context; later
			// calls reuse the cached instance.
			tf = Typeface.createFromAsset(textView.getContext().getAssets(), typefacePath);
			mFonts.put(typefacePath, tf);
		}
		textView.setTypeface(tf);
	}

	/**
	 * Preloads a font into the cache without applying it to any view, so a later lookup for the
	 * same path skips the asset load.
	 */
	public void setTypeface(Context context, String typefacePath) {
		if (typefacePath == null || typefacePath.isEmpty()) {
			return;
		}
		Typeface tf = mFonts.get(typefacePath);
		if (tf == null) {
			tf = Typeface.createFromAsset(context.getAssets(), typefacePath);
			mFonts.put(typefacePath, tf);
		}
	}

	private FontTypeFace() {
	}

	public static FontTypeFace getInstance() {
		// Creation is not synchronized, so there is one instance only if all calls come from the
		// same thread.
		if (mFontTypeFace == null) {
			mFontTypeFace = new FontTypeFace();
		}
		return mFontTypeFace;
	}

	public Typeface getTypeface(Context context, String typefacePath) {
		// For a null or empty path the last loaded typeface is returned
		if (typefacePath != null && !typefacePath.isEmpty()) {
			typeface = mFonts.get(typefacePath);
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
				mFonts.put(typefacePath, typeface);
			}
		}
		return typeface;
	}

}

/*
 * Stateless helpers for screens, assets, bitmaps, sync and device checks, plus a few static values
 * set by initialize. Sync and restore requests are posted to the main thread and decide whether to
 * run only when they execute, using login state, stored consent and the DSC module. The bitmap
 * helpers return null rather than throw when a file or asset cannot be read.
 */
package com.philips.cl.di.ohc.kids.uiUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.dsc.network.DataCoreManager;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerNudgeDisplayStates;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static UI and app helpers. initialize must run first: the members without a Context argument
 * (display size, nudge value, sync and restore) read what it stored.
 */
public abstract class UiUtils {
	private static final String TAG = "UiUtils";

	/**
	 * Asset read by checkPrivacyNotice, parsed into PrivacyNoticeChina ({"tencent": ["CN", ...]}).
	 */
	private static final String PRIVACY_NOTICE_ASSET = "privacyNoticeChina.json";

	/**
	 * A view passed to disableViewToPreventMultipleClick is enabled again after this delay.
	 */
	private static final long MULTIPLE_CLICK_DELAY_MS = 1000L;

	/**
	 * The 27 EU member states, by ISO 3166 code (Greece as "GR").
	 */
	private static final Set<String> EU_COUNTRIES = new HashSet<String>(Arrays.asList(
			"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
			"IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"));

	/**
	 * Places where an su binary or a root manager apk sits on a rooted device.
	 */
	private static final String[] ROOT_PATHS = {
			"/system/app/Superuser.apk",
			"/sbin/su",
			"/system/bin/su",
			"/system/xbin/su",
			"/data/local/xbin/su",
			"/data/local/bin/su",
			"/system/sd/xbin/su",
			"/system/bin/failsafe/su",
			"/data/local/su",
			"/su/bin/su"
	};

	/**
	 * This is the application context rather than an activity, so holding it statically does not
	 * keep an activity alive. It is null until initialize runs.
	 */
	private static Context appContext;
	/**
	 * Sizes are in pixels and are 0 until initialize has run.
	 */
	private static int displayWidth;
	private static int displayHeight;

	/**
	 * Stores the application context and the display size of the given context. GamingActivity
	 * calls it again with itself, so the size then comes from the activity.
	 */
	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
		// With an activity as the argument, these are the activity's display metrics.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
	}

	public static int getDisplayWidth() {
		return displayWidth;
	}

	public static int getDisplayHeight() {
		return displayHeight;
	}

	/**
	 * True when an su binary or Superuser.apk is present, or the OS was signed with test keys.
	 */
	public static boolean isDeviceRooted(Context context) {
		String buildTags = Build.TAGS;
		// A test-keys build counts as rooted without any file check.
		if (buildTags != null && buildTags.contains("test-keys")) {
			return true;
		}
		// Only existence is checked, and the first path found returns true.
		for (String path : ROOT_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the country is one of the privacy-notice (Tencent) countries listed in the
	 * privacyNoticeChina.json asset. An unreadable asset or a null country gives false.
	 */
	public static boolean checkPrivacyNotice(Context context, String country) {
		if (country == null) {
			return false;
		}
		// The asset is read and parsed again on every call; nothing is cached.
		String json = loadJSONFromAsset(PRIVACY_NOTICE_ASSET, context);
		if (json == null) {
			return false;
		}
		try {
			PrivacyNoticeChina privacyNotice = new Gson().fromJson(json, PrivacyNoticeChina.class);
			List<String> countries = privacyNotice != null ? privacyNotice.getTencent() : null;
			if (countries != null) {
				for (String code : countries) {
					// Matching ignores case, so "cn" matches a listed "CN".
					if (country.equalsIgnoreCase(code)) {
						return true;
					}
				}
			}
		} catch (RuntimeException e) {
			OHCLogger.e(TAG, "checkPrivacyNotice: invalid " + PRIVACY_NOTICE_ASSET);
		}
		return false;
	}

	/**
	 * True for the EU member states. The EU Data Act row of the settings is shown only for them.
	 */
	public static boolean isEuropeanCountry(Context context, String country) {
		// Locale.ROOT keeps uppercasing independent of the device language. For example, "de"
		// becomes "DE" and matches, while "GB" does not.
		return country != null && EU_COUNTRIES.contains(country.toUpperCase(Locale.ROOT));
	}

	/**
	 * Returns the ordinal of a HamburgerNudgeDisplayStates value:
	 * - RED_NUDGE: logged out while a parent PIN is still set. A logout clears the PIN, so the
	 *   session was lost and the parent has to log in again.
	 * - GREEN_NUDGE: onboarding is not finished (not logged in, no PIN, a different user's consent
	 *   still pending, or no data consent).
	 * - NO_NUDGE: logged in, PIN set and data consent given.
	 */
	public static int getNudgeDisplayValue() {
		// appContext falls back to the application instance when initialize has not run yet.
		Context context = appContext != null ? appContext : OHCApplication.getInstance();
		SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
		if (!UserSessionHelper.isUserLoggedIn()) {
			// The PIN flag is checked first: a logged-out user with a stored PIN gets RED, and any
			// other logged-out state gets GREEN.
			if (preferences.getIsParentPinSet()) {
				return HamburgerNudgeDisplayStates.RED_NUDGE.ordinal();
			}
			return HamburgerNudgeDisplayStates.GREEN_NUDGE.ordinal();
		}
		// A logged-in user gets GREEN if any onboarding step is still open; a missing PIN counts
		// as open.
		if (!preferences.getIsParentPinSet() || preferences.isDifferentUserLoggedIn()
				|| !preferences.isDataConsentGiven()) {
			return HamburgerNudgeDisplayStates.GREEN_NUDGE.ordinal();
		}
		return HamburgerNudgeDisplayStates.NO_NUDGE.ordinal();
	}

	/**
	 * Starts a cloud sync (restore, then upload). Called from any thread after local changes; the
	 * sync is started on the main thread. Nothing happens unless a user is logged in, has given
	 * data consent, is not a different user whose consent is pending, and the DSC module exists.
	 */
	public static void synchronizeData() {
		// Each call posts a new task, and the sync conditions are checked when it runs on the main
		// thread, not at call time.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				DataCoreManager dataCoreManager = getSyncManager();
				if (dataCoreManager != null) {
					dataCoreManager.startSync();
				}
			}
		});
	}

	/**
	 * Starts a cloud restore of the given moment types, under the same conditions as
	 * synchronizeData.
	 */
	public static void restoreData(final String type) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The checks are the same as for synchronizeData, so a restore is skipped in the
				// same states.
				DataCoreManager dataCoreManager = getSyncManager();
				if (dataCoreManager != null) {
					dataCoreManager.startRestore(type);
				}
			}
		});
	}

	/**
	 * Returns the DSC manager when syncing is allowed, or null.
	 */
	private static DataCoreManager getSyncManager() {
		OHCApplication application = OHCApplication.getInstance();
		// A missing application or DSC manager is checked first, so the login and consent reads
		// never run without the data module.
		if (application == null || application.getDataCoreManager() == null) {
			OHCLogger.d(TAG, "Sync skipped: data module not initialised");
			return null;
		}
		if (!UserSessionHelper.isUserLoggedIn()) {
			OHCLogger.d(TAG, "Sync skipped: user not logged in");
			return null;
		}
		SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(application);
		// A different user with pending consent is treated like missing consent.
		if (!preferences.isDataConsentGiven() || preferences.isDifferentUserLoggedIn()) {
			OHCLogger.d(TAG, "Sync skipped: no data consent");
			return null;
		}
		return application.getDataCoreManager();
	}

	/**
	 * Unmutes the music stream, which the game and sounds play on.
	 */
	public static void unMuteAudio(Context context) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The stream is changed only when it is muted. The flags value 0 shows no volume panel.
		if (audioManager != null && audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
		}
	}

	/**
	 * Disables the view so a second tap is ignored, and enables it again after a second.
	 */
	public static void disableViewToPreventMultipleClick(final View view) {
		if (view == null) {
			return;
		}
		// The view is disabled at once, so a second tap within the delay is ignored. Each call
		// schedules its own re-enable.
		view.setEnabled(false);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setEnabled(true);
			}
		}, MULTIPLE_CLICK_DELAY_MS);
	}

	public static void hideSoftKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		View view = activity.getCurrentFocus();
		if (view == null) {
			// With nothing focused, the decor view still provides a window token for
			// hideSoftInputFromWindow.
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Returns the asset's text as UTF-8, or null when it cannot be read.
	 */
	public static String loadJSONFromAsset(String fileName, Context context) {
		// try-with-resources closes the asset stream on both success and failure.
		try (InputStream is = context.getApplicationContext().getAssets().open(fileName)) {
			byte[] buffer = new byte[4096];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int read;
			// The asset is copied in 4096-byte chunks until read returns -1, so the whole file is
			// held in memory.
			while ((read = is.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException ex) {
			OHCLogger.e(TAG, "Could not read asset " + fileName);
			return null;
		}
	}

	/**
	 * Decodes an image asset (for example "avatar/x.png"). Returns null when it cannot be read.
	 */
	public static Bitmap getBitmapFromAsset(Context context, String filePath) {
		if (filePath == null) {
			return null;
		}
		try (InputStream is = context.getAssets().open(filePath)) {
			// The image is decoded at full size. decodeStream returns null for data it cannot
			// decode, and that null is passed on.
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			OHCLogger.e(TAG, "Could not read asset " + filePath);
			return null;
		}
	}

	/**
	 * Decodes an image file, subsampled by a power of two while both sides stay at least maxSize
	 * pixels. Returns null for a null or empty path or an unreadable file.
	 */
	public static Bitmap getBitmapFromPath(Context context, String path, int maxSize) {
		if (path == null || path.isEmpty() || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// The first pass reads only the image size and allocates no pixels.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		int sampleSize = 1;
		// A maxSize of 0 or less keeps sampleSize 1, which decodes at full size.
		if (maxSize > 0) {
			// For example, a 4000x3000 image with maxSize 1000 gives sampleSize 2: halving gives
			// 2000x1500, which passes, but a further halving gives 750 in height, which stops the
			// loop. The decoded bitmap is 2000x1500.
			while (bounds.outWidth / (sampleSize * 2) >= maxSize
					&& bounds.outHeight / (sampleSize * 2) >= maxSize) {
				sampleSize *= 2;
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize does the subsampling during decoding, so the full-size bitmap is never
		// allocated.
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Returns a width x height bitmap with a translucent dark pie over the part of the circle that
	 * is not yet reached: percentage 0 covers the whole circle, 100 leaves it clear. The pie starts
	 * at 12 o'clock and runs clockwise from the reached part.
	 */
	public static Bitmap getTranslucentPercentageCircle(int width, int height, int percentage) {
		// Sizes below 1 are raised to 1 because createBitmap rejects zero. A new ARGB_8888 bitmap
		// starts fully transparent.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		int clamped = Math.max(0, Math.min(100, percentage));
		// Percentages outside 0 to 100 are clamped, and at 100 nothing is drawn, leaving a
		// transparent bitmap.
		if (clamped < 100) {
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Alpha 128 is about half opacity, so the image beneath stays visible through the pie.
			paint.setColor(Color.argb(128, 0, 0, 0));
			paint.setStyle(Paint.Style.FILL);
			float reachedSweep = 360f * clamped / 100f;
			RectF oval = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			// Canvas angles start at 3 o'clock and increase clockwise. For 25 percent,
			// reachedSweep is 90, so the pie starts at 0 degrees and sweeps 270 degrees back to 12
			// o'clock, leaving the 12 to 3 o'clock quarter clear.
			canvas.drawArc(oval, -90f + reachedSweep, 360f - reachedSweep, true, paint);
		}
		return bitmap;
	}

	/**
	 * True for a phone-sized screen (under the 6.5 inch tablet limit that OHCDialog uses) with a
	 * diagonal of at least 5.5 inches.
	 */
	public static boolean isLargePhone(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Pixels divided by dots per inch give inches per side. For example, 1080x2340 at 400 dpi
		// gives 2.7 by 5.85 inches, a diagonal of about 6.44, which counts as a large phone.
		float height = dm.heightPixels / dm.ydpi;
		float width = dm.widthPixels / dm.xdpi;
		double screenDiagonal = Math.sqrt(width * width + height * height);
		return screenDiagonal >= 5.5 && screenDiagonal < 6.5;
	}

	/**
	 * Limits the text view to the given percentage of the layout's width, once the layout has been
	 * measured.
	 */
	public static void setTextViewWidth(final int percentage, final RelativeLayout layout, final TextView textView) {
		if (layout == null || textView == null) {
			return;
		}
		// The post runs after the layout pass already queued, when the layout has a measured
		// width.
		layout.post(new Runnable() {
			@Override
			public void run() {
				int width = layout.getWidth();
				// A layout still at width 0 leaves the text view unchanged.
				if (width > 0) {
					// Multiplying before dividing keeps integer precision, so 40 percent of 1000
					// gives 400.
					textView.setMaxWidth(width * percentage / 100);
				}
			}
		});
	}

	/**
	 * Returns the text with span i set on the first occurrence of link text i. Link texts that do
	 * not occur are skipped.
	 */
	public static Spannable setHyperLinkOn(String text, List<String> linkTexts, List<ClickableSpan> clickableSpans) {
		SpannableString spannable = new SpannableString(text);
		// Pairs beyond the shorter of the two lists are ignored.
		int count = Math.min(linkTexts.size(), clickableSpans.size());
		for (int i = 0; i < count; i++) {
			String link = linkTexts.get(i);
			if (link == null || link.isEmpty()) {
				continue;
			}
			// Only the first occurrence is linked. For example, in "Read terms and terms" only the
			// first "terms" gets the span.
			int start = text.indexOf(link);
			if (start >= 0) {
				// EXCLUSIVE_EXCLUSIVE stops text typed at either edge from joining the link.
				spannable.setSpan(clickableSpans.get(i), start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}

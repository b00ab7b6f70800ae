/*
 * Answers build-time questions from generated BuildConfig fields and reports the running app's
 * version name. The flavour checks and the build-type check are independent of each other. Only
 * getAppVersionName calls into Android, asking the package manager about the app's own package.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.philips.sonicare4kids.BuildConfig;

import java.util.Locale;

/**
 * Build switches read from BuildConfig: the app flavour (Sonicare or Azul, the Colgate kids app)
 * and the build type.
 */
public abstract class Util {
	private static final String TAG = "Util";

	/**
	 * True for the Azul flavour (FLAVOR_appType naming Azul).
	 */
	public static boolean isAzulApp() {
		// Lowercased with Locale.ROOT so matching does not depend on the device language. As
		// substring tests, a flavour naming neither makes both checks false.
		return BuildConfig.FLAVOR_appType.toLowerCase(Locale.ROOT).contains("azul");
	}

	/**
	 * True for the Sonicare flavour (FLAVOR_appType naming Sonicare).
	 */
	public static boolean isSonicareApp() {
		return BuildConfig.FLAVOR_appType.toLowerCase(Locale.ROOT).contains("sonicare");
	}

	/**
	 * True only for the debug and staging build types. Test panels, test URLs and the DB export
	 * depend on it, so release builds must return false.
	 */
	public static boolean isDebugOrStagingApp() {
		return "debug".equalsIgnoreCase(BuildConfig.BUILD_TYPE)
				|| "staging".equalsIgnoreCase(BuildConfig.BUILD_TYPE);
	}

	/**
	 * The installed package's version name, or BuildConfig.VERSION_NAME when the package manager
	 * does not know it.
	 */
	public static String getAppVersionName(Context context) {
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// A null versionName also falls back to the build's value, so callers get that instead
			// of null.
			return versionName != null ? versionName : BuildConfig.VERSION_NAME;
		} catch (PackageManager.NameNotFoundException e) {
			OHCLogger.e(TAG, "Package not found: " + context.getPackageName());
			return BuildConfig.VERSION_NAME;
		}
	}
}

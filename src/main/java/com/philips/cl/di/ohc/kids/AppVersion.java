/*
 * Collects key, name and code triples that a parser feeds in order. setKey sets the current key
 * and the two value setters file their values under it, so each key's values must come after that
 * key. The getters look codes up under the lowercased constants.
 */
package com.philips.cl.di.ohc.kids;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app versions named by version.xml, which LocalizationDownloadManager parses. The file is one
 * AppVersion element holding key / valueVersionName / valueVersionCode triples; each key names a
 * version and is one of CurrentAppVersion, NewAppVersionConfirmed and NewAppVersionSilent (matched
 * regardless of case):
 * <pre>
 * &lt;AppVersion&gt;
 *   &lt;key&gt;NewAppVersionConfirmed&lt;/key&gt;
 *   &lt;valueVersionName&gt;5.3.0&lt;/valueVersionName&gt;
 *   &lt;valueVersionCode&gt;240&lt;/valueVersionCode&gt;
 * &lt;/AppVersion&gt;
 * </pre>
 * The getters return a key's version code (the number OrlandoMainActivity compares with the
 * installed versionCode), or null when the file does not name that key.
 */
public class AppVersion {
	public static final String CURRENT_APP_VERSION = "CurrentAppVersion";
	public static final String NEW_APP_VERSION_CONFIRMED = "NewAppVersionConfirmed";
	public static final String NEW_APP_VERSION_SILENT = "NewAppVersionSilent";

	/** The key the next version name and code belong to. */
	private String key;
	private final Map<String, String> versionNames = new HashMap<>();
	private final Map<String, String> versionCodes = new HashMap<>();

	public void setKey(String key) {
		// Trimmed and lowercased with Locale.ROOT, so " newAppVersionConfirmed " and
		// "NEWAPPVERSIONCONFIRMED" file under the same key whatever the device locale.
		this.key = key == null ? null : key.trim().toLowerCase(Locale.ROOT);
	}

	public void setVersionName(String versionName) {
		// Values that arrive before any key, or that are blank, are dropped; a key seen twice
		// keeps its last value.
		if (key != null && versionName != null && !versionName.trim().isEmpty()) {
			versionNames.put(key, versionName.trim());
		}
	}

	/** A code that is not a whole number is not kept, so readers can parse what they get. */
	public void setVersionCode(String versionCode) {
		// Up to nine digits, at most 999999999, always fits in an int. For example, " 240 " is
		// kept as "240", while "5.3" or a ten-digit code is dropped.
		if (key != null && versionCode != null && versionCode.trim().matches("\\d{1,9}")) {
			versionCodes.put(key, versionCode.trim());
		}
	}

	public String getCurrentAppVersion() {
		// Only codes are read; this class never returns the stored names.
		return versionCodes.get(CURRENT_APP_VERSION.toLowerCase(Locale.ROOT));
	}

	/** A newer version the user must install: OrlandoMainActivity then shows OHCDialog 10. */
	public String getNewAppVersionConfirmed() {
		return versionCodes.get(NEW_APP_VERSION_CONFIRMED.toLowerCase(Locale.ROOT));
	}

	/** A newer version that is not announced. */
	public String getNewAppVersionSilent() {
		return versionCodes.get(NEW_APP_VERSION_SILENT.toLowerCase(Locale.ROOT));
	}
}

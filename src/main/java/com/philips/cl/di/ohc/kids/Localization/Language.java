/*
 * A mutable bean with a String field, getter and setter for each property. Nothing is validated or
 * converted, so every field is null until set and holds whatever the parser or caller passed.
 */
package com.philips.cl.di.ohc.kids.Localization;

/**
 * One entry of the language-pack list: a language of the downloaded LocalizationManifest.xml
 * (tags name, url, code, english, remoteversion) or one of the two fixed entries "Au" (Automatic)
 * and "DEFAULT" that LocalizationDownloadManager adds first. status is one of the
 * BBDownLoaderConstants states (DOWNLOADED, NOT_DOWNLOADED, DOWNLOADING, UPDATE_AVAILABLE) or "".
 * The list is stored in preferences as Gson JSON, so the field names are the stored keys.
 */
public class Language {
	/**
	 * Gson reads and writes these fields by name, so renaming one leaves it null when a list saved
	 * earlier is read back.
	 */
	private String name;
	private String url;
	private String languageCode;
	private String englishName;
	private String remoteVersion;
	/**
	 * Any String is accepted; the listed states are not enforced here.
	 */
	private String status;
	private String alias;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getRemoteVersion() {
		return remoteVersion;
	}

	public void setRemoteVersion(String remoteVersion) {
		this.remoteVersion = remoteVersion;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}

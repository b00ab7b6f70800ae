/*
 * Fetches a localization manifest and an app-version XML over HTTP on background threads, parses
 * them with XmlPullParser, and reports the results through the stored
 * LocalizationDownloadCallback. Language packs are queued with the system DownloadManager into the
 * app's external downloads folder. The first enqueue registers one DownloadFileReciver, which
 * handles each completion: it stores the pack version taken from the download title and hands zip
 * files to ZipExtractLoader for extraction into Localization/<languageCode>. Each manifest entry's
 * status comes from comparing its remote version with the version and in-progress flag kept in
 * SharedPreferencesHelper.
 */
package com.philips.cl.di.ohc.kids.Localization;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.AppVersion;
import com.philips.cl.di.ohc.kids.hamburgerMenu.AdapterRefreshListener;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

@SuppressWarnings("deprecation")
public class LocalizationDownloadManager{

	private String mParam;
	private String mUrl;
	private LocalizationDownloadCallback mCallback;
	/**
	 * Static, so constructing any new instance replaces the context that getContext(), the
	 * receiver and every other instance use.
	 */
	private static Context mContext;
	private static final String TAG = "LocalizationDownloadManager";
	AppVersion appVersion;
	List<Language> languageList;
	File srcManifest;
	Queue<String> languageQueue = new LinkedList<String>();
	/**
	 * Manifest URL, assigned on the worker thread before the manifest is parsed; while it is null,
	 * resolveAgainstManifest returns pack URLs unchanged.
	 */
	private URL url = null;
	DownloadManager mDownloadManager;
	/**
	 * Id of the most recent enqueue; mPendingDownloadIds holds every id not yet reported complete,
	 * and the receiver unregisters once that set is empty.
	 */
	long mDownloadedId;
	Set<Long> mPendingDownloadIds = new HashSet<Long>();
	DownloadFileReciver mDownloadFileReciver;
	/**
	 * Listener passed to ZipExtractLoader; while it is null the receiver still saves a pack's
	 * version but does not extract it.
	 */
	AdapterRefreshListener mDeliverResult;
	
	/**
	 * Only stores its arguments and looks up the DownloadManager system service; no network work
	 * starts until one of the download methods is called.
	 */
	public LocalizationDownloadManager(Context context, String url, String param, LocalizationDownloadCallback callback) {
		mCallback = callback;
		mContext = context;
		mUrl = url;
		mParam = param;
		mDownloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
	}
	
	/**
	 * Appends one Language per language element to the given list and returns that same list. An
	 * entry is added only at its remoteversion end tag, so name, url, code and english must come
	 * before remoteversion to be set on it. Each field takes whatever TEXT event came last before
	 * its end tag. On a parse or IO error, parsing stops silently and the entries already added
	 * are kept.
	 */
	private List<Language> parseLanguageList(InputStream inputStream, List<Language> languageList) {

		Language lang = new Language();
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(inputStream, null);
			int eventType = parser.getEventType();
			String text = "";
			while(eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for TEXT events, but it is only dereferenced in the tag
				// branches, where it is set.
				String tagName = parser.getName();
				switch (eventType) {
				case XmlPullParser.TEXT:
					text = parser.getText();
					break;
				case XmlPullParser.START_TAG:
					// A fresh object per language element keeps one entry's fields from leaking
					// into the next.
					if(tagName.equalsIgnoreCase("language")) {
						lang = new Language();
					}
					break;
				case XmlPullParser.END_TAG:
					if(tagName.equalsIgnoreCase("name")) {
						lang.setName(text);
					} else if(tagName.equalsIgnoreCase("url")) {
						// Relative pack URLs resolve only if the url field was set before parsing
						// began.
						lang.setUrl(resolveAgainstManifest(text));
					} else if(tagName.equalsIgnoreCase("code")) {
						lang.setLanguageCode(text);
					}else if(tagName.equalsIgnoreCase("english")) {
						lang.setEnglishName(text);
					} else if(tagName.equalsIgnoreCase("remoteversion")) {
						OHCLogger.d("Text returned from server : ", text);
						lang.setRemoteVersion(text);
						// Uses the language code already set on this entry, so code must precede
						// remoteversion in the manifest.
						String packVersion = SharedPreferencesHelper.getInstance(mContext.getApplicationContext()).getLanguagePackVersion(lang.getLanguageCode());
						boolean isDownloading = SharedPreferencesHelper.getInstance(mContext.getApplicationContext()).isLanguagePackDownloadInProgress(lang.getLanguageCode());
						// Order of checks: an in-progress download wins, then no stored version
						// gives NOT_DOWNLOADED, a case-insensitive match gives DOWNLOADED, and
						// anything else gives UPDATE_AVAILABLE. For example, stored "3" and remote
						// "4" give UPDATE_AVAILABLE.
						if(isDownloading) {
							lang.setStatus(BBDownLoaderConstants.DOWNLOADING);
						} else if(TextUtils.isEmpty(packVersion)) {
							lang.setStatus(BBDownLoaderConstants.NOT_DOWNLOADED);
						} else if(text.equalsIgnoreCase(packVersion)) {
							lang.setStatus(BBDownLoaderConstants.DOWNLOADED);
						} else {
							lang.setStatus(BBDownLoaderConstants.UPDATE_AVAILABLE);
						}
						languageList.add(lang);
					}
					break;
				
				default:
					break;
				}
				eventType = parser.next();
			}
			
		} catch (XmlPullParserException e) {
		} catch (IOException e) {
		}
		return languageList;
	}
	
	/**
	 * Follows the same TEXT-then-END_TAG pattern as parseLanguageList. Each AppVersion start tag
	 * replaces the object, so the last element wins. A stream with no such element, or one that
	 * fails to parse, yields a blank AppVersion.
	 */
	private AppVersion parseAppVersion(InputStream inputStream) {
		AppVersion appVersion = new AppVersion();
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(inputStream, null);
			int eventType = parser.getEventType();
			String text = "";
			while(eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = parser.getName();
				switch (eventType) {
				case XmlPullParser.TEXT:
					text = parser.getText();
					break;
				case XmlPullParser.START_TAG:
					if(tagName.equalsIgnoreCase("AppVersion")) {
						appVersion = new AppVersion();
					}
					break;
				case XmlPullParser.END_TAG:
					if(tagName.equalsIgnoreCase("key")) {
						appVersion.setKey(text);
					} else if(tagName.equalsIgnoreCase("valueVersionName")) {
						appVersion.setVersionName(text);
					} else if(tagName.equalsIgnoreCase("valueVersionCode")) {
						appVersion.setVersionCode(text);
					} 
					break;
				
				default:
					break;
				}
				eventType = parser.next();
			}
			
		} catch (XmlPullParserException e) {
		} catch (IOException e) {
		}
		return appVersion;
	}
 
  private void clearCursor(Cursor cursor){
	  cursor.close();
  }
    
   	/**
   	 * Compares Locale.getDefault().toString(), such as "en_US", with each entry's name, ignoring
   	 * case, and returns the first match or null.
   	 */
   	private Language getLanguagePackUrl(List<Language> languageList) {
    	String deviceLanguage = Locale.getDefault().toString();    	
    	for(Language language : languageList) {
    		OHCLogger.d("Device language: ", deviceLanguage);
    		if(deviceLanguage.equalsIgnoreCase(language.getName())) {
    			return language;
    		}
    	}
    	return null;
    }

	/**
	 * Checks whether a file can be opened as a zip archive.
	 * @param filePath
	 * @return true if the file is a zip file, else false.
	 */
	public static boolean isZipFile(String filePath) {
		ZipFile zip = null;
		try {
			// Opening the file is the whole test; a missing file or a non-zip file throws and
			// yields false, and the archive is closed in finally either way.
			zip = new ZipFile(filePath);
		} catch (ZipException e) {
			OHCLogger.d(TAG, e.getMessage());
			return false;
		} catch (IOException e) {
			OHCLogger.d(TAG, e.getMessage());
			return false;
		} finally {
			try {
				if(zip != null) {
					zip.close();
					zip = null;
				}
			} catch (IOException e) {
			}
		}
		return true;
	}
	
	/**
	 * langPos must be an integer string, since it is passed to parseInt; "-1" leaves POSITION out
	 * of the bundle. For code "fr" the target folder is "Localization/fr".
	 */
	private void unZipFile(String fileName, String languageCode, String langPos) {
		// Prepares the Localization folder under internal files before the loader extracts into
		// it.
		LocalizationFileHelper.createLocalizationDirectory(mContext.getApplicationContext(), "Localization");
		
		Bundle args = new Bundle();
		args.putString("file_name", fileName);
		String downloadFolder = "Localization" + File.separator + languageCode;
		args.putString("DOWNLOAD_FOLDER_NAME", downloadFolder);
		if(Integer.parseInt(langPos) != -1) {
			args.putString("POSITION", langPos);
		}
		args.putString("LANGUAGE_CODE", languageCode);
		ZipExtractLoader loader = new ZipExtractLoader(mContext, args, mDeliverResult);
		loader.startLoading();
	}
	
    /**
     * Any exception from unregistering is logged, and the field is cleared only after a successful
     * unregister.
     */
    private void unregisterOldReceiver() {
    	try {
    		if(null != mDownloadFileReciver) {
    			mContext.unregisterReceiver(mDownloadFileReciver);
    			mDownloadFileReciver = null;
    		}
    	} catch (Exception e) {
    		OHCLogger.d(TAG, "Error in unregistering the receiver:" + e.toString());
    	}
    }
    
	/**
	 * displayName becomes the download title, which the receiver splits on '-' into code, version
	 * and optional position, so callers encode "<code>-<version>[-<position>]" there.
	 */
	public void downLoadFileFromServer(String downLoadUrl, String displayName, AdapterRefreshListener deliverResult) 
    {
		mDeliverResult = deliverResult;
    	// Registers the single receiver lazily; later calls reuse it while downloads are pending.
    	if(null == mDownloadFileReciver) {
    		mDownloadFileReciver = new DownloadFileReciver();
    		mContext.registerReceiver(mDownloadFileReciver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
    	}
		DownloadManager.Request request;
		downLoadUrl = downLoadUrl.trim();
		request = new DownloadManager.Request(Uri.parse(downLoadUrl));
		
		// The stored file name is guessed from the URL and is later recovered by the receiver from
		// the local URI.
		String fileName = getFileNameFromURL(downLoadUrl);
		
		request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);

    	request.setTitle(displayName);	
		// Downloads are allowed over mobile data or Wi-Fi, but not while roaming.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		request.setAllowedOverRoaming(false);		
		mDownloadedId = mDownloadManager.enqueue(request);
		// Tracking the id keeps the receiver registered until this download completes.
		mPendingDownloadIds.add(mDownloadedId);
		OHCLogger.d("Downloading Code", Long.toString(mDownloadedId));
		OrlandoMainActivity.mDownloadingCodeList.add(mDownloadedId);
    }
	
	/**
	 * Function to download the app version file from the server.
	 */
	public void downloadAppUpdateVersionFile() {
		try {
			// Runs the network fetch off the calling thread; the callback is then invoked on this
			// worker thread.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					InputStream in;
					try {
						String base = ServiceUrls.get(mContext, ServiceUrls.APP_VERSION);
						// Without a base URL the thread ends without calling the callback.
						if (base == null) {
							return;
						}
						in = new URL(base + "/version.xml").openStream();
						// Stores the result in the appVersion field before passing it to the
						// callback; an IOException ends the thread with no callback.
						appVersion = parseAppVersion(in);
						if(getCallback(LocalizationDownloadManager.this) != null) {
							getCallback(LocalizationDownloadManager.this).onLocalizationCallbackReceived(appVersion);
						}
					} catch (IOException e) {
					}
				}
			}).start();
		} catch (RuntimeException e1) {
		}
	}
	
	/**
	 * Function to download the language pack from the server
	 * @param languageCode
	 */
	public void downloadLanguangePackFromServer(String url, String languageCode) 
    {
		String languageFileDirectory = mContext.getFilesDir().getAbsolutePath() + File.separator + "L10N";
    	File destFile = new File(languageFileDirectory);
    	// Downloads only when the L10N directory under internal files is absent. The title here is
    	// just the language code, so the receiver finds no '-' and stores no version, and position
    	// falls back to "-1".
    	if(!destFile.exists()) {
    		String fileName = getFileNameFromURL(url);
			File destinationFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + fileName);
			mUrl = mUrl.replace(" ", "%20");
			languageQueue.add(languageCode);
			downLoadFileFromServer(url, languageCode, null);
	    }
    }

	/**
	 * Downloads the localization manifest and builds the language list from it.
	 */
	@SuppressWarnings("deprecation")
	public void downloadXmlManifestFile() {
		try {
			// The path on the localization server; it stays null when neither flavour matches.
			String manifestPath = null;
			// The manifest path depends on the build flavour and on whether the build is
			// debug/staging or production.
			if(Util.isAzulApp()) {
				if(Util.isDebugOrStagingApp())
					manifestPath = "/Azul/Test/LocalizationManifest.xml";
				else
					manifestPath = "/Azul/Prod/LocalizationManifest.xml";
			} else if(Util.isSonicareApp()) {
				if(Util.isDebugOrStagingApp())
					manifestPath = "/Sonicare4Kids/Test/LocalizationManifest.xml";
				else
					manifestPath = "/Sonicare4Kids/Prod/LocalizationManifest.xml";
			}
			final String path = manifestPath;
			// The list is rebuilt with two fixed entries, Automatic ("Au") and Default
			// ("DEFAULT"), and parsed manifest entries are appended after them.
			languageList = new ArrayList<Language>();
			Language languageObj = new Language();
			languageObj.setRemoteVersion("999");
			languageObj.setLanguageCode("Au");
			languageObj.setName("Automatic");
			languageObj.setEnglishName("");
			
			String packVersion = SharedPreferencesHelper.getInstance(mContext.getApplicationContext()).getLanguagePackVersion("Au");
			// Automatic is marked DOWNLOADED only when its stored version parses to a positive
			// integer; otherwise its status is empty.
			if(packVersion != null && Integer.parseInt(packVersion) > 0) {
				languageObj.setStatus(BBDownLoaderConstants.DOWNLOADED);
			} else {
				languageObj.setStatus("");
			}
			languageList.add(languageObj);
			
			Language defaultObj = new Language();
			defaultObj.setRemoteVersion("998");
			defaultObj.setStatus(BBDownLoaderConstants.DOWNLOADED);
			defaultObj.setLanguageCode("DEFAULT");
			defaultObj.setEnglishName("English");
			defaultObj.setName("Default");
			languageList.add(defaultObj);
			
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					InputStream in;
					try {
						String base = ServiceUrls.get(mContext, ServiceUrls.LOCALIZATION);
						// A missing path or base URL is turned into an IOException so it reaches
						// the same onLocalizationDownloadFailed path as network errors.
						if (path == null || base == null) {
							throw new IOException("No language manifest URL for this build");
						}
						// Must be set before parseLanguageList runs, because
						// resolveAgainstManifest reads it.
						url = new URL(base + path);
						OHCLogger.d(TAG, "Language Manifest URL :: " + getManifestUrl(LocalizationDownloadManager.this));
						in = getManifestUrl(LocalizationDownloadManager.this).openStream();
						languageList = parseLanguageList(in, languageList);
						// Sorts by English name, ignoring case, so Automatic, whose English name
						// is empty, comes first.
						Collections.sort(languageList, new Comparator<Language>() {

							@Override
							public int compare(Language left, Language right) {
								return left.getEnglishName().compareToIgnoreCase(right.getEnglishName());
							}
						});
						// Both callbacks run on this worker thread, not the caller's thread.
						if(getCallback(LocalizationDownloadManager.this) != null) {
							getCallback(LocalizationDownloadManager.this).onLocalizationCallbackReceived(languageList);
						}
					} catch (IOException e) {
						if(getCallback(LocalizationDownloadManager.this) != null) {
							getCallback(LocalizationDownloadManager.this).onLocalizationDownloadFailed();
						}
					}
				}
			}).start();
		} catch (RuntimeException e1) {
		}
	}

	/** A pack URL of the manifest, resolved against the manifest's own URL when it is relative. */
	private String resolveAgainstManifest(String packUrl) {
		// With manifest ".../Test/LocalizationManifest.xml" and pack "fr.zip", the result is
		// ".../Test/fr.zip". Absolute pack URLs pass through unchanged, and a malformed one is
		// returned as given, untrimmed.
		try {
			return url == null ? packUrl : new URL(url, packUrl.trim()).toString();
		} catch (MalformedURLException e) {
			return packUrl;
		}
	}
	
	/**
	 * Replaces the listener that later download completions will use for extraction.
	 */
	public void updateDeliverResult(AdapterRefreshListener deliverResult) {
		mDeliverResult = deliverResult;
	}
	
	/**
	 * Returns null for an invalid URL; otherwise the name is guessed from the URL alone, with no
	 * content-disposition or MIME type.
	 */
	public String getFileNameFromURL(String url) {
        if (URLUtil.isValidUrl(url)) {
            return URLUtil.guessFileName(url, null, null);
        }
        return null;
    }
	
    /**
     * Handles completion broadcasts by looking up the download's status, title and local URI, then
     * saving the version and extracting successful zip packs.
     */
    class DownloadFileReciver extends BroadcastReceiver {

		@SuppressWarnings("resource")
		@Override
		public void onReceive(Context context, Intent intent) 
		{		
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) 
			{
				// A missing extra gives -1, which matches no download, so moveToFirst fails and
				// only the pending-set bookkeeping runs.
				long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(downloadId);
				Cursor c = mDownloadManager.query(query);
				if (c.moveToFirst()) 
				{
					int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
					int status = c.getInt(columnIndex);
					int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
					int reason = c.getInt(columnReason);
					OHCLogger.i("handleData()", "Reason: " + reason);
					
					if(status == DownloadManager.STATUS_SUCCESSFUL) 
					{
						String downloadedLocalPath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
						String downloadedFileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
						// Takes the last path segment of the local URI, which is the name chosen
						// in downLoadFileFromServer.
						String mFileName = downloadedLocalPath.substring(downloadedLocalPath.lastIndexOf('/') + 1, downloadedLocalPath.length());
						srcManifest = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + mFileName);
						// Files whose names contain ".xml" only have their cursor closed; all
						// other files are treated as language packs.
						if(!mFileName.contains(".xml"))
						{
							String fileName = getFileNameFromURL(getUrl(LocalizationDownloadManager.this));
							File destFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + mFileName);
							if(destFile.exists()) 
							{
								if(isZipFile(destFile.getAbsolutePath())) 
								{						
									// The download title has the form "<languageCode>-<version>[-<position>]"
									String[] langDetails = downloadedFileName.split("-");
									// For example, title "fr-5-3" stores version "5" for "fr" and
									// extracts with position "3"; "fr-5" extracts with "-1", so
									// POSITION is left out.
									if(langDetails.length > 1) 
									{
										SharedPreferencesHelper.getInstance(getContext().getApplicationContext()).setLanguagePackVersion(langDetails[0], langDetails[1]); 
									}
									// Without a listener the version is still saved, but the pack
									// is not extracted.
									if(null != mDeliverResult) 
									{
										if(langDetails.length > 2) 
										{
											unZipFile(mFileName, langDetails[0], langDetails[2]);
										} else 
										{
											unZipFile(mFileName, langDetails[0], "-1");
										}
									}
								}
							}
							clearCursor(c);							
						} else 
						{
							clearCursor(c);							
						}
					}
					else if(status == DownloadManager.STATUS_FAILED)
					{
						OHCLogger.e("DownloadFileReciver", "Download failed");
						clearCursor(c);
					}
					else
					{
						clearCursor(c);						
					}
				}
			}
			// The one receiver stays until every download started here has completed.
			mPendingDownloadIds.remove(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
			// Once the set empties, the next downLoadFileFromServer call registers a fresh
			// receiver.
			if (mPendingDownloadIds.isEmpty()) {
				unregisterOldReceiver();
			}
		}    	
    }
	
	/**
	 * These static accessors give the anonymous thread and the inner receiver access to instance
	 * fields and private methods through an explicit instance.
	 */
	static String getUrl(LocalizationDownloadManager downloadManager) {
		return downloadManager.mUrl;
	} 
	
	static URL getManifestUrl(LocalizationDownloadManager downloadManager) {
		return downloadManager.url;
	}
	
	static LocalizationDownloadCallback getCallback(LocalizationDownloadManager downloadManager) {
		return downloadManager.mCallback;
	}
	
	static void releaseCursor(LocalizationDownloadManager instance, Cursor cursor) {
		instance.clearCursor(cursor);
		
	}
	
	static AppVersion parseAppVersion(LocalizationDownloadManager instance, InputStream in) {
		return instance.parseAppVersion(in);
		
	}
	
	static List<Language> parseLanguageList(LocalizationDownloadManager instance, InputStream in, List<Language> languageList) {
		return instance.parseLanguageList(in, languageList);
		
	}
	
	static void unzipLanguagePack(LocalizationDownloadManager instance, String fileName, String languageCode, String position) {
		instance.unZipFile(fileName, languageCode, position);
	}

	static void disposeReceiver(LocalizationDownloadManager instance) {
		instance.unregisterOldReceiver();
	}
	
	/**
	 * Returns the context of the most recently constructed instance.
	 */
	static Context getContext() {
		return mContext;
	}

	
}

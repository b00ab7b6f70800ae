/*
 * Holds keys, status label strings and a pack-list URL as public static fields.
 */
package com.philips.cl.di.ohc.kids.Localization;

public class BBDownLoaderConstants {

    public static final String DOWNLOAD_FOLDER_NAME = "DOWNLOAD_FOLDER_NAME";
    public static final String FILE_NAME = "file_name";
    /**
     * Apart from the first two, these fields are not final, so any code can reassign them at
     * runtime and every reader then sees the new value.
     */
    public static boolean IS_DEBUG = true;
    public static int DOWNLOAD_COUNT = 5;
    public static String DOWNLOADING = "Downloading...";
    public static String DOWNLOADED = "Downloaded";
    public static String NOT_DOWNLOADED = "Not yet downloaded";
    public static String LANGUAGE_APPLIED = "APPLIED";
    public static String UPDATE_AVAILABLE = "Update Available";

    //Currently using hardcoded url
    public static String XML_URL = "http://content.example/templates/global_prod_language_pack.xml";
}

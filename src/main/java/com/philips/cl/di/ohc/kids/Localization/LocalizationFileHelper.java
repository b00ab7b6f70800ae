/*
 * Stateless helpers for localization data. They read a JSON strings file with Gson's JsonParser,
 * copy directory trees, and create and probe the Localization folder under internal storage. They
 * also move language data between files, the application's shared localization map and
 * SharedPreferencesHelper. All state lives in the file system, the OHCApplication map or
 * preferences.
 */
package com.philips.cl.di.ohc.kids.Localization;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalizationFileHelper {
    
    /**
     * Re-serializes the file's top-level JSON object as text; a missing file yields the text of an
     * empty JsonObject.
     */
    public static String convertStringsFileToJSON(String filePath) {
    	JsonObject responseObject = new JsonObject();

		try {
			JsonParser parser = new JsonParser();
			JsonElement obj = parser.parse(new FileReader(filePath));

			responseObject = obj.getAsJsonObject();
			
			 OHCLogger.d("JSON object received : ", responseObject.toString());
		} catch (FileNotFoundException e) {
			  OHCLogger.d("Error in JSON object : ", e.toString());
		}
		return responseObject.toString();
    }
    
    /**
	 * Recursively copies a file or directory.
	 * @param src
	 * @param dest
	 * @throws IOException
	 */
	public static void copyDirectory(File src, File dest)
    		throws IOException{

    	if(src.isDirectory()){

    		//Create the directories if not exist
	   		if(!dest.exists()){
	   		   // mkdir creates only one level, so dest's parent must already exist.
	   		   dest.mkdir();
	   		}

	   		String files[] = src.list();

	   		for (String file : files) {

	   		   //Recursive function
	   		   File srcFile = new File(src, file);
	   		   File destFile = new File(dest, file);

	   		   copyDirectory(srcFile,destFile);
	   		}

    	}else{
    		InputStream in = new FileInputStream(src);
	        OutputStream out = new FileOutputStream(dest);

	        byte[] buffer = new byte[1024];

	        int length;
	        //Copy the bits from input stream to output stream
	        while ((length = in.read(buffer)) > 0){
	    	        out.write(buffer, 0, length);
	        }

	        in.close();
	        out.close();
    	}
    }
    
    public static void createLocalizationDirectory(Context context, String folderName) {
    	// The folder sits under the app's internal files directory.
    	File destinationFileDir = new File(context.getFilesDir(), folderName);
    	if(destinationFileDir.exists()) {
    		destinationFileDir.delete();
		}
    	destinationFileDir.mkdir();
    }
    
    public static boolean doesLanguagePackExist(Context context, String languageCode) {
    	// Uses the same relative path that unZipFile passes as DOWNLOAD_FOLDER_NAME.
    	File destFile = new File(context.getFilesDir(), "Localization/" + languageCode);
		boolean isExisting = destFile.exists();
		return isExisting; 
    }
    
    public static Language getLanguageObjFromCode(Context context, String languageCode) {
    	String languageObjJSONString = SharedPreferencesHelper.getInstance(context).getLanguageStrings(languageCode);
		Gson gson = new Gson();
		// Gson turns the stored JSON back into a Language; a null string yields null.
		Language lang = gson.fromJson(languageObjJSONString, Language.class);
		return lang;
    }
    
    
	public static HashMap<String, String> jsonToMap(String responseLanguage,
			Context context) throws JSONException {
		// Merges into the application's shared map: incoming keys overwrite existing ones, other
		// keys remain, and the whole merged map is then saved as JSON.
		HashMap<String, String> map = ((OHCApplication) context.getApplicationContext()).getLocalizationHahMap();
		JSONObject jObject = new JSONObject(responseLanguage);
		@SuppressWarnings("unchecked")
		Iterator<String> keys = jObject.keys();

		while (keys.hasNext()) {
			String key = (String) keys.next();
			String value = jObject.getString(key);
			map.put(key, value);

		}

		OHCLogger.d(" ", "json : " + jObject);
		OHCLogger.d(" ", "map : " + map);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		SharedPreferencesHelper.getInstance(context).saveLanguageMap(json);
		return map;
	}
    
    public static void storeLanguageToPref(Context context, String languageCode, String filePath) {
    	JsonObject responseObject = new JsonObject();

		try {
			JsonParser parser = new JsonParser();
			JsonElement obj = parser.parse(new FileReader(filePath));

			responseObject = obj.getAsJsonObject();
			
			 OHCLogger.d("JSON object received : ", responseObject.toString());
		} catch (FileNotFoundException e) {
			  OHCLogger.d("Error in JSON object : ", e.toString());
		}
		// Stores the text under "JSON" plus the code; a missing file stores an empty object.
		SharedPreferencesHelper.getInstance(context).setLanguageStrings("JSON" + languageCode, responseObject.toString());
    }
}

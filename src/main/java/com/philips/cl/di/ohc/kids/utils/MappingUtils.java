/*
 * Looks up strings in JSON asset files keyed by environment, language or region, rereading the
 * asset from the app's assets on every call. The urlMapping overloads and taiwanRegionMapping read
 * the whole asset into a byte array sized by available() and parse it as one JSONObject.
 * regionMapping instead reads the asset line by line through loadAssetTextAsString and inverts the
 * object into a map. Each lookup has its own fallback for a missing asset or key.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MappingUtils {

    /**
     * Returns the string stored under the key dpEnviroment. An unreadable asset, invalid JSON or a
     * missing key all return select_environment_text instead.
     */
    public static String urlMapping(String file, Context context, String select_environment_text, String dpEnviroment) {
        String json = null;
        String propositionValue;
        try {
            InputStream is = context.getApplicationContext().getAssets().open(file);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
        }
        try {
            JSONObject obj = new JSONObject(json);
            propositionValue = obj.getString(dpEnviroment);
            return propositionValue;
        } catch (Exception ex) {
            return select_environment_text;
        }
    }

    /**
     * A missing key returns "16", while an unreadable asset or invalid JSON returns null.
     */
    public static String urlMapping(String file, Context context, String enviroment) {
        String json = null;
        String propositionValue;
        try {
            InputStream is = context.getApplicationContext().getAssets().open(file);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
        }
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has(enviroment))
                propositionValue = obj.getString(enviroment);
            else
                propositionValue = "16";

            return propositionValue;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Joins lines with '\n' and adds no trailing newline, so a final newline in the asset is
     * dropped. Returns null on IOException.
     */
    private static String loadAssetTextAsString(Context context, String location) {
        BufferedReader in = null;

        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(location);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Inverts the asset's object so that each value becomes a key mapped to its original key;
     * {"A":"x"} gives x→A. When two keys share a value, the key iterated later replaces the
     * earlier one.
     */
    public static HashMap<String, String> regionMapping(String file, Context context) {
        HashMap<String, String> regionMap = new HashMap<String, String>();
        String jsonObj = loadAssetTextAsString(context, file);
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonObj);
        } catch (JSONException e) {
        }
        Iterator<String> keys = obj.keys();

        while (keys.hasNext()) {

            String key = (String) keys.next();

            String languageCode = null;
            try {
                languageCode = obj.getString(key);
            } catch (JSONException e) {
            }

            regionMap.put(languageCode, key);
        }
        return regionMap;
    }

    /**
     * Uses the last selected language stored in preferences as the JSON key. Any failure,
     * including a missing key, returns "Taiwan".
     */
    public static String taiwanRegionMapping(String file, Context context) {
        String json = null;

        String selectedLanguage = SharedPreferencesHelper.getInstance(context.getApplicationContext()).getLastSelectedLanguage(
                "LOCALIZATION_LANGUAGE_LAST");
        String propositionValue;
        try {
            InputStream is = context.getApplicationContext().getAssets().open(file);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
        }
        try {
            JSONObject obj = new JSONObject(json);

            propositionValue = obj.getString(selectedLanguage);

            return propositionValue;
        } catch (Exception ex) {
            return "Taiwan";
        }
    }

}

/*
 * Resources subclass that resolves strings either from the bundled resources or from a language
 * map stored in shared preferences as JSON. Each lookup first reads the saved language choice.
 * DEFAULT, or AU under conditions that differ per method, uses the bundled string found by
 * resource name. Any other choice parses the JSON map and takes the value under the same key. A
 * missing map or an empty value falls back to the bundled string. getResArray feeds each key of a
 * bundled array through getResString.
 */
package com.philips.cl.di.ohc.kids.Localization;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Locale;

public class CustomResource extends Resources {
    /**
     * Used for preference reads, the package name and identifier lookups; the superclass holds the
     * assets, metrics and configuration.
     */
    private Context mContext;

    public CustomResource(AssetManager assets, DisplayMetrics metrics, Configuration config, Context context) {
        super(assets, metrics, config);
        mContext = context;
    }

    /**
     * getIdentifier returns 0 when no string has this name, and getString(0) then throws
     * Resources.NotFoundException, which the single-key lookups catch to return the key itself.
     */
    private int getStringResourceByName(String aString) {
        String packageName = mContext.getPackageName();
        int resId = mContext.getResources().getIdentifier(aString, "string", packageName);
        return resId;
    }

    /**
     * Returns the text for key with up to three arguments inserted; bundled strings are formatted
     * by getString, while map values use their own placeholder styles handled below.
     */
    public String getDelimiterString(String key, String param1, String param2, String param3) {

        String sharedPreferencedLanguage = SharedPreferencesHelper.getInstance(mContext).getCurrentLangauage("LOCALIZATION_LANGUAGE");
        String currentLanguage = SharedPreferencesHelper.getInstance(mContext.getApplicationContext()).getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED");
        // Bundled path: DEFAULT, or AU in any letter case when the device language is en or the
        // last auto-applied language is DEFAULT; AU with device locale fr and auto language
        // DEFAULT still lands here.
        if (sharedPreferencedLanguage.equalsIgnoreCase("DEFAULT") || (sharedPreferencedLanguage.equalsIgnoreCase("AU") && Locale.getDefault().getLanguage().equalsIgnoreCase("en")) || (sharedPreferencedLanguage.equalsIgnoreCase("Au") && currentLanguage.equalsIgnoreCase("DEFAULT"))) {
            return getString(getStringResourceByName(key), param1, param2, param3);
        } else {

            Gson gson = new Gson();

            // JSON object of key to translated text; null means no language map is stored.
            String stringJSON = SharedPreferencesHelper.getInstance(mContext).getLanguageMap();


            if (stringJSON != null) {
                HashMap<String, String> hashMap = gson.fromJson(stringJSON, new TypeToken<HashMap<String, String>>() {
                }.getType());

                String returnedValue = hashMap.get(key);

                // A null or empty value means the map lacks this key, so the bundled string is
                // used instead.
                if (returnedValue != null && !returnedValue.equalsIgnoreCase("")) {


                    OHCLogger.d("JSON Returned String", returnedValue);



                    // Three placeholder styles are handled: %@ markers, positional %1$s markers,
                    // and bare $1s markers when the value has no % at all.
                    if (returnedValue.contains("%")) {
                        if (returnedValue.contains("%@")) {
                            // split drops trailing empty pieces, so a value ending in %@ yields
                            // one piece fewer than its markers; the catch blocks then leave out
                            // the last fragment.
                            String[] stringArray = returnedValue.split("%@");

                            for (int i = 0; i < stringArray.length; i++) {
                                OHCLogger.d("Value " + i + "1", stringArray[i]);
                            }

                            String finalString = "";

                            // The argument count follows the nulls: param1 only, then param1 and
                            // param2, else all three. Example: "Hello %@" splits to ["Hello "],
                            // stringArray[1] throws, and the catch gives "Hello  Sam" for param1
                            // Sam, with a double space because each param is padded on both sides.
                            if (param2 == null && param3 == null) {
                                try {
                                    finalString = stringArray[0] + " " + param1 + " " + stringArray[1];
                                } catch (Exception e) {
                                    finalString = stringArray[0] + " " + param1;
                                }
                            } else if (param2 != null && param3 == null) {
                                try {
                                    finalString = stringArray[0] + " " + param1 + " " + stringArray[1] + " " + param2 + " " + stringArray[2];
                                } catch (Exception e) {
                                    finalString = stringArray[0] + " " + param1 + " " + stringArray[1] + " " + param2;
                                }
                            } else {
                                try {
                                    finalString = stringArray[0] + " " + param1 + " " + stringArray[1] + " " + param2 + " " + stringArray[2] + " " + param3 + " " + stringArray[3];
                                } catch (Exception e) {
                                    finalString = stringArray[0] + " " + param1 + " " + stringArray[1] + " " + param2 + " " + stringArray[2] + " " + param3;
                                }
                            }
                            return finalString;

                        } else {

                            // Positional markers are swapped as plain text rather than through
                            // String.format, so any other format codes stay in the result
                            // unchanged.
                            if (returnedValue.contains("%1$s")) {
                                returnedValue = returnedValue.replace("%1$s", param1);
                            }
                            if (returnedValue != null && returnedValue.contains("%2$s")) {
                                returnedValue = returnedValue.replace("%2$s", param2);
                            }
                            if (returnedValue != null && returnedValue.contains("%3$s")) {
                                returnedValue = returnedValue.replace("%3$s", param3);
                            }

                            OHCLogger.d("Final String", "");
                        }


                    } else {
                        // Without %, $ markers are replaced literally: "Day $1s of $2s" with
                        // params 3 and 7 becomes "Day 3 of 7".
                        if (returnedValue.contains("$1s")) {
                            returnedValue = returnedValue.replace("$1s", param1);
                        }
                        if (returnedValue != null && returnedValue.contains("$2s")) {
                            returnedValue = returnedValue.replace("$1s", param1).replace("$2s", param2);
                        }
                        if (returnedValue != null && returnedValue.contains("$3s")) {
                            returnedValue = returnedValue.replace("$1s", param1).replace("$2s", param2).replace("$3s", param3);
                        }

                        OHCLogger.d("Final String", "");

                    }

                    return returnedValue;
                } else {
                    return getString(getStringResourceByName(key), param1, param2, param3);
                }
            } else {
                // With no stored map the bundled string is formatted, and a key with no bundled
                // string makes getString throw Resources.NotFoundException to the caller.
                return getString(getStringResourceByName(key), param1, param2, param3);
            }
        }
    }

    /**
     * The bundled array's entries act as keys; each is resolved through getResString, and the
     * result keeps the array's order and length.
     */
    public String[] getResArray(int resId) {
        String[] stringArray = mContext.getResources().getStringArray(resId);
        String[] returnedResArray = new String[stringArray.length];
        for (int j = 0; j < stringArray.length; j++) {
            int i = j;

            OHCLogger.d("Value of i = ", i + "");
            OHCLogger.d("KEY MAPPED TO i = " + i, stringArray[i]);

            try {
                returnedResArray[i] = getResString(stringArray[i]);
                // Converts any literal backslash-n pair left in the text into a real newline.
                if (returnedResArray[i].contains("\\n")) {
                    returnedResArray[i] = returnedResArray[i].replace("\\n", "\n");
                }
                OHCLogger.d("JSON Returned String", returnedResArray[i]);
            } catch (Exception e) {
                returnedResArray[i] = stringArray[i];
            }

        }
        return returnedResArray;
    }

    /*To fetch string based on key coming from Resource String*/
    public String getResString(String key) {
        // In automatic mode the last selected language is kept only if it is DEFAULT, otherwise
        // the most recently auto-applied language replaces it; in manual mode the last selected
        // language is used.
        String sharedPreferencedLanguage = "";
        boolean isAutomatic = false;
        isAutomatic = SharedPreferencesHelper.getInstance(mContext).getIsAutomatic("IS_AUTOMATIC");
        if (isAutomatic) {
            sharedPreferencedLanguage = SharedPreferencesHelper.getInstance(mContext).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
            if (!sharedPreferencedLanguage.equalsIgnoreCase("DEFAULT"))
                sharedPreferencedLanguage = SharedPreferencesHelper.getInstance(mContext).getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED");
        } else {
            sharedPreferencedLanguage = SharedPreferencesHelper.getInstance(mContext).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
        }

        String systemLanguage = Locale.getDefault().getLanguage();
        // The last two tests together reduce this to DEFAULT or AU in any letter case, so the
        // device language does not change the outcome here.
        if (sharedPreferencedLanguage.equalsIgnoreCase("DEFAULT") || (sharedPreferencedLanguage.equalsIgnoreCase("AU") && systemLanguage.equalsIgnoreCase("en")) || sharedPreferencedLanguage.equalsIgnoreCase("Au")) {
            try {
                // A key with no bundled string returns the key itself instead of throwing.
                return getString(getStringResourceByName(key));
            } catch (Exception e) {
                return key;
            }
        } else {

            Gson gson = new Gson();

            OHCLogger.d("String passed from app", key);

            String stringJSON = SharedPreferencesHelper.getInstance(mContext).getLanguageMap();

            if (stringJSON != null) {
                // The map is parsed again on every call; nothing is cached between lookups.
                HashMap<String, String> hashMap = gson.fromJson(stringJSON, new TypeToken<HashMap<String, String>>() {
                }.getType());

                String returnedValue = hashMap.get(key);

                if (returnedValue != null && !returnedValue.equalsIgnoreCase("")) {


                    OHCLogger.d("JSON Returned String", returnedValue);

                    // Map values store line breaks as backslash-n text, which becomes a real
                    // newline here.
                    if (returnedValue.contains("\\n")) {
                        returnedValue = returnedValue.replace("\\n", "\n");
                    }

                    OHCLogger.d("JSON with slash", returnedValue);

                    return returnedValue;
                } else {
                    try {
                        return getString(getStringResourceByName(key));
                    } catch (Exception e) {
                        return key;
                    }
                }
            } else {
                try {
                    return getString(getStringResourceByName(key));
                } catch (Exception e) {
                    return key;
                }
            }
        }
    }
/*To fetch  string based on key coming from Resource String*/
    public String getResLastSelectedString(String key) {
        // Unlike getResString, this reads the language through getCurrentLangauage and ignores
        // automatic mode, and AU uses bundled strings only when the device language is en or the
        // last auto-applied language is DEFAULT.
        String sharedPreferencedLanguage = SharedPreferencesHelper.getInstance(mContext).getCurrentLangauage("LOCALIZATION_LANGUAGE_LAST");
        String systemLanguage = Locale.getDefault().getLanguage();
        String currentLanguage = SharedPreferencesHelper.getInstance(mContext.getApplicationContext()).getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED");
        if (sharedPreferencedLanguage.equalsIgnoreCase("DEFAULT") || (sharedPreferencedLanguage.equalsIgnoreCase("AU") && systemLanguage.equalsIgnoreCase("en")) || (sharedPreferencedLanguage.equalsIgnoreCase("Au") && currentLanguage.equalsIgnoreCase("DEFAULT"))) {

            try {
                return getString(getStringResourceByName(key));
            } catch (Exception e) {
                return key;
            }
        } else {

            Gson gson = new Gson();

            OHCLogger.d("String passed from app", key);

            String stringJSON = SharedPreferencesHelper.getInstance(mContext).getLanguageMap();


            if (stringJSON != null) {
                HashMap<String, String> hashMap = gson.fromJson(stringJSON, new TypeToken<HashMap<String, String>>() {
                }.getType());

                String returnedValue = hashMap.get(key);

                // trim() makes whitespace-only values count as missing here, whereas getResString
                // would return them.
                if (returnedValue != null && !returnedValue.trim().equalsIgnoreCase("")) {


                    OHCLogger.d("JSON Returned String", returnedValue);

                    if (returnedValue.contains("\\n")) {
                        returnedValue = returnedValue.replace("\\n", "\n");
                    }

                    OHCLogger.d("JSON with slash", returnedValue);

                    return returnedValue;
                } else {
                    try {
                        return getString(getStringResourceByName(key));
                    } catch (Exception e) {
                        return key;
                    }
                }
            } else {
                try {
                    return getString(getStringResourceByName(key));
                } catch (Exception e) {
                    return key;
                }
            }
        }
    }


    /**
     * Passes straight through to Resources.getString; the one-argument bundled lookups in this
     * class go through it.
     */
    @Override
    public String getString(int id) throws NotFoundException {

        String m = super.getString(id);
        return m;
    }
}

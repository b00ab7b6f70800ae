/*
 * Relays language changes to Unity's LanguageParser object and passes load results to registered
 * native listeners. updateLanguage and switchToDefaultResources send messages to Unity. Statuses
 * FAILED_TO_FIND, FAILED_TO_INSTALL and SUCCESS (0, 1 and 2) reported through
 * sendLanguageLoadStatus reach each delegate in registration order.
 */
package com.belvofen.androidplugins;

import com.belvofen.androidplugins.interfaces.LanguageStatusDelegate;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class LocalizationPlugin {

    public static final int FAILED_TO_FIND = 0;
    public static final int FAILED_TO_INSTALL = 1;
    public static final int SUCCESS = 2;
    public static final String LANGUAGE_PARSER_OBJECT = "LanguageParser";
    public static final String SWITCH_TO_DEF_METHOD = "SwitchToDefaultResources";
    public static final String UPDATE_LANG_METHOD = "UpdateLanguage";
    public static final String TAG = "LocalizationPlugin";

    /**
     * Shared by all callers. registerLoadStatusDelegate uses equals to keep duplicates out.
     */
    private static ArrayList<LanguageStatusDelegate> statusCallbackList = new ArrayList<LanguageStatusDelegate>();

    /**
     * Registers a callback if it is not already registered
     */
    public static void registerLoadStatusDelegate(LanguageStatusDelegate statusObject)
    {
        if(!statusCallbackList.contains(statusObject))
        {
            statusCallbackList.add(statusObject);
        }
    }

    /**
     * Removes a callback that is notified of the language load status
     */
    public static void unregisterLoadStatusDelegate(LanguageStatusDelegate statusObject)
    {
        statusCallbackList.remove(statusObject);
    }

    /**
     * Passes the language load status to every registered callback
     */
    public static void sendLanguageLoadStatus(int status)
    {
        // Delegates are called one after another on the caller's thread, in the order they were
        // registered.
        for(int i = 0; i < statusCallbackList.size(); i++)
        {
            statusCallbackList.get(i).languageLoadStatus(status);
        }
    }

    public static void switchToDefaultResources()
    {
        UnityPlayer.UnitySendMessage(LANGUAGE_PARSER_OBJECT, SWITCH_TO_DEF_METHOD, "");
    }

    public static void updateLanguage(String appName, String languageCode)
    {
        // The payload is the two values joined by a comma; for example, app and fr become
        // "app,fr".
        String data = appName + ","+languageCode;
        UnityPlayer.UnitySendMessage(LANGUAGE_PARSER_OBJECT, UPDATE_LANG_METHOD, data);
    }


}

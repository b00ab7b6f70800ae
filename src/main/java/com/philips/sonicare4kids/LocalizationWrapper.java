/*
 * Listens on the app's local broadcast bus for a language-change action and switches the
 * localization plugin's resources to match. The receiver reacts only between startListening and
 * stopListening, and both calls must use the same context's broadcast manager. On each matching
 * broadcast, the extras decide between two paths: load a locale bundle from a file path, or return
 * to the default resources.
 */
package com.philips.sonicare4kids;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belvofen.androidplugins.LocalizationPlugin;
import com.belvofen.androidplugins.interfaces.LanguageStatusDelegate;

public class LocalizationWrapper {

    /**
     * Checks the action string again even though the filter already limits it, so a stray intent
     * with another action is ignored.
     */
    private BroadcastReceiver mLanguageChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null &&
                    intent.getAction().equals("com.philips.sonicare4kids.ACTION_CHANGE_LANGUAGE")  ) {

                String localeUrl = intent.getStringExtra("localeUrl");
                String localeUrlVersion = intent.getStringExtra("localeUrlVersion");
                String lanCode = intent.getStringExtra("localeLanCode");

                // Only the code en_US, in any letter case, selects the default resources; any
                // other code, such as fr_FR, loads the bundle.
                if(!lanCode.equalsIgnoreCase("en_US")){
                    // The delegate is registered before the update starts, so load status reports
                    // reach it.
                    LocalizationPlugin.registerLoadStatusDelegate(mLanguageStatusDelegate);
                    LocalizationPlugin.updateLanguage("file://"+localeUrl, localeUrlVersion);
                }else{
                    LocalizationPlugin.switchToDefaultResources();
                }
            }
        }
    };

    private LanguageStatusDelegate mLanguageStatusDelegate = new LanguageStatusDelegate() {
        @Override
        public void languageLoadStatus(int i) {

        }
    };

    public void startListening(Context context) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(
                mLanguageChangeReceiver,
                new IntentFilter("com.philips.sonicare4kids.ACTION_CHANGE_LANGUAGE"));
    }

    public void stopListening(Context context) {
        // Any exception from unregistering is swallowed, so callers never see a failure here.
        try {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(
                    mLanguageChangeReceiver);
        } catch (Exception e) {}
    }

}

/*
 * Forwards audio-setting broadcasts to Unity. The music action sends UpdateMusicStatus (17) and
 * the sound action sends UpdateSoundEffectStatus (18) through InterApp. A null or any other action
 * does nothing.
 */
package com.philips.sonicare4kids.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvofen.androidplugins.InterApp;
import com.belvofen.androidplugins.InterAppApi;

public class SettingsChangeListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        if ((receivedIntent.getAction() != null) && receivedIntent.getAction().equals("com.philips.sonicare4kids.UPDATE_MUSIC_SETTINGS")) {
            InterApp.getInstance().SendUnityCommand(InterAppApi.ApplicationCommand.UpdateMusicStatus);
        } else if ((receivedIntent.getAction() != null) && receivedIntent.getAction().equals("com.philips.sonicare4kids.UPDATE_SOUND_SETTINGS")) {
            InterApp.getInstance().SendUnityCommand(InterAppApi.ApplicationCommand.UpdateSoundEffectStatus);
        }
    }
}

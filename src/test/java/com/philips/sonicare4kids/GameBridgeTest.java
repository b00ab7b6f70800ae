package com.philips.sonicare4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import com.belvofen.androidplugins.InterAppApi.ApplicationData;
import com.belvofen.androidplugins.InterAppWrapper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import start.AppStart;

/** The game's calls into the app, from the app's start with a stored profile, as the game makes them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameBridgeTest {

    private static final String PROFILE_ID = "profile-sam";
    private Application app;
    private TaskHandler taskHandler;
    private List<Activity> reached;

    @Before
    public void startWithAStoredProfile() throws Exception {
        reached = AppStart.start("");
        app = RuntimeEnvironment.getApplication();
        taskHandler = ((OHCApplication) app).getTaskHandler();
        // As AddProfileFragment does on confirming a new profile.
        SharedPreferencesHelper.getInstance(app).setActiveProfileId(PROFILE_ID);
        CountDownLatch stored = new CountDownLatch(1);
        taskHandler.getProfileContainerHelper().saveProfile("Sam", "", (code, data) -> stored.countDown(),
                PROFILE_ID, app.getContentResolver(), app);
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        UnityPlayer.clearSentMessages();
    }

    /** Asks for the data as the game does and returns the "data" of the DataReady the app sends back. */
    private String request(ApplicationData dataId) throws Exception {
        assertEquals(0, InterAppWrapper.RequestNativeData(dataId.ordinal(), "NativeCallReceiver"));
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            for (UnityPlayer.Message m : UnityPlayer.getSentMessages()) {
                if (m.gameObject.equals("NativeCallReceiver") && m.method.equals("DataReady")) {
                    JSONObject reply = new JSONObject(m.message);
                    if (reply.getInt("dataID") == dataId.getValue()) {
                        return reply.get("data").toString();
                    }
                }
            }
            Thread.sleep(20);
        }
        fail("no DataReady for " + dataId);
        return null;
    }

    @Test
    public void theGamesProfileRequestReturnsTheStoredProfile() throws Exception {
        String requestId = new JSONObject(request(ApplicationData.Profile)).getString("requestId");

        JSONObject profile = new JSONObject(NativeDataStore.getUnityProfileJson(requestId));
        assertEquals(PROFILE_ID, profile.getString("uuid"));
        assertEquals("Sam", profile.getString("name"));
    }
}

/*
 * Exercises the app's Bluetooth path for a toothbrush handle end to end under Robolectric. Setup
 * starts the app, creates and binds the BleService the app launched, and stores and activates a
 * kid's profile. Each test then drives OHBTWrapper or the handle object, and checks three things:
 * what reaches the game through the messages UnityPlayer records, what lands in the app's
 * database, and what the handle reports. Helpers read back the stored profile, handle and sessions
 * through the app's container helpers, pick game messages by method name and count analytics
 * errors. Tests that need a connection go through attachTheKidsHandle, which stores the handle and
 * the profile link before attaching.
 */
package com.philips.cl.di.ohc.kids.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static start.Jobs.app;
import static start.Jobs.await;
import static start.Jobs.request;
import static start.Jobs.storeProfile;
import static start.Jobs.tasks;
import static start.Jobs.update;
import static start.Jobs.waitFor;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvofen.androidplugins.InterAppApi.ApplicationCommand;
import com.belvofen.androidplugins.InterAppApi.ApplicationData;
import com.belvofen.androidplugins.InterAppWrapper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.handle.Handle;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.testingpanel.TestBrushingProfileActivity;
import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.appinfra.tagging.AppTagging;
import com.philips.platform.pim.PIMLaunchFlow;
import com.philips.platform.pim.PIMLaunchInput;
import com.philips.sonicare4kids.NativeDataStore;
import com.philips.sonicare4kids.OHBTWrapper;
import com.unity3d.player.UnityPlayer;

import fwupgrade.FwUpgradeFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import start.AppStart;
import testhandle.StandInHandle;

/** The toothbrush handle (the stand-in, in range) from the app's start with the game screen open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandleTest {

    /**
     * Created in range before the app starts, so the app's first scans can find it. Tests then
     * move it out of range, start and stop brushing, and ask how many sessions it holds.
     */
    private StandInHandle handle;
    /**
     * The active profile every test works under; its id keys the stored-profile and session
     * lookups.
     */
    private Profile kid;

    /**
     * Order matters. The Bluetooth permissions are granted before anything starts, and the handle
     * exists before AppStart so it is there to be found. The service is run only once the app has
     * asked for it. The message log is cleared last, so tests see only the messages they cause and
     * none from the start-up.
     */
    @Before
    public void theGameScreenOpensWithTheHandleInRange() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        handle = StandInHandle.inRange(app());
        AppStart.start("");
        runTheBleServiceTheAppStarted();
        // The profile is stored first and only then made active; attachTheKidsHandle later reads
        // it back as the game's active profile.
        kid = storeProfile("Sam", "profile-sam");
        SharedPreferencesHelper.getInstance(app()).setActiveProfileId(kid.getProfileID());
        UnityPlayer.clearSentMessages();
    }

    /** Android's part: BleDeviceManager.init started BleService; it runs and binds as the system would run it. */
    private static void runTheBleServiceTheAppStarted() {
        // Robolectric records started services instead of running them, so the last recorded
        // intent naming BleService is picked; if there is none, the setup stops at the assertion.
        Intent started = null;
        for (Intent intent : shadowOf(app()).getAllStartedServices()) {
            if (BleService.class.getName().equals(intent.getComponent().getClassName())) started = intent;
        }
        assertNotNull("BleService not started", started);
        // Created and started in the system's order (flags 0, start id 1). Its binder is then
        // registered so that later bindService calls for BleService connect to this very instance.
        BleService service = Robolectric.buildService(BleService.class, started).create().startCommand(0, 1).get();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), BleService.class),
                new ComponentName(app(), BleService.class), service.onBind(started));
    }

    @Test
    public void theGameReceivesTheNearbyHandleList() throws Exception {
        // Subscribing to the device list makes the app send its list to the game; the first
        // discovered entry must be this handle, with its address carried as uuid.
        OHBTWrapper.attachToS4KDevicesList();

        JSONObject found = new JSONObject(sent("SonicareDevicesListUpdated")).getJSONArray("discoveredHandles").getJSONObject(0);
        assertEquals(StandInHandle.ADDRESS, found.getString("uuid"));
        assertEquals(StandInHandle.NAME, found.getString("name"));
    }

    @Test
    public void theGamesFetchesGiveTheNearbyHandlesAndTheAttachedOne() throws Exception {
        // Nothing is attached yet, so the fetch returns null.
        assertNull(OHBTWrapper.fetchAttachedS4kDevice());
        OHCApplication.getS4kBleHelper().stopScan(); // no periodic scans: the list comes from the fetch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // a scan under way ends unheard
        OHBTWrapper.attachToS4KDevicesList();
        // With periodic scans stopped, only this explicit fetch can put the handle into the list
        // message that is read next.
        OHBTWrapper.fetchS4kDevicesList();
        JSONObject found = new JSONObject(sent("SonicareDevicesListUpdated")).getJSONArray("discoveredHandles").getJSONObject(0);
        assertEquals(StandInHandle.ADDRESS, found.getString("uuid"));

        attachTheKidsHandle();
        // The fetch returns the same JSON string the game received when the handle attached.
        assertEquals(sent("SonicareDeviceAttached"), OHBTWrapper.fetchAttachedS4kDevice());
    }

    @Test
    public void attachingRunsTheSetUpChainIntoTheGameAndTheDatabase() throws Exception {
        // One attach sets off the whole chain. The attached, battery and routine-length messages
        // reach the game, then the firmware is written to the stored handle. After that, the
        // game's BrushHandle request must return the model, the serial and that firmware.
        attachTheKidsHandle();

        assertEquals(StandInHandle.ADDRESS, new JSONObject(sent("SonicareDeviceAttached")).getString("uuid"));
        assertEquals(StandInHandle.BATTERY, new JSONObject(sent("SonicareBatteyLevelChanged")).getInt("batteryLevel"));
        assertEquals(StandInHandle.ROUTINE_LENGTH, new JSONObject(sent("SonicareRoutineLengthChanged")).getInt("routineLength"));
        // The firmware is stored asynchronously, so the test waits for it before the game's
        // request reads the record back.
        waitFor(() -> StandInHandle.FIRMWARE.equals(storedHandle().getVersion()));
        JSONObject forTheGame = new JSONObject(request(ApplicationData.BrushHandle));
        assertEquals(StandInHandle.MODEL, forTheGame.getString("modelNumber"));
        assertEquals(StandInHandle.SERIAL, forTheGame.getString("serialNumber"));
        assertEquals(StandInHandle.FIRMWARE, forTheGame.getString("version"));
    }

    @Test
    public void aBrushingSendsElapsedTimeAndStateChanges() throws Exception {
        attachTheKidsHandle();
        // Waiting for the routine-length message and then for the handle to report makes sure the
        // set-up chain is over before brushing starts. Otherwise the state messages checked below
        // could still come from the set-up.
        sent("SonicareRoutineLengthChanged");
        waitFor(handle::reportsToTheApp);

        handle.startBrushing();
        waitFor(() -> lastSent("SonicareHandleStateChanged").contains("\"state\": " + StandInHandle.BRUSHING));
        // The new session's id is one past the sessions the handle already holds: with three
        // stored, this brushing gets id 4.
        assertEquals(handle.storedSessions() + 1, new JSONObject(sent("SonicareSessionIdChanged")).getInt("sessionId"));
        handle.brushedFor(30);
        // After 30 s of brushing is reported, the elapsed-time message carries 30.
        assertEquals(30, new JSONObject(sent("SonicareTimeElapsedChanged")).getInt("timeElapsed"));
        // 30 s is a quarter of the 120 s routine: the quad pacer moves.
        assertEquals(30, new JSONObject(sent("SonicareQuadPacerChanged")).getInt("quadPacer"));
        handle.stopBrushing();
        // Stopping returns the handle to standby. lastSent takes the newest state message, so the
        // earlier brushing one cannot satisfy this wait.
        waitFor(() -> lastSent("SonicareHandleStateChanged").contains("\"state\": " + StandInHandle.STANDBY));
    }

    @Test
    public void theStoredSessionsDownloadForTheHandlesProfile() throws Exception {
        attachTheKidsHandle();

        // The download runs asynchronously; the wait ends once the database holds as many sessions
        // for the kid as the handle stores.
        waitFor(() -> storedSessions().size() == handle.storedSessions());
        Set<Integer> ids = new TreeSet<>();
        for (BrushingSession session : storedSessions()) {
            assertEquals("S4kids", session.getBrushType());
            assertEquals("retrieved", session.getSessionState());
            assertTrue(session.getDurationBrushing() > 0);
            ids.add(session.getSessionId());
        }
        // The handle stores three sessions numbered from 1. The TreeSet makes the comparison
        // independent of the order in which the database returns them.
        assertEquals(Set.of(1, 2, 3), ids);
        // The stored handle's last-session id has to catch up with the newest downloaded id, 3.
        waitFor(() -> storedHandle().getLastSessionId() == handle.storedSessions());
    }

    /** The EU data export asks for the stored sessions while the handle brushes: the newest three are read once it stops. */
    @Test
    public void storedSessionsAskedForWhileBrushingAreReadWhenTheBrushingEnds() throws Exception {
        attachTheKidsHandle();
        // The first download has to finish before brushing, so that the listener set below hears
        // only the reads the export asks for.
        waitFor(() -> storedSessions().size() == handle.storedSessions());
        handle.startBrushing();
        // Confirms the brushing has begun before the export asks for sessions.
        sent("SonicareSessionIdChanged");
        List<Integer> read = new ArrayList<>();
        // Collects the ids in arrival order, so the final check covers both which sessions arrive
        // and their order.
        OHCApplication.getS4kBleHelper().setSessionListener(StandInHandle.ADDRESS, new SessionListener() {
            @Override public void onSessionRetrieved(BrushingSession session, String address) {
                read.add(session.getSessionId());
            }

            @Override public void onError(String address) {
            }
        });
        OHCApplication.getS4kBleHelper().readEuDataOfflineSessions(StandInHandle.ADDRESS);

        handle.stopBrushing();
        // The brushing adds a fourth session, so the newest three are 2, 3 and 4. The wait ends
        // when 4 arrives, which the assertion expects last.
        waitFor(() -> read.contains(handle.storedSessions()));
        assertEquals(List.of(2, 3, 4), read);
    }

    @Test
    public void detachingEndsTheConnection() throws Exception {
        attachTheKidsHandle();
        // Makes sure the attach has completed before the connection is checked and the detach
        // sent.
        sent("SonicareDeviceAttached");
        assertTrue(handle.isConnected());

        OHBTWrapper.detachFromS4KDevice(StandInHandle.ADDRESS);

        // The detach message names the handle; the link itself closes asynchronously, hence the
        // wait on the handle's side.
        assertEquals(StandInHandle.ADDRESS, new JSONObject(sent("SonicareDeviceDetached")).getString("uuid"));
        waitFor(() -> !handle.isConnected());
    }

    @Test
    public void aLinkLostWhileBrushingIsReportedAndTheHandleAttachesAgain() throws Exception {
        attachTheKidsHandle();
        waitFor(handle::reportsToTheApp);
        handle.startBrushing();
        waitFor(() -> lastSent("SonicareHandleStateChanged").contains("\"state\": " + StandInHandle.BRUSHING));
        // The tagging recordings are shared across tests, so the earlier count of link-loss events
        // is taken first; afterwards exactly one more is expected.
        int lost = tracked("Connection lost");

        handle.goesOutOfRange();

        // Losing range while connected reaches the game as a detach of this address.
        assertEquals(StandInHandle.ADDRESS, new JSONObject(sent("SonicareDeviceDetached")).getString("uuid"));
        waitFor(() -> tracked("Connection lost") == lost + 1);
        handle.comesBackIntoRange();
        // Cleared so the session-id and state messages checked next come from the re-attach and
        // not from the first connection.
        UnityPlayer.clearSentMessages();
        OHBTWrapper.attachToS4KDevice(StandInHandle.ADDRESS);
        // The handle is still in the same brushing, so the re-attach reports the same id (stored
        // count plus one) and the brushing state.
        assertEquals(handle.storedSessions() + 1, new JSONObject(sent("SonicareSessionIdChanged")).getInt("sessionId"));
        assertTrue(lastSent("SonicareHandleStateChanged").contains("\"state\": " + StandInHandle.BRUSHING));
        handle.brushedFor(45);
        // Elapsed time keeps reaching the game over the new connection.
        assertEquals(45, new JSONObject(sent("SonicareTimeElapsedChanged")).getInt("timeElapsed"));
    }

    @Test
    public void attachingAHandleOutOfRangeEndsTheAttemptAndALaterAttachConnects() throws Exception {
        // Out of range before the first attach, so that attempt ends with a detach message instead
        // of an attach.
        handle.goesOutOfRange();
        attachTheKidsHandle();

        assertEquals(StandInHandle.ADDRESS, new JSONObject(sent("SonicareDeviceDetached")).getString("uuid"));
        handle.comesBackIntoRange();
        // Once the handle is back in range, a second attach connects normally; the ended attempt
        // does not block it.
        OHBTWrapper.attachToS4KDevice(StandInHandle.ADDRESS);
        assertEquals(StandInHandle.ADDRESS, new JSONObject(sent("SonicareDeviceAttached")).getString("uuid"));
    }

    @Test
    public void bluetoothSwitchedOffReachesTheGame() throws Exception {
        OHBTWrapper.attachToS4KDevicesList();

        // The adapter is disabled and the state-change broadcast sent, as the system does when
        // Bluetooth turns off. The app passes this on to the game as a disabled state.
        BluetoothAdapter adapter = app().getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(false);
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));

        assertFalse(new JSONObject(sent("SonicareCentralManagerStateUpdated")).getBoolean("isEnabled"));
        // The wrapper's own query must agree with the adapter state.
        assertFalse(OHBTWrapper.isBluetoothEnabled());
    }

    @Test
    public void theTestPanelsBleTabScansAttachesAndDetaches() throws Exception {
        // setup takes the panel through create, start and resume, so its views can be tapped.
        ActivityController<TestBrushingProfileActivity> panel = Robolectric.buildActivity(TestBrushingProfileActivity.class,
                new Intent(app(), TestBrushingProfileActivity.class)).setup();
        TestBrushingProfileActivity screen = panel.get();
        // Open the BLE tab, subscribe to the device list and fetch it. tap idles the main looper
        // after each click, so the views the next tap needs are present.
        tap(screen, ResourceIds.tv_test_ble);
        tap(screen, ResourceIds.text_command_attach_device_list);
        tap(screen, ResourceIds.text_command_fetch_list);

        LinearLayout rows = screen.findViewById(ResourceIds.llDeviceListContainer);
        // One row per discovered handle; only this handle is in range, so exactly one row appears.
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(text(screen, ResourceIds.text_device_list_response).contains(StandInHandle.ADDRESS));
        // Tapping the row attaches the handle; the response text and the handle state fill in as
        // the messages arrive.
        rows.getChildAt(0).performClick();
        waitFor(() -> text(screen, ResourceIds.text_device_connect_response).startsWith("Device Attached Json"));
        waitFor(() -> text(screen, ResourceIds.text_handle_state).contains("\"state\": " + StandInHandle.STANDBY));

        // Pausing the panel detaches the handle: the response text shows the detach with the
        // address, and the link closes.
        panel.pause();
        waitFor(() -> text(screen, ResourceIds.text_device_connect_response).startsWith("Device Detached Json"));
        assertTrue(text(screen, ResourceIds.text_device_connect_response).contains(StandInHandle.ADDRESS));
        waitFor(() -> !handle.isConnected());
    }

    @Test
    public void aHandleOfferingAnUpdateGetsTheFirmwareRowWhichShowsItsStateAndVersion() throws Exception {
        // Set before the attach, so the handle offers the update during the set-up chain.
        handle.offersAFirmwareUpdate();
        attachTheKidsHandle();
        waitFor(() -> StandInHandle.FIRMWARE.equals(storedHandle().getVersion()));
        // Signed in, the profile list applies Config.xml (EnableFwUpgrade on) as a kid's page is chosen; its menu then lists the row.
        PIMLaunchInput login = new PIMLaunchInput();
        login.setPIMLaunchFlow(PIMLaunchFlow.LOGIN);
        UserSessionHelper.getPimInterface().launch(null, login);
        // ShowProfiles is the command the game sends. Idling runs it, and the activity it starts
        // is only recorded by Robolectric, so OrlandoMainActivity is built from that recorded
        // intent.
        InterAppWrapper.SendNativeCommand(ApplicationCommand.ShowProfiles.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        OrlandoMainActivity main = Robolectric.buildActivity(OrlandoMainActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        // More than one page means the kid's page is there beside the add-profile page.
        waitFor(() -> ((ViewGroup) main.findViewById(ResourceIds.myviewpager)).getChildCount() > 1);
        ViewGroup pages = main.findViewById(ResourceIds.myviewpager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getId() != ResourceIds.addprofile1_id) pages.getChildAt(i).performClick(); // the kid's page
        }
        // The flag is set once the kid's page has been chosen; the menu lists the firmware row
        // only after that.
        waitFor(() -> SharedPreferencesHelper.getInstance(app()).isFwUpgradeEnabled());

        // The hamburger button sits in the profile container fragment's view, not in the
        // activity's own layout.
        main.getSupportFragmentManager().findFragmentByTag("profile_container_fragment").getView().findViewById(ResourceIds.hamburger_menu).performClick();
        waitFor(() -> main.findViewById(ResourceIds.fw_update_menu).isShown());
        main.findViewById(ResourceIds.fw_update_menu).performClick();
        // The row's screen opens under the menu-detail tag. It must show the offered update and
        // the firmware version stored during the attach.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("menu_detail_fragment") instanceof FwUpgradeFragment);
        View screen = main.getSupportFragmentManager().findFragmentByTag("menu_detail_fragment").getView();
        assertEquals("Update: a new version is available", ((TextView) screen.findViewById(ResourceIds.tvFirmwareState)).getText().toString());
        assertEquals("Firmware: " + StandInHandle.FIRMWARE, ((TextView) screen.findViewById(R.id.fw_version)).getText().toString());
    }

    /**
     * As the game does: it reads the active profile, stores the chosen handle for it, sends the
     * profile back (now with its handle) and attaches.
     */
    private void attachTheKidsHandle() throws Exception {
        // The profile request returns a request id, under which NativeDataStore keeps the profile
        // JSON the game would receive.
        String requestId = new JSONObject(request(ApplicationData.Profile)).getString("requestId");
        JSONObject gameProfile = new JSONObject(NativeDataStore.getUnityProfileJson(requestId));
        // A profile without a traits object gets an empty one, so the update sends traits as an
        // object.
        if (!(gameProfile.opt("traits") instanceof JSONObject)) gameProfile.put("traits", new JSONObject());
        // The handle record is stored first and waited for; only then does the profile update make
        // the stored profile point at this address.
        update(ApplicationCommand.UpdateHandle, ApplicationData.BrushHandle, "{\"uuid\": \"" + StandInHandle.ADDRESS + "\"}");
        waitFor(() -> storedHandle() != null);
        update(ApplicationCommand.UpdateProfile, ApplicationData.Profile, gameProfile.toString());
        waitFor(() -> StandInHandle.ADDRESS.equals(storedProfile().getHandle()));
        // Attaching comes last, once the stored profile points at the handle.
        OHBTWrapper.attachToS4KDevice(StandInHandle.ADDRESS);
    }

    /**
     * The container helper answers through a callback, which await turns into a return value. An
     * interrupt is rethrown unchecked, so the lambdas passed to waitFor can call this.
     */
    private Profile storedProfile() {
        try {
            return (Profile) await(cb -> tasks().getProfileContainerHelper().getProfileDetailsForId(cb, kid.getProfileID(), app().getContentResolver()));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null until the handle record has been written; attachTheKidsHandle waits on exactly
     * that.
     */
    private static Handle storedHandle() {
        try {
            return (Handle) await(cb -> tasks().getHandleContainerHelper().getHandleForId(cb, StandInHandle.ADDRESS, app().getContentResolver()));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private List<BrushingSession> storedSessions() {
        try {
            List<BrushingSession> sessions = (List<BrushingSession>) await(cb -> tasks().getBrushingSessionContainerHelper()
                    .getAllBrushingSessions(cb, kid, app().getContentResolver()));
            // A missing list counts as empty, so the size checks inside waits never meet null.
            return sessions == null ? List.of() : sessions;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How often the app has sent this technical error to analytics (the tagging service is shared by the tests). */
    private static int tracked(String technicalError) {
        // Counts every recorded analytics call carrying this technical error; callers compare
        // counts taken before and after a step.
        int times = 0;
        for (AppTagging.Call call : ((AppTagging) AppInfraHolder.getAppInfra().getTagging()).getRecordedCalls()) {
            if (technicalError.equals(call.info.get("technicalError"))) times++;
        }
        return times;
    }

    /** The last message of this name the game's Sonicare listener got, or null. */
    private static String lastSent(String method) {
        // Scans the whole log and keeps the last match, so a repeated message yields its newest
        // payload. Only messages sent to the game's listener object count.
        String last = null;
        for (UnityPlayer.Message m : UnityPlayer.getSentMessages()) {
            if ("SonicareListener".equals(m.gameObject) && method.equals(m.method)) last = m.message;
        }
        return last;
    }

    /**
     * Waits for at least one such message and returns the newest. Tests use it both to read
     * payloads and as a gate before their next step.
     */
    private static String sent(String method) throws InterruptedException {
        waitFor(() -> lastSent(method) != null);
        return lastSent(method);
    }

    private static void tap(TestBrushingProfileActivity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling lets the work posted by the click run before the next view lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TestBrushingProfileActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

/*
 * These Robolectric tests run the EU data export from the app's start. startInGermany builds a
 * fresh process with a German SIM, Bluetooth, an optional signed-in parent and a kid with two
 * stored sessions. openTheExportAnswering walks the menu to the EU data row and answers the
 * parents' question, and openTheDataActScreens builds the DataActActivity the app asked to start.
 * tap drives its Compose screens and dialogs through their semantics trees. theZip and sessionIds
 * read the finished zip's entries. The fields host, kid, handle and screens hold each test's
 * state, and leaveTheExport releases it in the order back stack, data-act activity, then looper.
 */
package com.philips.cl.di.ohc.kids.euData

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.androidplugins.InterAppApi.ApplicationCommand
import com.belvofen.androidplugins.InterAppWrapper
import com.philips.c2me.dataact.DataActActivity
import com.philips.cl.di.ohc.kids.ListResourceIds
import com.philips.cl.di.ohc.kids.ResourceIds
import com.philips.cl.di.ohc.kids.ble.BleService
import com.philips.cl.di.ohc.kids.gdpr.Consent
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder
import com.philips.cl.di.ohc.kids.userdata.CountrySelectionFragment
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import com.philips.platform.appinfra.consentmanager.ConsentStore
import com.philips.sonicare4kids.activities.GamingActivity
import localserver.DataService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.AppStart
import start.Jobs.app
import start.Jobs.await
import start.Jobs.session
import start.Jobs.storeProfile
import start.Jobs.storeSessions
import start.Jobs.tasks
import start.Jobs.views
import start.Jobs.waitFor
import testhandle.StandInHandle
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.util.zip.ZipFile

/** The EU data export from the app's start: Settings (EU country), the parents' question, the data-act screens, the zip. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EuDataExportTest {

    private lateinit var kid: Profile
    private lateinit var host: FragmentActivity
    /**
     * Set only when the handle is in range; otherwise it stays null and only Bluetooth is enabled.
     */
    private var handle: StandInHandle? = null
    /**
     * Null until openTheDataActScreens runs, so the teardown's safe calls skip a test that never
     * reached the screens.
     */
    private var screens: ActivityController<DataActActivity>? = null

    /**
     * A German SIM; the parent signed in (consenting) or not; the kid's profile uses the handle (in
     * range or not) and has two brushings in the app: a manual one and one of the handle (id 7).
     */
    private fun startInGermany(handleInRange: Boolean, signedIn: Boolean = false) {
        freshProcess()
        // The device's animations are off (developer setting), so the progress indicators don't run for ever.
        Settings.Global.putFloat(app().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app().getSystemService(TelephonyManager::class.java)).setSimCountryIso("de")
        // Bluetooth is on; the handle is switched on (in range) or off.
        if (handleInRange) handle = StandInHandle.inRange(app()) else shadowOf(app().getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // The signed-in parent stays on the profiles screen (its own menu), the other one in the game.
        host = AppStart.start(if (signedIn) "ShowProfiles" else "").last() as FragmentActivity
        if (signedIn) signIn(host)
        // The app only asked to start the BleService; it is created and bound here before the
        // profile is stored.
        runTheBleServiceTheAppStarted()
        kid = storeProfile("Sam", "profile-sam")
        kid.handle = StandInHandle.ADDRESS
        // The enabled date is always three days before the current day, at 08:00 UTC.
        kid.traits = JSONObject().put("s4kEnabledDate", LocalDate.now().minusDays(3).toString() + "T08:00:00Z").toString()
        await { tasks().profileContainerHelper.updateProfile(kid, it, app().contentResolver) }
        SharedPreferencesHelper.getInstance(app()).activeProfileId = kid.profileID
        // The second session gets sessionId 7 and brushType "S4kids"; the first keeps the id
        // session() gives it, which the assertions expect as "-1" in the export.
        storeSessions(kid, session(1, "09:00:00Z", "completed"), session(2, "19:00:00Z", "completed").apply { sessionId = 7; brushType = "S4kids" })
        // The app backs the sessions up to the data service.
        if (signedIn) waitFor { DataService.momentsOf(SharedPreferencesHelper.getInstance(app()).creatorandSubjectId).any { "S4kids" in it.toString() } }
    }

    /** As a fresh process: without the preferences singleton, the export's device list and the AppInfra of an earlier test. */
    private fun freshProcess() {
        // Reflection nulls the static instance so the next getInstance builds a new helper.
        SharedPreferencesHelper::class.java.getDeclaredField("mSharedPreferencesHelper").apply { isAccessible = true }.set(null, null)
        EUDataActService.clearDevices()
        // AppInfra is built once per JVM: rebuilt here, its home country comes from this test's SIM.
        AppInfraHolder::class.java.getDeclaredField("appInfra").apply { isAccessible = true }.set(null, null)
    }

    /** The parent leaves the export (back), which lets go of the handle and the data-act service. */
    @After
    fun leaveTheExport() {
        // isInitialized guards a test that failed before host was set; popping inclusive also
        // removes the "EuData" entry itself.
        if (::host.isInitialized) host.supportFragmentManager.popBackStackImmediate("EuData", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        screens?.pause()?.stop()?.destroy()
        // Compose's frame clock outlives the test: no frame may be left pending when the looper is reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Settings.Global.putFloat(app().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    }

    private fun runTheBleServiceTheAppStarted() {
        // The latest start request for the BleService is used; last throws if the app never
        // requested one.
        val started = shadowOf(app()).allStartedServices.last { it.component?.className == BleService::class.java.name }
        val service = Robolectric.buildService(BleService::class.java, started).create().startCommand(0, 1).get()
        // Registering the binder makes a bindService call for this intent receive the same service
        // instance.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(Intent(app(), BleService::class.java),
            ComponentName(app(), BleService::class.java), service.onBind(started))
    }

    /** A parent who consented before signs in from the profiles screen: the parents' question, the country, login. */
    private fun signIn(main: FragmentActivity) {
        ConsentStore.getInstance().save("coppa", true, Consent.COPPA.consentDefinition.version)
        for (consent in listOf(Consent.MOMENT, Consent.DATACONSENT)) ConsentStore.getInstance().save(consent.consentTypes[0], true, consent.consentDefinition.version)
        waitFor { main.findViewById<View>(ResourceIds.already_have_a_profile).isShown }
        main.findViewById<View>(ResourceIds.already_have_a_profile).performClick()
        answer(rightly = true)
        fun country() = main.supportFragmentManager.fragments.filterIsInstance<CountrySelectionFragment>().firstOrNull()!!.requireView()
        waitFor { country().isShown }
        country().findViewById<View>(ResourceIds.relAge).performClick()
        idle()
        val countries = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(ResourceIds.country_selection_list)
        fun germany() = views(countries, TextView::class.java).firstOrNull { it.text == "Germany" }
        // Visits every fourth row and stops scrolling once Germany is on screen; germany()!!
        // throws if the list never showed it.
        for (row in 0 until countries.adapter!!.itemCount step 4) if (germany() == null) countries.scrollToPosition(row).also { idle() }
        germany()!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.uid_dialog_positive_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        country().findViewById<View>(ResourceIds.checkBoxTermsCondition).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        country().findViewById<View>(ResourceIds.button_Primary).performClick()
        waitFor { UserSessionHelper.isUserLoggedIn() && SharedPreferencesHelper.getInstance(app()).isDataConsentGiven }
    }

    /** The parents' question shown, answered rightly or not. */
    private fun answer(rightly: Boolean): Dialog {
        idle()
        val gate = ShadowDialog.getLatestDialog()
        val question = gate.findViewById<TextView>(ResourceIds.textViewQes).text.toString()
        // indexOf gives -1 for a question not in the array, and the answer lookup then throws.
        val index = host.resources.getStringArray(ListResourceIds.parent_zone_questions).indexOf(question)
        val answer = host.resources.getStringArray(ListResourceIds.parent_zone_answers)[index]
        // A trailing "1" makes the typed text differ from the right answer.
        gate.findViewById<EditText>(ResourceIds.editTextQes).setText(if (rightly) answer else answer + "1")
        gate.findViewById<View>(ResourceIds.buttonPrimary).performClick()
        idle()
        return gate
    }

    /** The game (or the profiles screen) opens the menu; Settings, the EU data row, and the parents' question. */
    private fun openTheExportAnswering(rightly: Boolean): Dialog {
        // The game gets the settings command as its enum ordinal; elsewhere the first shown
        // hamburger menu view is clicked.
        if (host is GamingActivity) InterAppWrapper.SendNativeCommand(ApplicationCommand.ShowSettings.ordinal)
        else views(host.window.decorView, View::class.java).first { it.id == ResourceIds.hamburger_menu && it.isShown }.performClick()
        idle()
        host.findViewById<View>(ResourceIds.settings_settings_menu).performClick()
        idle()
        val euRow = host.supportFragmentManager.findFragmentByTag("menu_detail_fragment")!!.requireView()
            .findViewById<View>(ResourceIds.layout_eu_data)
        assertEquals(View.VISIBLE, euRow.visibility)
        euRow.performClick()
        return answer(rightly)
    }

    private fun openTheDataActScreens(): Activity {
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can take it for
        // the activity.
        waitFor { shadowOf(app()).peekNextStartedActivity()?.component?.className == DataActActivity::class.java.name }
        screens = Robolectric.buildActivity(DataActActivity::class.java, shadowOf(app()).nextStartedActivity).setup()
        return screens!!.get()
    }

    @Test
    fun withTheHandleOnAndSignedInTheZipHoldsTheHandlesTheAppsAndTheCloudsSessions() {
        startInGermany(handleInRange = true, signedIn = true)
        openTheExportAnswering(rightly = true)
        // Exactly one device must be listed and it must report connected; with none or several the
        // wait keeps waiting.
        waitFor { EUDataActService.deviceList.singleOrNull()?.isDeviceConnected == true }
        waitFor { handle!!.reportsToTheApp() } // the set-up chain has run
        val screens = openTheDataActScreens()

        tap(screens, "Continue", shown = "Download your data")
        tap(screens, "Continue", shown = "Your toothbrush is connected")

        val zip = theZip()
        // The handle's file holds 1, 2 and 3, the app's file the two stored sessions, and the
        // cloud file only session 7.
        assertEquals(listOf("1", "2", "3"), sessionIds(zip, "Brushing.txt").sorted())
        assertEquals(listOf("-1", "7"), sessionIds(zip, "AppBrushing.txt").sorted())
        assertEquals(listOf("7"), sessionIds(zip, "CloudBrushing.txt"))
        assertEquals(kid.profileID, SharedPreferencesHelper.getInstance(app()).euDataFileCreatedForProfile)
    }

    @Test
    fun withTheHandleOffTheNotConnectedDialogLeadsToTheAppsSessions() {
        startInGermany(handleInRange = false)
        openTheExportAnswering(rightly = true)
        val screens = openTheDataActScreens()

        tap(screens, "Continue", shown = "Download your data")
        tap(screens, "Continue", shown = "We can only get the data from your account. Connect the toothbrush to add its data too.")
        tap(screens, "Continue", shown = "Data unavailable")

        val zip = theZip()
        // With the handle off, no handle file is written.
        assertNull(entry(zip, "Brushing.txt"))
        assertEquals(listOf("-1", "7"), sessionIds(zip, "AppBrushing.txt").sorted())
        // Not signed in: the cloud stage is skipped.
        assertNull(entry(zip, "CloudBrushing.txt"))
    }

    @Test
    fun aWrongAnswerStopsIt() {
        startInGermany(handleInRange = false)
        val gate = openTheExportAnswering(rightly = false)

        // The gate stays open, and neither the export fragment nor the data-act activity is
        // started.
        assertTrue(gate.isShowing)
        assertNull(host.supportFragmentManager.findFragmentByTag("EuData"))
        assertNull(shadowOf(app()).peekNextStartedActivity())
    }

    /** The zip the data-ready screen makes (the handle's sessions come one by one over Bluetooth: up to 30 s). */
    private fun theZip(): File {
        // Only files that open as a zip count, so a zip still being written is ignored;
        // listFiles!! throws if the folder is missing.
        fun zips() = File(app().filesDir, "DataAct").listFiles { f -> f.name.endsWith(".zip") && runCatching { ZipFile(f).close() }.isSuccess }!!
        // Up to two timeouts are swallowed before a third wait may fail, so the handle's transfer
        // gets three waits; single() fails if more than one zip exists.
        repeat(2) { runCatching { waitFor { zips().isNotEmpty() } } }
        waitFor { zips().isNotEmpty() }
        return zips().single()
    }

    private fun entry(zip: File, name: String): String? = ZipFile(zip).use { z ->
        z.entries().toList().firstOrNull { it.name.endsWith("/$name") }?.let { z.getInputStream(it).reader().readText() }
    }

    private fun sessionIds(zip: File, name: String): List<String> {
        // entry!! throws when the file is absent; sessionIds are returned in list order, which is
        // why the tests sort them.
        val list = JSONObject(entry(zip, name)!!).getJSONArray("stored_brushing_list")
        return (0 until list.length()).map { list.getJSONObject(it).getString("sessionId") }
    }

    /**
     * Unlike a plain idle, this also moves the clock 500 ms, so posted delayed work runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The semantics trees of the screen's Compose roots (each screen and each dialog has its own), dialogs first. */
    private fun roots(screen: Activity): List<List<SemanticsNode>> {
        // Showing dialogs come before the activity's window, so a dialog's tree is searched before
        // the screen beneath it.
        val windows = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } + screen.window.decorView
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return windows.flatMap { views(it, View::class.java) }.filterIsInstance<RootForTest>()
            .map { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun textsOf(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { textsOf(it) }

    /** Waits for the screen or dialog showing the text, then taps its clickable element labelled so. */
    private fun tap(screen: Activity, label: String, shown: String) {
        // The first root holding the shown text is searched for its first clickable node whose
        // subtree holds the label, and that node's click action is invoked.
        fun showing() = roots(screen).firstOrNull { root -> root.any { shown in textsOf(it) } }
        waitFor { showing() != null }
        showing()!!.first { it.config.getOrNull(SemanticsActions.OnClick) != null && label in textsOf(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}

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
import com.belvofen.androidplugins.InterAppApi.ApplicationCommand
import com.belvofen.androidplugins.InterAppWrapper
import com.philips.c2me.dataact.DataActActivity
import com.philips.cl.di.ohc.kids.ListResourceIds
import com.philips.cl.di.ohc.kids.ResourceIds
import com.philips.cl.di.ohc.kids.ble.BleService
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

/** The EU data export from the app's start: Settings (EU country) and the parents' question. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EuDataExportTest {

    private lateinit var kid: Profile
    private lateinit var game: FragmentActivity

    /** A German SIM; the kid's profile uses the handle (in range or not) and has one brushing stored in the app. */
    private fun startInGermany(handleInRange: Boolean) {
        freshProcess()
        // The device's animations are off (developer setting), so the progress indicators don't run for ever.
        Settings.Global.putFloat(app().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app().getSystemService(TelephonyManager::class.java)).setSimCountryIso("de")
        // Bluetooth is on; the handle is switched on (in range) or off.
        if (handleInRange) StandInHandle.inRange(app()) else shadowOf(app().getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        game = AppStart.start("").last() as FragmentActivity
        runTheBleServiceTheAppStarted()
        kid = storeProfile("Sam", "profile-sam")
        kid.handle = StandInHandle.ADDRESS
        kid.traits = JSONObject().put("s4kEnabledDate", LocalDate.now().minusDays(3).toString() + "T08:00:00Z").toString()
        await { tasks().profileContainerHelper.updateProfile(kid, it, app().contentResolver) }
        SharedPreferencesHelper.getInstance(app()).activeProfileId = kid.profileID
        storeSessions(kid, session(1, "09:00:00Z", "completed"))
    }

    /** As a fresh process: without the preferences singleton and the export's device list of an earlier test. */
    private fun freshProcess() {
        SharedPreferencesHelper::class.java.getDeclaredField("mSharedPreferencesHelper").apply { isAccessible = true }.set(null, null)
        EUDataActService.clearDevices()
        // AppInfra is built once per JVM: rebuilt here, its home country comes from this test's SIM.
        AppInfraHolder::class.java.getDeclaredField("appInfra").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun animationsBackOn() {
        Settings.Global.putFloat(app().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        EUDataActService.clearDevices()
    }

    private fun runTheBleServiceTheAppStarted() {
        val started = shadowOf(app()).allStartedServices.last { it.component?.className == BleService::class.java.name }
        val service = Robolectric.buildService(BleService::class.java, started).create().startCommand(0, 1).get()
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(Intent(app(), BleService::class.java),
            ComponentName(app(), BleService::class.java), service.onBind(started))
    }

    /** The game opens the menu; Settings, the EU data row, and the parents' question answered (rightly or not). */
    private fun openTheExportAnswering(rightly: Boolean): Dialog {
        InterAppWrapper.SendNativeCommand(ApplicationCommand.ShowSettings.ordinal)
        idle()
        game.findViewById<View>(ResourceIds.settings_settings_menu).performClick()
        idle()
        val euRow = game.supportFragmentManager.findFragmentByTag("menu_detail_fragment")!!.requireView()
            .findViewById<View>(ResourceIds.layout_eu_data)
        assertEquals(View.VISIBLE, euRow.visibility)
        euRow.performClick()
        idle()
        val gate = ShadowDialog.getLatestDialog()
        val question = gate.findViewById<TextView>(ResourceIds.textViewQes).text.toString()
        val index = game.resources.getStringArray(ListResourceIds.parent_zone_questions).indexOf(question)
        val answer = game.resources.getStringArray(ListResourceIds.parent_zone_answers)[index]
        gate.findViewById<EditText>(ResourceIds.editTextQes).setText(if (rightly) answer else answer + "1")
        gate.findViewById<View>(ResourceIds.buttonPrimary).performClick()
        idle()
        return gate
    }

    @Test
    fun aWrongAnswerStopsItTheRightOneOpensTheDataActScreens() {
        startInGermany(handleInRange = false)
        val gate = openTheExportAnswering(rightly = false)

        assertTrue(gate.isShowing)
        assertNull(game.supportFragmentManager.findFragmentByTag("EuData"))
        assertNull(shadowOf(app()).peekNextStartedActivity())

        val question = gate.findViewById<TextView>(ResourceIds.textViewQes).text.toString()
        val index = game.resources.getStringArray(ListResourceIds.parent_zone_questions).indexOf(question)
        gate.findViewById<EditText>(ResourceIds.editTextQes).setText(game.resources.getStringArray(ListResourceIds.parent_zone_answers)[index])
        gate.findViewById<View>(ResourceIds.buttonPrimary).performClick()
        waitFor { shadowOf(app()).peekNextStartedActivity()?.component?.className == DataActActivity::class.java.name }
        assertTrue(game.supportFragmentManager.findFragmentByTag("EuData") is EUDataSelectProfileFragment)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}

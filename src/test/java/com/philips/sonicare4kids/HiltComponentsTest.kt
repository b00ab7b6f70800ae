package com.philips.sonicare4kids

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.setup.DeviceDetails
import com.philips.c2me.dataact.DataActActivity
import com.philips.c2me.dataact.DataActActivityInjector
import com.philips.c2me.dataact.devicefound.DeviceFoundScreenFragment
import com.philips.cl.di.ohc.kids.euData.EUDataActService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.AppStart
import start.Jobs.app

/** Hilt's components of OHCApplicationWithHilt, as the data-act screens the app starts use them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HiltComponentsTest {

    @Test
    fun theDataActActivityIsInjectedAndItsDeviceScreenListsTheExportsDevicesFromTheAppComponent() {
        val welcome = AppStart.start("ShowProfiles").last()
        EUDataActService.setSelectedDevice(DeviceDetails("Kids handle", 1, ColorDrawable(Color.BLUE), true, true))
        EUDataActService.createService(app(), EUDataActService.deviceList, {}, {})
        EUDataActService.launchDataAct(welcome, {})
        val activity = Robolectric.buildActivity(DataActActivity::class.java, shadowOf(app()).nextStartedActivity).setup().get()
        assertTrue(activity.generatedComponent() is DataActActivityInjector)

        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        host.navController.navigate(com.philips.c2me.dataact.R.id.actionToDirectFlow)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as DeviceFoundScreenFragment
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val root = ((screen.requireView() as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode
        assertTrue(all(root).any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Kids handle" } == true })
    }
}

/*
 * Renders DeviceRow for a single device inside DlsTheme and checks it through the Compose
 * semantics tree instead of views. The checkbox starts off, one click turns it on and sets the
 * device's selected flag, and the device name appears in exactly one node. nodes() idles the main
 * looper before each read, so composition and state changes are applied before the tree is
 * flattened.
 */
package com.philips.c2me.dataact.devicefound

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.philips.filament.themes.DlsTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceRowTest {

    private fun nodes(view: ComposeView): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        // Flattens the tree depth-first, with each node placed before its descendants.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The ComposeView's first child is cast to RootForTest to reach the semantics owner and
        // its root node.
        return all((view.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode)
    }

    @Test
    fun theDeviceCheckboxShowsAndTogglesItsStateAndShowsTheDeviceNameInTheTheme() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        val device = DeviceDetailsData("Kids handle", 1, ColorDrawable(Color.BLUE), true, true, false)
        view.setContent { DlsTheme { DeviceRow(2, device) } }

        // Looks the checkbox up again on each call, so every read sees the tree after
        // recomposition; single() fails if no node, or more than one node, is toggleable.
        fun checkbox() = nodes(view).single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertEquals(ToggleableState.Off, checkbox().config[SemanticsProperties.ToggleableState])
        // Invokes the node's click action directly instead of dispatching a touch.
        checkbox().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(ToggleableState.On, checkbox().config[SemanticsProperties.ToggleableState])
        assertTrue(device.isDeviceSelected)
        // The name must appear in exactly one node; a second copy would make the count 2.
        assertEquals(1, nodes(view).count { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Kids handle" } == true
        })
    }
}

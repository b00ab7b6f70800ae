/*
 * Renders the device-found screens in Jetpack Compose. One composable shows a single found device,
 * and another shows a scrollable row of several. Both build on a shared details block made of the
 * device image, its connection status and its name. Selection is stored in each
 * DeviceDetailsData's isDeviceSelected flag: the single-device view sets it to true, and each
 * multi-device row's checkbox toggles it. Image and name widths come from imageSizes and
 * imageWidth, which scale with screen width in landscape and use fixed sizes in portrait.
 */
package com.philips.c2me.dataact.devicefound

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import display.Orientation
import coil.compose.rememberAsyncImagePainter
import app.setup.AppState
import analytics.Analytics
import arrangement.VerticalSpacing
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.util.MeasuredRow
import com.philips.c2me.dataact.util.getBottomSpacing
import androidx.compose.runtime.currentComposer
import com.philips.filament.components.checkbox.DlsCheckbox
import com.philips.filament.components.checkbox.LocalCheckboxTokens
import com.philips.filament.themes.DlsTheme

@Composable
fun DeviceContent(device: DeviceDetailsData) {
    // Keyed on a constant, so the analytics event is sent once when this composable enters the
    // composition, not on every recomposition.
    LaunchedEffect(true) {
        Analytics.track(
            AppState.configuration.analytics,
            "Data Extract Product Found"
        )

    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(DlsTheme.INSTANCE.getColors(currentComposer, 0).default.surface.main),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is written during composition, so it runs again on each recomposition. With a
        // single device there is no checkbox, and the device is always marked selected.
        device.isDeviceSelected = true
        // A count of 1 sizes the image and name as one item, so in landscape imageWidth divides by
        // 2.
        DeviceDetails(1, device)
    }
}

@Composable
fun DeviceDetails(count: Int, deviceDetails: DeviceDetailsData) {
    val isLandscape = Orientation.isLandscape(LocalConfiguration.current)

    // statusStrings is evaluated once for each half of the pair. Both calls read the same flags in
    // the same composition, so they agree.
    val mColor = statusStrings(deviceDetails).first
    val mText = statusStrings(deviceDetails).second
    DeviceImage(count, deviceDetails.image)

    Row(modifier = Modifier.padding(horizontal = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 10dp circular dot tinted with the colour resource chosen by statusStrings, placed
        // before the status text.
        Image(
            painter = painterResource(R.drawable.connected_status_icon),
            contentDescription = "",
            modifier = Modifier
                .size(10.dp)
                .testTag(stringResource(R.string.status_connected))
                .clip(CircleShape),
            colorFilter = ColorFilter.tint(colorResource(mColor)),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(2.dp))
        Text(
            text = stringResource(mText),
            color = DlsTheme.INSTANCE.getColors(currentComposer, 0).default.text.secondary,
            textAlign = TextAlign.Center,
            style = DlsTheme.INSTANCE.getTypography(currentComposer, 0).captionMedium
        )
    }

    // In landscape the name is as wide as the image (imageWidth minus 8dp), so long names wrap
    // under it. In portrait the width is fixed at 192dp.
    Text(
        text = deviceDetails.name,
        modifier = Modifier.width(if (isLandscape) imageSizes(count, true).first else 192.dp),
        color = DlsTheme.INSTANCE.getColors(currentComposer, 0).default.text.primary,
        textAlign = TextAlign.Center,
        style = DlsTheme.INSTANCE.getTypography(currentComposer, 0).bodyMedium
    )
}

@Composable
fun DeviceImage(itemSize: Int, image: Drawable?) {
    // Coil wraps the already-loaded Drawable in a painter that is remembered across
    // recompositions.
    val painter = rememberAsyncImagePainter(model = image)
    val isLandscape = Orientation.isLandscape(LocalConfiguration.current)
    val context = LocalContext.current
    // itemSize is the number of devices on screen. It only matters in landscape, where it picks
    // the width divisor.
    val sizes = imageSizes(itemSize, isLandscape)
    Image(
        painter = painter,
        contentScale = ContentScale.Fit,
        contentDescription = context.getString(R.string.product_connected_screen_image),
        modifier = Modifier
            .width(sizes.first)
            .height(sizes.second).testTag(stringResource(R.string.product_connected_screen_image))
    )
    Spacer(Modifier.height(4.dp))
}

@Composable
fun MultipleDevicesScrollView(devices: SnapshotStateList<DeviceDetailsData>) {
    // Keyed on a constant like the single-device event, so it fires once per entry into the
    // composition.
    LaunchedEffect(true) {
        Analytics.track(
            AppState.configuration.analytics,
            "Multiple Products found"
        )
    }
    // More than two devices fill the full width and start after the getBottomSpacing inset. One or
    // two devices are centred in a box at their own size.
    if (devices.size > 2) {
        MeasuredRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(DlsTheme.INSTANCE.getColors(currentComposer, 0).default.surface.main)
                .verticalScroll(rememberScrollState())
                .padding(start = getBottomSpacing())
        ) {
            // Every row receives the list size rather than its index, so all rows get the same
            // width.
            devices.forEach { device ->
                DeviceRow(devices.size, device)
            }
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            MeasuredRow(
                modifier = Modifier
                    .wrapContentSize()
                    .background(DlsTheme.INSTANCE.getColors(currentComposer, 0).default.surface.main)
                    .verticalScroll(rememberScrollState())
            ) {
                devices.forEach { device ->
                    DeviceRow(devices.size, device)
                }
            }
        }
    }
}

@Composable
fun DeviceRow(listSize: Int, deviceDetails: DeviceDetailsData) {

    val dlsCheckboxTokens = LocalCheckboxTokens.current
    val configuration = LocalConfiguration.current
    var deviceRowModifier = Modifier
        .fillMaxSize()
        .background(DlsTheme.INSTANCE.getColors(currentComposer, 0).default.surface.main)
    // In landscape each row gets a fixed width from imageWidth so several fit side by side. In
    // portrait the row fills the available space.
    if (Orientation.isLandscape(configuration)) {
        deviceRowModifier =
            Modifier
                .width(imageWidth(listSize))
                .fillMaxHeight()
                .background(DlsTheme.INSTANCE.getColors(currentComposer, 0).default.surface.main)
    }
    // remember keeps a single arrangement instance across recompositions of this row.
    val spacing = remember {
        VerticalSpacing.spacedBy(4.dp)
    }
    Column(
        modifier = deviceRowModifier,
        verticalArrangement = spacing,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))
        DeviceDetails(listSize, deviceDetails)

        // Seeded from the data object only on first composition. rememberSaveable then keeps the
        // value across configuration changes, so later writes to isDeviceSelected made elsewhere
        // do not reach this state.
        var isChecked by rememberSaveable { mutableStateOf(deviceDetails.isDeviceSelected) }
        // The row carries the checkbox semantics; the checkbox itself is hidden from accessibility.
        Row(
            modifier = Modifier
                .toggleable(
                    value = isChecked,
                    role = Role.Checkbox,
                    onValueChange = {
                        isChecked = it
                        deviceDetails.isDeviceSelected = it
                    }
                )
                .semantics(mergeDescendants = true) {
                    // Adds a label for the click action on the merged node without supplying a
                    // handler. The actual toggling comes from the toggleable modifier above, which
                    // writes both the local state and the data object.
                    onClick(label = "clickLabel", action = null)
                },
            horizontalArrangement = Arrangement.spacedBy(dlsCheckboxTokens.size.horizontalGap),
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // Its onClick mirrors the row's toggle, updating the local state and isDeviceSelected
            // together so the two stay equal.
            DlsCheckbox(
                checked = isChecked,
                onClick = {
                    isChecked = !isChecked
                    deviceDetails.isDeviceSelected = isChecked
                },
                modifier = Modifier
                    .size(24.dp)
                    .clearAndSetSemantics { }
            )
        }
    }


}

/**
 * Maps the device flags to a pair of colour and string resources. An inactive device shows the
 * inactive status whatever its connection. An active device shows connected only when
 * isDeviceConnected is true; otherwise it keeps the not-connected defaults.
 */
private fun statusStrings(deviceDetailsData: DeviceDetailsData): Pair<Int, Int> {
    var mColor = R.color.disconnected_status
    var mText = R.string.status_not_connected
    if (deviceDetailsData.isActiveDevice) {
        if (deviceDetailsData.isDeviceConnected) {
            mColor = R.color.connected_status
            mText = R.string.status_connected
        }
    } else {
        mColor = R.color.inactive_status
        mText = R.string.status_inactive
    }
    return Pair(mColor, mText)
}

@Composable
private fun imageWidth(itemSize: Int): Dp {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val spacing = getBottomSpacing()
    // The screen width minus the inset is divided by 2.5 when there are more than two items, and
    // by 2 otherwise. For example, an 800dp screen with a 16dp inset gives 313.6dp per row for
    // three devices and 392dp for two.
    return (screenWidth.dp - spacing) / if (itemSize > 2) 2.5f else 2f
}

@Composable
private fun imageSizes(itemSize: Int, isLandscape: Boolean): Pair<Dp, Dp> {
    // Landscape returns the row width less 8dp with a fixed 192dp height, so 313.6dp becomes
    // 305.6dp. Portrait always returns 18dp by 48dp, whatever the count.
    return if (isLandscape) {
        val width = imageWidth(itemSize)
        Pair(width - 8.dp, 192.dp)
    } else
        Pair(18.dp, 48.dp)
}

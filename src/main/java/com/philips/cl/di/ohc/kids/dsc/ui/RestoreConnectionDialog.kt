/*
 * Shows a connection-error popup as a DialogFragment whose content is built in Jetpack Compose.
 * The popup has a ribbon banner with a title, a no-connection picture, two scrollable description
 * texts and a close button in the top-end corner. onCreateView hides the fragment's own dialog
 * chrome and returns a ComposeView. That view opens a Compose Dialog, sized by the isPhone flag,
 * which renders dialogLayout. The three texts are read lazily on first composition. The close
 * button, back press and outside tap each call dismiss() and then the optional listener.
 */
package com.philips.cl.di.ohc.kids.dsc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.DialogFragment
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.R

class RestoreConnectionDialog : DialogFragment() {
    // Texts come from the arguments and fall back to localized resource strings.
    val primaryText: String? by lazy {
        // requireArguments throws if no arguments bundle was set, so the fragment needs one even
        // when every text falls back. The fallback also needs the context's Resources to be a
        // CustomResource, or the cast throws.
        val bundle = requireArguments()
        bundle.getString("dialogPrimaryText")
            ?: ((context?.resources as CustomResource).getResString("connection_error_popup_title"))
    }
    val secondaryText: String? by lazy {
        val bundle = requireArguments()
        bundle.getString("dialogSecondaryText")
            ?: ((context?.resources as CustomResource).getResString("connection_error_popup_description_one"))
    }
    /**
     * The title's fallback key is connection_error_popup_description_two, as written.
     */
    val titleText: String? by lazy {
        val bundle = requireArguments()
        bundle.getString("dialogTitleText")
            ?: ((context?.resources as CustomResource).getResString("connection_error_popup_description_two"))
    }
    /**
     * This is a plain field, not saved state, so a fragment recreated by the system starts with no
     * listener.
     */
    var listener: DismissListener? = null

    @Composable
    fun dialogLayout() {
        // remember keeps one interaction source across recompositions, so clickable and
        // collectIsPressedAsState below watch the same instance.
        val interactionSource by remember { mutableStateOf(MutableInteractionSource()) }

        // The close button is composed after the Row, so it draws over the card and is aligned to
        // the Box's top-end corner.
        Box(modifier = Modifier.fillMaxWidth()) {
            Row {
                // This left strip holds the ribbon's tail pieces, each 2% of the width. Its 32dp
                // top padding matches the front banner's offset: 16dp card padding plus 16dp inner
                // padding. That lets the fold sit under the banner's start.
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 32.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                ) {
                    Image(
                        painter = painterResource(R.drawable.tip_title_banner_overlay),
                        contentDescription = "banner",
                        modifier = Modifier.fillMaxHeight(0.145f).fillMaxWidth(0.02f),
                        contentScale = ContentScale.FillBounds
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_ribbon_background_fold),
                        contentDescription = "fold background",
                        modifier = Modifier.fillMaxWidth(0.02f),
                        contentScale = ContentScale.FillHeight
                    )
                }
                // The card has no start padding, so it meets the ribbon strip. Its 16dp top and
                // end margins leave room for the close button overlapping the corner.
                Box(
                    modifier = Modifier.fillMaxSize()
                        .padding(
                            start = 0.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                        .background(
                            color = colorResource(
                                id = R.color.brushing_session_kids_name
                            ),
                            shape = RoundedCornerShape(16.dp)
                        )
                ) {
                    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                        Box(
                            modifier = Modifier
                                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // FillBounds stretches the banner to 80% of the width and 15% of the
                            // height, ignoring the drawable's aspect ratio.
                            Image(
                                painter = painterResource(id = R.drawable.tip_title_banner_front),
                                contentDescription = "text background",
                                modifier = Modifier.fillMaxWidth(0.8f).fillMaxHeight(0.15f),
                                contentScale = ContentScale.FillBounds
                            )
                            // Dp.toSp divides by the font scale, which cancels the user's
                            // font-size setting. For example, 20dp at font scale 1.5 gives about
                            // 13.3sp, and that still renders at 20dp.
                            val titleTextSize = dimensionResource(R.dimen.onboarding_dialog_title_fix)
                            val titleFontSize = LocalDensity.current.run { titleTextSize.toSp() }
                            // The !! throws if both the argument and the resource fallback are
                            // null. The same holds for the two texts below.
                            Text(
                                text = titleText!!,
                                color = Color.White,
                                fontSize = titleFontSize,
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(R.dimen.fourty_dp),
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    )
                                    .align(Alignment.CenterStart)
                                    .fillMaxWidth(0.7f)
                            )
                        }
                        // The picture takes 30% of the row width, and the text column gets the
                        // rest of the card's remaining height.
                        Row(
                            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_no_connection),
                                contentDescription = "no connection image",
                                modifier = Modifier.fillMaxWidth(0.3f).wrapContentSize()
                                    .align(Alignment.CenterVertically).padding(
                                        start = 0.dp,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 16.dp
                                    ),
                                alignment = Alignment.Center
                            )

                            // verticalScroll lets long texts scroll inside the fixed dialog
                            // height. The centred arrangement only shows when the texts are
                            // shorter than the column.
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                            ) {
                                // The dimension's raw number is used as sp, so these texts grow
                                // with the user's font scale, unlike the title.
                                Text(
                                    text = primaryText!!,
                                    color = Color.Black,
                                    fontSize = dimensionResource(R.dimen.onboarding_dialog_desc).value.sp,
                                    modifier = Modifier.padding(
                                        start = dimensionResource(R.dimen.fourty_dp),
                                        top = 0.dp,
                                        end = dimensionResource(R.dimen.fourty_dp),
                                        bottom = 24.dp
                                    ).fillMaxWidth()
                                )
                                Text(
                                    text = secondaryText!!,
                                    color = Color.Black,
                                    fontSize = dimensionResource(R.dimen.onboarding_dialog_desc).value.sp,
                                    modifier = Modifier.padding(
                                        start = dimensionResource(R.dimen.fourty_dp),
                                        top = 0.dp,
                                        end = dimensionResource(R.dimen.fourty_dp),
                                        bottom = 24.dp
                                    ).fillMaxWidth()
                                )
                            }
                        }
                    }
                }
            }
            // The pressed state picks the drawable. indication = null removes the ripple, so the
            // drawable swap is the only press feedback.
            val isPressed by interactionSource.collectIsPressedAsState()
            Image(
                painter = painterResource(id = if (isPressed) R.drawable.red_pressed else R.drawable.red_normal),
                contentDescription = "cross icon",
                modifier = Modifier
                    .width(dimensionResource(R.dimen.closebtn_width))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // dismiss() comes first, so the listener runs after the dismissal has been
                        // requested.
                        dismiss()
                        listener?.onDismiss()
                    }
                    .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }

    /**
     * This is called after the dialog has been asked to dismiss, whether by the close button, back
     * press or outside tap.
     */
    interface DismissListener {
        fun onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView emits only a Compose Dialog, which opens its own window. The fragment's
        // dialog is made titleless and transparent so no empty frame shows behind it.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return ComposeView(requireContext()).apply {
            setContent {
                // onDismissRequest fires for back press and outside taps, as enabled below.
                // usePlatformDefaultWidth = false lets the Surface fractions set the width instead
                // of the platform's default dialog width.
                Dialog(
                    onDismissRequest = {
                        dismiss()
                        listener?.onDismiss()
                    },
                    properties = DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = true,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    // Phones get 70% width and 80% height, other devices 60% by 60%. Because the
                    // check compares with true, a missing activity falls to the non-phone sizes.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth(if (activity?.resources?.getBoolean(R.bool.isPhone) == true) .7f else 0.6f)
                            .fillMaxHeight(if (activity?.resources?.getBoolean(R.bool.isPhone) == true) .8f else 0.6f),
                        color = Color.Transparent
                    ) {
                        dialogLayout()
                    }
                }
            }
        }
    }
}

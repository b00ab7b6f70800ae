/*
 * Draws the body of a parental alert as a Compose layout and reports taps through the callbacks it
 * is given. The caller owns every string and every action, and the only state kept here is the
 * message's remembered scroll position. Taps on the close icon, the negative button and the
 * positive button each call their own lambda. Every margin, text size and button width comes from
 * dimension resources.
 */
package com.philips.cl.di.ohc.kids.uiUtils.parentalAlertDialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.philips.cl.di.ohc.kids.R

/**
 * Builds the dialog body: close icon, bold title, scrollable message and an end-aligned button
 * row. A null positiveButtonText leaves out the positive button, and only the negative button is
 * shown. Title and message sizes take a dimension's numeric value as sp, so a 20dp resource gives
 * 20sp text that scales with the user's font setting.
 */
@Composable
fun dialogLayout(
    title: String,
    message: String,
    positiveButtonText: String?,
    negativeButtonText: String,
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    // The Box fills the width and centres its content, so the Column inside sits in the middle
    // when its content is narrower than the Box.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
    ) {
        // The same margin resource is used again for the inner side padding, both spacers and the
        // button row's end padding, so changing it moves all of that spacing together.
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.parental_alert_dialog_margin))) {
            // The close icon sits inside the outer padding only, so it lines up one margin further
            // out than the text. Its click calls onDismiss, which is separate from the negative
            // button's callback.
            Image(painterResource(R.drawable.baseline_clear_black_18dp), contentDescription = "CrossIcon",
                modifier = Modifier.align(Alignment.End).clickable(onClick = { onDismiss() })
            )
            // The top padding is zero so the title sits right under the close icon. The start and
            // end padding add a second margin, so with a 16dp margin the text starts 32dp from the
            // Box edge.
            Column(modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.parental_alert_dialog_margin),
                        end = dimensionResource(R.dimen.parental_alert_dialog_margin),
                        top = 0.dp
                    ).fillMaxWidth()
                ) {
                // Title
                Text(text = title, modifier = Modifier.fillMaxWidth(),
                    fontSize = dimensionResource(R.dimen.parental_alert_dialog_title_text_size).value.sp,
                    fontWeight = FontWeight.Bold)
                // After this spacer, the message is sized to 70% of the maximum height it is
                // offered (when that height is bounded) and scrolls inside that area, even when
                // the text is short.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.parental_alert_dialog_margin)))

                // Message
                Text(text = message, modifier = Modifier.fillMaxWidth().fillMaxHeight(0.7f).verticalScroll(rememberScrollState()),
                    fontSize = dimensionResource(R.dimen.parental_alert_dialog_desc_text_size).value.sp,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.parental_alert_dialog_margin)))

                // Button Layout
                Row(modifier = Modifier.fillMaxWidth().padding(top = 0.dp, start = 0.dp, end = dimensionResource(R.dimen.parental_alert_dialog_margin), bottom = 0.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Negative button
                    negativeButtonText?.let {
                        // negativeButtonText is a non-null String, so this let block always runs
                        // and the negative button is always shown. The label's white background
                        // covers only the text area, not the whole button.
                        Button(modifier = Modifier.widthIn(min = dimensionResource(R.dimen.parental_alert_dialog_button_default_width)),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(id = R.color.actionbar_background_end_color),
                                contentColor = Color.Black
                            ),
                            onClick = { onNegativeClick() }
                        ) { Text(text = it, modifier = Modifier.background(Color.White)) }
                    }
                    // This spacer is added even when there is no positive button, so the negative
                    // button then sits one button margin in from the row's end padding.
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.parental_alert_dialog_button_margin)))

                    // Positive button
                    positiveButtonText?.let {
                    // Because the row uses Arrangement.End, the positive button is placed after
                    // the negative one and ends up at the far end. It uses the same minimum width
                    // and colours as the negative button.
                    Button(modifier = Modifier.widthIn(min = dimensionResource(R.dimen.parental_alert_dialog_button_default_width)),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.actionbar_background_end_color),
                            contentColor = Color.Black
                        ),
                        onClick = { onPositiveClick() }
                    ) { Text(text = it, modifier = Modifier.background(Color.White)) }
                    }
                }
            }
        }
    }
}

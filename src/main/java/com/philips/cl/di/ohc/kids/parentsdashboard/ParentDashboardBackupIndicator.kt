/*
 * Draws the parents' dashboard backup banner, a card that holds a status text and a state icon.
 * ShowBackupBanner reads the backup state StateFlow from ParentDashboardViewmodel and recomposes
 * whenever the value changes. BackupStateBanner maps the Int to an icon by comparing it with
 * BRStates ordinals, and it hands the same Int to onClick when the card is tapped.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.R

@Composable
fun ShowBackupBanner(onClick: (Int) -> Unit) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so only
    // setBackupState calls on that same instance reach this banner.
    val viewModel: ParentDashboardViewmodel = viewModel()
    // Starts at the view model's initial 0 and recomposes on each later value.
    val backupState = viewModel.getBackupState().collectAsState()
    BackupStateBanner(onClick, backupState.value)
}

@Composable
fun BackupStateBanner(onClick: (Int) -> Unit, backupState: Int) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(backupState) }
            .clip(
                RoundedCornerShape(
                    0.dp,
                    0.dp,
                    dimensionResource(R.dimen.reg_dimen_12dp),
                    dimensionResource(R.dimen.reg_dimen_12dp)
                )
            )
            .background(Color(0xFFBCEAE3))
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = dimensionResource(R.dimen.padding_3dp),
                bottom = dimensionResource(R.dimen.five_dp)
            ),
        shape = RoundedCornerShape(
            0.dp,
            0.dp,
            dimensionResource(R.dimen.reg_dimen_12dp),
            dimensionResource(R.dimen.reg_dimen_12dp)
        ),
        backgroundColor = colorResource(R.color.viewpager_layout_bg),
        elevation = 4.dp
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The text key is the same for every state, so only the icon shows the state; the !!
            // below throws NullPointerException if the lookup returns null.
            val statusText = (LocalContext.current.resources as CustomResource).getResString("OnBoardingPopUp_3")
            // With the view model's initial 0, the icon is whichever branch matches ordinal 0, or
            // the off icon if no branch does.
            val resource: Painter = when (backupState) {
                ParentsDashboardFragment.BRStates.IN_PROGRESS.ordinal -> {
                    painterResource(R.drawable.ic_br_inprogress)
                }
                ParentsDashboardFragment.BRStates.COMPLETED.ordinal -> {
                    painterResource(R.drawable.ic_br_complete)
                }
                ParentsDashboardFragment.BRStates.FAILED.ordinal -> {
                    painterResource(R.drawable.ic_br_failed)
                }
                else -> {
                    painterResource(R.drawable.ic_br_off)
                }
            }
            // The 0.8 and 0.2 weights split the row width 4:1 between text and icon.
            // horizontalScroll lets long text scroll sideways instead of wrapping. The font size
            // reuses the dimension's number as sp, so an 18dp dimension gives 18sp, which then
            // scales with the user's font setting.
            Text(
                text = statusText!!,
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .weight(0.8f)
                    .padding(dimensionResource(R.dimen.reg_dimen_16dp)),
                textAlign = TextAlign.Center,
                color = colorResource(R.color.add_reward_user_status_color),
                fontSize = dimensionResource(R.dimen.textsize_one).value.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h2
            )
            // The content description is the same fixed English string for every state.
            Image(
                painter = resource,
                contentDescription = "backup indicator",
                modifier = Modifier
                    .weight(.2f)
            )
        }
    }
}

/*
 * Renders one of four branches from AppState's progress flow inside a full-size column. The caller
 * supplies the navigation lambdas, and the screen itself writes progress only when the
 * interruption dialog is dismissed.
 */
package com.philips.c2me.dataact.preparingData

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.setup.AppState
import app.setup.InstallProgress
import com.philips.c2me.dataact.util.getTopSpacing
import com.philips.c2me.dataact.util.toPreparationStageData
import com.philips.c2me.dataact.viewmodel.DataActViewModel

/**
 * The preparing-data screen follows AppState's progress: while a stage runs it shows that stage's
 * texts with a progress bar and the Cancel flow (onBack leaves through it); an interruption shows
 * the InterruptionDialog (restart runs onRestart, exit leaves through onBack); Finished runs
 * onReady once.
 */
@Composable
internal fun PreparingDataScreen(
    viewModel: DataActViewModel,
    onBack: () -> Unit,
    onReady: () -> Unit,
    onRestart: () -> Unit,
) {
    // collectAsState recomposes the screen on each new progress value.
    val progress by AppState.progressFlow.collectAsState()
    Column(modifier = Modifier.fillMaxSize().padding(top = getTopSpacing())) {
        // Bound to a local so that the when branches can smart-cast it.
        when (val state = progress) {
            is InstallProgress.InProgress -> {
                val data = toPreparationStageData(state.stage)
                Column(modifier = Modifier.weight(1f).padding(horizontal = 32.dp)) {
                    data.title?.let { Text(it, fontWeight = FontWeight.Bold) }
                    Spacer(Modifier.height(8.dp))
                    data.subTitle?.let { Text(it) }
                    Spacer(Modifier.height(8.dp))
                    data.description?.let { Text(it) }
                    Spacer(Modifier.height(24.dp))
                    // Indeterminate: no fraction is passed, so the bar only shows that work is
                    // running.
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
                showDeleteFlow(onBackPressed = onBack)
            }

            is InstallProgress.Interrupted -> {
                Spacer(Modifier.weight(1f))
                // Dismissing sets progress to Initial, which lands in the else branch below: an
                // empty area above the delete flow.
                InterruptionDialog(
                    dataPreparationState = state,
                    dismissDialog = { AppState.updateProgress(InstallProgress.Initial) },
                    onRestart = onRestart,
                    exitFlow = onBack,
                )
            }

            // Keyed on the state, so onReady runs once on entering Finished, and later
            // recompositions while still Finished do not repeat it. Nothing else is drawn in this
            // branch.
            InstallProgress.Finished -> LaunchedEffect(state) { onReady() }

            else -> {
                // Covers Initial and any other state: empty space above the delete flow.
                Spacer(Modifier.weight(1f))
                showDeleteFlow(onBackPressed = onBack)
            }
        }
    }
}

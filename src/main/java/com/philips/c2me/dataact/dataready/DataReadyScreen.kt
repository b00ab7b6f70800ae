/*
 * Composes the data-ready screen and its ready item. The screen triggers zipping through the view
 * model and switches its list item and button on AppState's result flow. The item builds its texts
 * from the completed download stage.
 */
package com.philips.c2me.dataact.dataready

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.setup.AppState
import app.setup.DownloadState
import app.setup.ZipState
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.util.getTopSpacing
import com.philips.c2me.dataact.util.toPreparationStageData
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import com.philips.filament.components.button.DlsButton

/**
 * The data-ready screen asks for the zip on entry; it shows the progress item until the zip is
 * made, then the ready item, and Continue (enabled once the zip exists) runs onContinueClicked.
 */
@Composable
internal fun DataReadyScreen(viewModel: DataActViewModel, onContinueClicked: () -> Unit) {
    // Keyed on Unit, so it fires once when the screen enters composition, not on each
    // recomposition; a recreated view asks again.
    LaunchedEffect(Unit) { viewModel.postZipEvent() }
    val result by AppState.resultFlow.collectAsState()
    // Any result other than ZipSuccess, including a failure, keeps the progress item and shows no
    // Continue button.
    val zipped = result == ZipState.ZipSuccess
    Column(modifier = Modifier.fillMaxSize().padding(top = getTopSpacing())) {
        // weight(1f) gives the list the height left over, which keeps the button at the bottom.
        LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 32.dp)) {
            if (zipped) {
                item(content = DataReadyComposables.ListItemContent)
            } else {
                item { DataReadyComposables.lambda1() }
            }
        }
        if (zipped) {
            DlsButton(
                onClick = onContinueClicked,
                labelString = stringResource(R.string.continue_text),
                modifier = Modifier.padding(32.dp, 0.dp, 32.dp, 40.dp),
                isFullWidth = true,
            )
        }
    }
}

/** The ready item: the completed stage's title, subtitle and description. */
@Composable
internal fun DataReadyListItem() {
    // Always uses the DownloadComplete stage's texts, whatever the actual state, because
    // DataReadyScreen shows this item only after ZipSuccess.
    val data = toPreparationStageData(DownloadState.DownloadComplete)
    Column {
        // Each text is drawn only when non-null, but the spacers are always drawn, so a missing
        // subtitle still leaves 16 dp between title and description.
        data.title?.let { Text(it, fontWeight = FontWeight.Bold) }
        Spacer(Modifier.height(8.dp))
        data.subTitle?.let { Text(it) }
        Spacer(Modifier.height(8.dp))
        data.description?.let { Text(it) }
    }
}

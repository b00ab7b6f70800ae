/*
 * Composes the introduction screen and two parts that other screens reuse: the shared
 * Continue/Exit foot and the introduction item. The last part of the item is supplied by the host
 * through the launch state.
 */
package com.philips.c2me.dataact.introduction.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.setup.AppState
import app.setup.OnboardingState
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.util.getTopSpacing
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant

/**
 * The introduction screen: the introduction item in a list, then Continue and Exit.
 */
@Composable
internal fun IntroductionScreenView(exitDataActOnClick: () -> Unit, continueButtonOnClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(top = getTopSpacing())) {
        // weight(1f) keeps the buttons pinned under the list, whatever its length.
        LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 32.dp)) {
            item(content = IntroductionScreenComposables.content)
        }
        // This screen takes exit first but the foot takes continue first, so the arguments are
        // swapped here.
        ContinueAndExitButtons(continueButtonOnClick, exitDataActOnClick)
    }
}

/** The data-act screens' foot: Continue, then the outlined Exit. */
@Composable
internal fun ContinueAndExitButtons(continueOnClick: () -> Unit, exitOnClick: () -> Unit) {
    // Padding is 32 dp at the sides and 40 dp below; the file-found and data-ready screens use the
    // same values, so their buttons line up.
    Column(modifier = Modifier.padding(32.dp, 0.dp, 32.dp, 40.dp)) {
        DlsButton(
            onClick = continueOnClick,
            labelString = stringResource(R.string.continue_text),
            isFullWidth = true,
        )
        Spacer(Modifier.height(8.dp))
        DlsButton(
            onClick = exitOnClick,
            variant = DlsButtonVariant.Outline,
            labelString = stringResource(R.string.exit_text),
            isFullWidth = true,
        )
    }
}

/** The introduction item: title and description, then the host app's own introduction content. */
@Composable
internal fun IntroductionScreenItem() {
    // The host part appears only when the launch state is Introduction with a non-null
    // introScreenDesc. Otherwise the cast or null-safe call skips it, leaving just the trailing 16
    // dp spacer.
    Column {
        Text(stringResource(R.string.introduction_screen_title_text), fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.introduction_screen_desc_text))
        Spacer(Modifier.height(16.dp))
        (AppState.launchState as? OnboardingState.Introduction)?.introScreenDesc?.invoke()
    }
}

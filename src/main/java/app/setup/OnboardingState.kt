package app.setup

import androidx.compose.runtime.Composable

/**
 * Introduction is the only state; its optional content is drawn on the introduction screen.
 */
sealed class OnboardingState {
    data class Introduction(val introScreenDesc: (@Composable () -> Unit)? = null) : OnboardingState()
}

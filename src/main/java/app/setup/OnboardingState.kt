package app.setup

import app.achievements.AchievementsFragment

/**
 * INTRODUCTION is the only state, and its fragment defaults to null.
 */
sealed class OnboardingState {
    data class INTRODUCTION(val introScreenDesc: AchievementsFragment? = null) : OnboardingState()
}

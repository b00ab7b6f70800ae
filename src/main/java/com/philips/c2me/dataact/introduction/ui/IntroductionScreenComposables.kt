package com.philips.c2me.dataact.introduction.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds the introduction item as a lazy-list item lambda for callers that build the list.
 */
object IntroductionScreenComposables {

    // Lazy-list item content of the introduction screen
    val content: @Composable LazyItemScope.() -> Unit = {
        IntroductionScreenItem()
    }
}

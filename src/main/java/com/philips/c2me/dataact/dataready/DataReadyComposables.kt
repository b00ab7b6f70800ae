/*
 * Holds two composable lambdas: one shows a ProgressListView, and the other renders
 * DataReadyListItem as lazy-list item content.
 */
package com.philips.c2me.dataact.dataready

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import components.ProgressListView

internal object DataReadyComposables {
        val lambda1: @Composable () -> Unit = {
            ProgressListView()
        }

        val ListItemContent: @Composable LazyItemScope.() -> Unit = {
            DataReadyListItem()
        }
}

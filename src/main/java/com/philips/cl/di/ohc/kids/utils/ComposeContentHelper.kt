package com.philips.cl.di.ohc.kids.utils

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.philips.cl.di.ohc.kids.parentsdashboard.showBackupBanner
import com.philips.cl.di.ohc.kids.parentsdashboard.showBrushHeadBanner

object ComposeContentHelper {
    /**
     * Each call replaces whatever content the view already shows, so setting it again swaps the
     * banner rather than stacking a second one.
     */
    fun setBackupBannerComposable(view: ComposeView, onClick: (Boolean) -> Unit) {
        view.setContent {
            showBackupBanner(onClick)
        }
    }

    /**
     * The context is captured by the composition for as long as this content stays set on the
     * view.
     */
    fun setBrushHeadNotificationContent(view: ComposeView, applicationContext: Context, onClick: (Boolean, Boolean) -> Unit) {
        view.setContent {
            showBrushHeadBanner(applicationContext, onClick)
        }
    }
}

/*
 * Lets view-based screens host the parents-dashboard banner composables inside a ComposeView. Each
 * call replaces the view's content with one banner and passes the click callback straight through,
 * and the brush-head banner also gets the application context.
 */
package com.philips.cl.di.ohc.kids.utils

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.parentsdashboard.BannerStates
import com.philips.cl.di.ohc.kids.parentsdashboard.ShowBackupBanner
import com.philips.cl.di.ohc.kids.parentsdashboard.ShowBrushHeadBanner

object ComposeContentHelper {
    fun setBackupBannerComposable(view: ComposeView, onClick: (Int) -> Unit) {
        view.setContent {
            ShowBackupBanner(onClick)
        }
    }

    fun setBrushHeadNotificationContent(view: ComposeView, applicationContext: Context, onClick: (BannerStates, Profile) -> Unit) {
        view.setContent {
            ShowBrushHeadBanner(applicationContext, onClick)
        }
    }
}

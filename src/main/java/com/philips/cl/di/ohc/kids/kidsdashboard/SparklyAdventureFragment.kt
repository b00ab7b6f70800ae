/*
 * Offers a single dentist-visit story page in the shared pager, with no palette. Choosing it
 * tracks the page and starts the adventure by broadcasting an intent that carries the profile.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard

import android.content.Intent
import com.philips.cl.di.ohc.kids.KidsResourceIds
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker

class SparklyAdventureFragment : BaseViewPagerFragment() {
    override fun getItems(): List<ViewPagerAdapterItem> = listOf(
        ViewPagerAdapterItem(KidsResourceIds.sparkly_visit_dentist,
            "sparkly_adventure_goes_to_dentist", analyticsTag = "Sparkly goes to the dentist")
    )

    override fun getButtonText(): String {
        return (resources as CustomResource).getResString("sparkly_dentist_visit_start")
    }

    override fun onItemSelected(item: ViewPagerAdapterItem) {
        AnalyticsTracker.trackPage(item.analyticsTag)
        val intent = Intent("com.philips.sonicare4kids.SHOW_GAMING_SPARKLY_ADVENTURE")
        // Limits delivery to receivers inside this app's own package.
        intent.setPackage(requireContext().packageName)
        intent.putExtra("activeProfile", profile)
        requireContext().sendBroadcast(intent)
    }

    override fun shouldShowPalette(): Boolean = false
}

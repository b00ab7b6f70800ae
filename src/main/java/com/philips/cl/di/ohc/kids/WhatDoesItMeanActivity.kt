/*
 * Hosts a full-screen, untitled screen whose single container shows the fragment that
 * `WhatDoesThisMeanFragment().newInstance("Analytics")` returns. `onCreate` sets up the window,
 * the theme and the layout, then calls `showAnalyticsFragment`. `getResources` hands every caller
 * a `CustomResource`, so fragments inside read their strings through it.
 */
package com.philips.cl.di.ohc.kids

import android.content.res.Resources
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.hamburgerMenu.WhatDoesThisMeanFragment
import com.philips.platform.uid.thememanager.AccentRange
import com.philips.platform.uid.thememanager.ContentColor
import com.philips.platform.uid.thememanager.NavigationColor
import com.philips.platform.uid.thememanager.UIDHelper
import com.philips.platform.uid.thememanager.ThemeConfiguration

class WhatDoesItMeanActivity : FragmentActivity() {

    /**
     * Replaces whatever is in the container and records the change on the back stack under `tag`,
     * so back brings the previous fragment back. `executePendingTransactions` runs the commit at
     * once, so the new fragment is attached before this method returns.
     */
    fun replaceFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(ResourceIds.what_does_this_mean_container, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Has no back-stack entry, so back does not return to an empty container from here. Runs on
     * every `onCreate`, including recreation.
     */
    fun showAnalyticsFragment() {
        val fragment = WhatDoesThisMeanFragment().newInstance("Analytics")
        supportFragmentManager.beginTransaction()
                .replace(ResourceIds.what_does_this_mean_container, fragment)
                .commit()
    }

    /**
     * Builds a new wrapper on each call, from the base assets, display metrics and configuration.
     */
    override fun getResources(): Resources {
        return CustomResource(super.getAssets(),
                super.getResources().displayMetrics,
                super.getResources().configuration,
                this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        // Done before `setContentView`, so the layout is inflated only after the theme is
        // configured.
        val themeConfig = ThemeConfiguration(this, ContentColor.ULTRA_LIGHT, NavigationColor.BRIGHT, AccentRange.BLUE)
        UIDHelper.init(themeConfig)
        setContentView(LayoutIds.activity_what_does_it_mean)
        showAnalyticsFragment()
    }
}

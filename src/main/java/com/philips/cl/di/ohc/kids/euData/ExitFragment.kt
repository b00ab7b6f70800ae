/*
 * Leaves the current screen by popping the activity's fragment back stack.
 */
package com.philips.cl.di.ohc.kids.euData

import androidx.fragment.app.FragmentActivity

fun exitFragment(activity: FragmentActivity) {
    activity.supportFragmentManager.popBackStack()
}

/*
 * Data for one pager page. fileName stays null for pages that have no asset file, such as the
 * dentist story.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard

data class ViewPagerAdapterItem(val imageResource: Int,
                             val title: String,
                             val fileName : String?= null,
                             val analyticsTag: String)

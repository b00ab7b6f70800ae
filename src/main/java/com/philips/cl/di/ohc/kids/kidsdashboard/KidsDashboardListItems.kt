/*
 * Immutable-display, mutable-progress row model for the kids dashboard list, carrying images,
 * unlock counts, award flags and a click callback.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard

import android.graphics.drawable.Drawable

/**
 * viewType is constrained by the ViewType annotation on the constructor parameter, backing field
 * and getter.
 */
data class KidsDashboardListItems(
    val title: String?,
    val image: Drawable?,
    var overlayImage: Drawable?,
    var unlockedItem: String?,
    var maxItem: String?,
    var showAwards: Boolean,
    var showSparkleOnClick: Boolean,
    val mClickListener: ActionCallback,
    @param:ViewType @field:ViewType @get:ViewType val viewType: Int
)

/*
 * Shows a non-cancelable analytics-consent dialog whose texts all come from `CustomResource` by
 * key. Each of its three buttons closes the dialog first and then tells the optional
 * `ClickHelper`. The "what does this mean" link opens `WhatDoesItMeanActivity`. `onViewCreated`
 * sizes the window to part of the screen width, locks cancellation, then wires the views.
 * `onResume` records a page view.
 */
package com.philips.cl.di.ohc.kids.coppa

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.philips.cl.di.ohc.kids.BoolRes
import com.philips.cl.di.ohc.kids.LayoutIds
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.ResourceIds
import com.philips.cl.di.ohc.kids.WhatDoesItMeanActivity
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.utils.ClickHelper

/**
 * The dialog does not act on the choice itself; it only passes it to `_clickHelper`.
 */
class ConsentDialogFragment(_clickHelper: ClickHelper?): DialogFragment() {

    /** The fragment manager recreates a showing dialog through this constructor. */
    constructor() : this(null)

    /**
     * Null when built through the no-argument constructor, in which case the button clicks only
     * dismiss.
     */
    private val clickHelper = _clickHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog has no clickHelper, and the recreated activity shows a new one, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * The host context's resources must be a `CustomResource`, since every text is looked up
     * through that cast by string key.
     */
    fun setupViews(view: View){
        val descText: TextView = view.findViewById(ResourceIds.textViewDesc)!!
        val textViewHead: TextView = view.findViewById(ResourceIds.textViewHead)!!
        textViewHead.text = (context?.resources as CustomResource).getResString("Analytics_Consent_Title")
        descText.text = (context?.resources as CustomResource).getResString("Analytics_Consent_Short_Desc")

        val textViewWhatItMeans: TextView = view.findViewById(ResourceIds.textViewWhatItMeans)!!
        textViewWhatItMeans.text = (context?.resources as CustomResource).getResString("What_does_this_mean")
        // ORs in the underline flag so the paint flags already set are kept.
        textViewWhatItMeans.setPaintFlags(textViewWhatItMeans.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        textViewWhatItMeans.setOnClickListener{

            // Opens the explanation screen on top without dismissing the dialog.
            startActivity(Intent(activity, WhatDoesItMeanActivity::class.java))
        }

        val buttonSecondary: Button = view.findViewById(ResourceIds.buttonSecondary)!!
        buttonSecondary.setText((context?.resources as CustomResource).getResString("NoThanks_Button"))
        // Every button dismisses before the callback runs, so the callback sees the dialog already
        // closing; each passes `true`.
        buttonSecondary.setOnClickListener{
            dismiss()
            clickHelper?.onClickNothanks(true)
        }

        val buttonPrimary: Button = view.findViewById(ResourceIds.buttonPrimary)!!
        buttonPrimary.setText((context?.resources as CustomResource).getResString("Accept_Button"))
        buttonPrimary.setOnClickListener{
            dismiss()
            clickHelper?.onAgree(true)
        }

        val buttonClose: ImageButton = view.findViewById(ResourceIds.buttonClose)!!
        buttonClose.setOnClickListener{
            dismiss()
            clickHelper?.onClickClose(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutIds.layout_parentaldialog, container, false)
    }

    /**
     * Runs on each resume, so returning from the explanation activity records the page again.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackPage("Help Improve the App")
    }

    /**
     * Takes 70% of screen width on phones and 60% otherwise; on a 1080 px wide screen that is 756
     * or 648 px. Height wraps the content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mResources = activity?.resources
        // If the fragment has no activity, `mResources` is null and the 60% branch is used.
        if (mResources != null && mResources.getBoolean(BoolRes.isPhone)) {
            val width = (resources.displayMetrics.widthPixels * 0.7f).toInt()
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setGravity(Gravity.CENTER)
        } else {
            val width = (resources.displayMetrics.widthPixels * 0.6f).toInt()
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        // With outside touch and back both disabled, only the three buttons or the recreation
        // check in `onCreate` close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        setupViews(view)
    }

}

/*
 * Shows a parental consent screen with localized texts and, on Accept or No Thanks, stores two
 * consents in sequence through SonicareConsentManger. It stores the COPPA consent first, then the
 * COPPA confirmation consent only if the first store succeeds. A progress overlay appears before
 * the first store and is hidden when either store fails or after the second succeeds. Once both
 * succeed, navigateBack either closes the hamburger menus, when the fragment was opened with a
 * fromPageName of Nudge, or loads the support detail screen.
 */
package com.philips.cl.di.ohc.kids.coppa

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ParentalConsentBinding
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.ResourceIds
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.gdpr.Consent
import com.philips.cl.di.ohc.kids.gdpr.SonicareConsentManger
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu
import com.philips.cl.di.ohc.kids.hamburgerMenu.SupportMenuDetailFragment
import com.philips.cl.di.ohc.kids.hamburgerMenu.WhatDoesThisMeanFragment
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper

class CoppaConsentFragment: Fragment(), View.OnClickListener {

    private val logTag: String = CoppaConsentFragment::class.java.simpleName
    /**
     * Stays empty unless the arguments carry fromPageName, and navigateBack compares it with Nudge
     * ignoring case.
     */
    private var fromPageName: String = ""
    private lateinit var binding: ParentalConsentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ParentalConsentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key check guards the non-null assertion below, and a missing key keeps the empty
        // default, which sends navigateBack to the support detail screen.
        if (arguments != null && arguments?.containsKey("fromPageName") == true) {
            fromPageName = arguments?.getString("fromPageName")!!
        }

        AnalyticsTracker.trackPage("Backup Updating Users")
        // Each cast requires the context's resources to be a CustomResource, and every text is
        // fetched by key through its getResString.
        binding.settingsBar.detailTitle.text = (context?.resources as CustomResource).getResString("Coppa_Consent_Title")
        binding.consentDescription.text = (context?.resources as CustomResource).getResString("Coppa_Consent_prv_Consent_Text1")
        binding.consentUpdateDescription.text = (context?.resources as CustomResource).getResString("Coppa_Consent_prv_Consent_Text2")
        binding.whatDoesThisMeanText.text = (context?.resources as CustomResource).getResString("What_does_this_mean")
        binding.acceptButton.text = (context?.resources as CustomResource).getResString("Accept_Button")
        binding.noThanksButton.text = (context?.resources as CustomResource).getResString("NoThanks_Button")
        // ORing in the underline flag keeps the paint flags already set.
        binding.whatDoesThisMeanText.paintFlags = binding.whatDoesThisMeanText.paintFlags or  Paint.UNDERLINE_TEXT_FLAG

        // All five views share this fragment as their listener, and onClick tells them apart.
        binding.settingsBar.backButton.setOnClickListener(this)
        binding.settingsBar.closeButton.setOnClickListener(this)
        binding.acceptButton.setOnClickListener(this)
        binding.noThanksButton.setOnClickListener(this)
        binding.whatDoesThisMeanText.setOnClickListener(this)
    }

    /**
     * Accept calls this with true and No Thanks with false. The flag is passed to both stores, and
     * it later picks the analytics value and whether data is synchronized.
     */
    private fun storeCoppaConsent(deactivate: Boolean) {

        showOverlay()
        val sonicareConsentManger: SonicareConsentManger = SonicareConsentManger.getSonicareConsentManger(context)
        // onAgeSelected is the failure path here: it logs the status code and hides the overlay,
        // so the confirmation store never runs. onPrimaryAction chains into
        // storeConfirmationConsent and leaves the overlay up.
        sonicareConsentManger.storeCOPPAConsent(Consent.COPPA.getConsentDefinition(), deactivate, object : RegCoppaCallback {
            override fun onAgeSelected(statusCode: Int) {
                OHCLogger.e(logTag, "Error code:: $statusCode")
                hideOverlay()
            }

            override fun onPrimaryAction() {
                OHCLogger.e(logTag, "onSuccessUpdateCoppaConsent COPPA Consent")
                storeConfirmationConsent(deactivate)
            }
        })
    }

    /**
     * Only the accept path reaches this, so data is synchronized before leaving the screen.
     */
    private fun synchronizeAndBack() {
        UiUtils.synchronizeData()
        navigateBack()
    }

    private fun storeConfirmationConsent(deactivate: Boolean) {
        val sonicareConsentManger: SonicareConsentManger = SonicareConsentManger.getSonicareConsentManger(context)
        sonicareConsentManger.storeCOPPAConfirmationConsent(Consent.COPPACONFIRMATION.getConsentDefinition(), deactivate, object : RegCoppaCallback {
            override fun onAgeSelected(statusCode: Int) {
                OHCLogger.e(logTag, "Error code:: $statusCode")
                hideOverlay()
            }

            override fun onPrimaryAction() {
                OHCLogger.e(logTag, "onSuccessUpdateCoppaConsent COPPA Confirmation Consent")
                // Overlay, analytics and navigation run together on the UI thread. true, from
                // Accept, is tracked as active and synchronizes first, while false is tracked as
                // inactive and only navigates.
                activity?.runOnUiThread {
                hideOverlay()
                if (deactivate) {
                    AnalyticsTracker.trackAction("sendData","backupStatus", "active")
                    synchronizeAndBack()
                } else {
                    AnalyticsTracker.trackAction("sendData","backupStatus", "inactive")
                    navigateBack()
                }
                }
            }
        })
    }

    private fun hideOverlay() {
        // The consent callbacks arrive on worker threads.
        activity?.runOnUiThread { binding.progressLayout.visibility = View.GONE }
    }

    private fun openSupportDetail() {
        HamburgerMenu.getCurrentInstance().loadDetailFragment(SupportMenuDetailFragment())
    }

    /**
     * Coming from Nudge closes the detail and list menus, and the parent dashboard is shown only
     * if a non-empty active profile id is stored. Any other origin, including an empty one, opens
     * the support detail screen instead.
     */
    private fun navigateBack() {
        if (fromPageName.equals("Nudge", ignoreCase = true)) {
            HamburgerMenu.getCurrentInstance().closeDetailMenu()
            HamburgerMenu.getCurrentInstance().closeListMenu()
            val active_profile_id = SharedPreferencesHelper.getInstance(context).getActiveProfileId()
            if (!TextUtils.isEmpty(active_profile_id)) {
                HamburgerMenu.getCurrentInstance().showParentDashboard()
            }
        } else {
            openSupportDetail()
        }
    }

    override fun onClick(v: View?) {
        // Accept and No Thanks start the store chain. The underlined link opens the explanation
        // screen with the Coppa argument and true.
        if(v == binding.acceptButton) storeCoppaConsent(true) else if (v == binding.noThanksButton) {
            storeCoppaConsent(false)
        } else if (v == binding.whatDoesThisMeanText) {
            HamburgerMenu.getCurrentInstance().loadDetailFragment(WhatDoesThisMeanFragment().newInstance("Coppa"), true)
        }

        // Back and close are matched by view id rather than by binding reference, and both
        // navigate back without storing any consent.
        if (v?.id == ResourceIds.back_settings_btn
            || v?.id == ResourceIds.close_settings_btn) navigateBack()
    }

    /**
     * Setting a click listener makes the overlay clickable, so it consumes touches instead of
     * passing them to the buttons beneath, which keeps a second store from starting.
     */
    private fun showOverlay() {
        binding.progressLayout.visibility = View.VISIBLE
        binding.progressLayout.setOnClickListener { view -> onOverlayTapped(view) }
    }

    // Swallows taps while the progress overlay is shown.
    private fun onOverlayTapped(view: View) {
    }
}

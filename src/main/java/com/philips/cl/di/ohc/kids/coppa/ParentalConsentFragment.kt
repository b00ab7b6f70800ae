/*
 * Shows the parent/guardian confirmation step inside the hamburger menu's detail area. Agreeing
 * stores legal consent in `SharedPreferencesHelper`. It then goes to user registration if a user
 * is logged in, or to country selection if not. Back, close and the system back press all go
 * through `handleBack`, which picks the exit by host activity.
 */
package com.philips.cl.di.ohc.kids.coppa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.philips.cl.di.ohc.kids.LayoutIds
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.OrlandoMainActivity
import com.philips.cl.di.ohc.kids.ResourceIds
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.hamburgerMenu.AllowBackPress
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu
import com.philips.cl.di.ohc.kids.hamburgerMenu.SupportMenuDetailFragment
import com.philips.cl.di.ohc.kids.userdata.CountrySelectionFragment
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import com.philips.platform.uid.view.widget.Button
import com.philips.platform.uid.view.widget.Label

/**
 * To view user's parent/guardian consent related information
 */
class ParentalConsentFragment : Fragment(), AllowBackPress {

    /**
     * `&&` binds tighter than `||`, so the test is "host is `OrlandoMainActivity`" or "the host's
     * string form contains GamingActivity". A null activity prints as "null" and so takes the else
     * branch, which loads the support detail page.
     */
    private fun handleBack() {
        if (activity != null && activity is OrlandoMainActivity || "$activity".contains("GamingActivity")) {
            HamburgerMenu.getCurrentInstance().closeDetailMenu()
        } else {
            HamburgerMenu.getCurrentInstance().loadDetailFragment(SupportMenuDetailFragment())
        }
    }

    /**
     * Returns true after handling, so the back press is always reported as handled here.
     */
    override fun allowBackPress(): Boolean {
        handleBack()
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.coppa_legal_consent_layout, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textViewHead: TextView = view.findViewById<Label>(ResourceIds.parental_consent_title)!!
        // Fragment resources come from the host context, so the host activity must supply a
        // `CustomResource`.
        textViewHead.text = (resources as CustomResource).getResString("Coppa_Parent_Access")

        val parentalConDesc: TextView = view.findViewById<Label>(ResourceIds.parental_consent_desc)!!
        parentalConDesc.text = (resources as CustomResource).getResString("Coppa_Parent_Confirmation")

        val btnAgree: Button = view.findViewById(ResourceIds.agree_btn)!!
        btnAgree.setText((resources as CustomResource).getResString("Agree_Button"))

        // Back and close do the same thing; neither saves consent.
        val backButton: ImageButton = view.findViewById(ResourceIds.back_settings_btn)!!
        backButton.setOnClickListener {
            handleBack()
        }

        val closeButton: ImageButton = view.findViewById(ResourceIds.close_settings_btn)!!
        closeButton.setOnClickListener {
            handleBack()
        }

        btnAgree.setOnClickListener {
            // Consent is saved before navigating, so it stays set whichever branch follows.
            SharedPreferencesHelper.getInstance(activity).setLegalConsentStatus(true)
            if (UserSessionHelper.isUserLoggedIn()) {
                // Logged-in users go to the registration layout with an empty argument; others go
                // to choosing a country first.
                HamburgerMenu.getCurrentInstance().showUserRegistrationLayout("")
            } else {
                HamburgerMenu.getCurrentInstance().loadDetailFragment(CountrySelectionFragment())
            }
        }

        // Recorded each time the view is created, not on resume.
        AnalyticsTracker.trackPage("Parent or Legal Guardian")
    }
}

/*
 * Shows an explanation screen for one consent, using Compose inside an inflated layout. The
 * fragment argument selects either the analytics or the COPPA title and long description from
 * localized strings. onViewCreated builds a DetailItem, renders it as a header above a scrollable
 * body, and records a page view. In the body, the first occurrence of the PN_Variable text becomes
 * a link that opens a WebBrowserFragment. Both the link and the header's back action go through
 * WhatDoesItMeanActivity when that is the host, and through the current HamburgerMenu otherwise.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.fragment.app.Fragment

import com.philips.cl.di.ohc.kids.R
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.WhatDoesItMeanActivity
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.uiUtils.Header
import com.philips.cl.di.ohc.kids.uiUtils.WebBrowserFragment
import com.philips.cl.di.ohc.kids.userdata.LegalDocumentUrls
import com.philips.cl.di.ohc.kids.utils.SoundEffects

class WhatDoesThisMeanFragment : Fragment() {

    companion object

    /**
     * Stores the type under "FragmentType", the key onViewCreated reads; "Analytics" gives the
     * analytics text, and any other value gives the COPPA text.
     */
    fun newInstance(type: String): WhatDoesThisMeanFragment {
        val fragment = WhatDoesThisMeanFragment()
        val args = Bundle().apply {
            putString("FragmentType", type)
        }
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain the what_does_this_mean_compose ComposeView that onViewCreated
        // fills.
        return inflater.inflate(R.layout.what_does_this_mean_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val type = arguments?.getString("FragmentType")
        // Only the exact string "Analytics" selects the analytics text; a missing argument or any
        // other value falls through to COPPA. The casts throw unless resources is a
        // CustomResource.
        val state : DetailItem = if(type == "Analytics"){
            DetailItem(
                title = (resources as CustomResource).getResString("Analytics_Consent_Title"),
                description = (resources as CustomResource).getResString("Analytics_Consent_Long_Desc"),
            )
        } else{
            DetailItem(
                title = (resources as CustomResource).getResString("Coppa_Consent_Title"),
                description = (resources as CustomResource).getResString("Coppa_Consent_Long_Desc"),
            )
        }


        // The !! throws if the layout lacks this view.
        view.findViewById<ComposeView>(R.id.what_does_this_mean_compose)!!.setContent {
            ConsentsDetailCompose(state = state)
        }


        // Uses the same type test as above, so the page name matches the text shown.
        AnalyticsTracker.trackPage("WhatDoesItMean:" + if (type == "Analytics") "Help Improve the App" else "SecurelyStoredMyData")
    }


    @Composable
    fun ConsentsDetailCompose(state: DetailItem) {
        Column(
            modifier = Modifier.background(color = Color.Transparent)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WhatDoesThisMeanHeader(state)
            WhatDoesThisMeanBody(state)
        }
    }

    @Composable
    private fun WhatDoesThisMeanBody(state: DetailItem) {
        val context = LocalContext.current
        // This value both replaces "%s" in the description and is searched for to place the link.
        val type_url = (resources as CustomResource).getResString("PN_Variable")!!


        val myAnnotatedString = buildAnnotatedString {
            val text = state.description.replace("%s", type_url)
            append(text)   // NON-NLS
            // Only the first match gets the link. For example, the description "Read %s now" with
            // the value "Notice" becomes "Read Notice now", giving start 5 and end 11.
            val start = text.indexOf(type_url)
            val end = start + type_url.length

            // If the value isn't found, start is -1 and the text is shown without a link.
            if (start >= 0) {
                addStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.blue),
                        textDecoration = TextDecoration.Underline
                    ),
                    start = start, end = end,
                )
                // The annotation's item is the link text, not an address; the URL is looked up
                // only on click.
                addStringAnnotation(
                    tag = "URL",
                    annotation = type_url,
                    start = start,
                    end = end
                )
            }
        }
        // A click acts only when its offset falls inside the "URL" range. The address then comes
        // from LegalDocumentUrls for the current context.
        ClickableText(
            text = myAnnotatedString,
            style = TextStyle(
                fontSize = TextUnit(
                    dimensionResource(id = R.dimen.textsize_for_morningtext).value,
                    TextUnitType.Sp
                )
            ),
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(dimensionResource(id = R.dimen.what_does_this_mean_padding_20dp)),
            onClick = { offset ->
                myAnnotatedString.getStringAnnotations(
                    tag = "URL", start = offset, end = offset
                ).firstOrNull()?.let { annotation ->
                    val url =
                        LegalDocumentUrls.getInstance().getPrivacyNoticeRegionUrl(context)
                    // A null or empty region URL makes the tap do nothing.
                    if (!TextUtils.isEmpty(url)) {
                        // Inside WhatDoesItMeanActivity the browser replaces this fragment;
                        // otherwise it is loaded as a HamburgerMenu detail fragment.
                        if (activity is WhatDoesItMeanActivity) {
                            (activity as WhatDoesItMeanActivity).replaceFragment(
                                WebBrowserFragment.newInstance(
                                    annotation.item, url
                                ), "WebBrowserFragment"
                            )
                        } else {
                            HamburgerMenu.getCurrentInstance().loadDetailFragment(
                                WebBrowserFragment.newInstance(
                                    annotation.item, url
                                ), true
                            )
                        }
                    }
                }
            }

        )
    }

    @Composable
    private fun WhatDoesThisMeanHeader(state: DetailItem) {
        Header(state.title) {
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click)
            // After the click sound, back uses the activity's onBackPressed or closes the menu's
            // detail panel, matching how the screen was opened.
            if (activity is WhatDoesItMeanActivity) {
                (activity as WhatDoesItMeanActivity).onBackPressed()
            } else {
                HamburgerMenu.getCurrentInstance().closeDetailMenu()
            }
        }
    }

}

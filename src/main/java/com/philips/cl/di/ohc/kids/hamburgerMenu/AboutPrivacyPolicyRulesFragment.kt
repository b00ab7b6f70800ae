/*
 * Builds a privacy-rules screen in Compose: a header whose close action shuts the detail menu,
 * then four bold, clickable text links, each opening a WebBrowserFragment through HamburgerMenu.
 * Three link URLs come from ConfigReader.fetch callbacks, which the init block registers and which
 * store values into lateinit fields. The fourth link uses a fixed bundled asset path. The click
 * handlers for the three fetched links check that their field is initialized and non-empty, so
 * such a link does nothing until its callback has delivered a usable value.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.fragment.app.Fragment
import com.philips.cl.di.ohc.kids.R
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.uiUtils.Header
import com.philips.cl.di.ohc.kids.uiUtils.WebBrowserFragment
import config.ConfigReader

class AboutPrivacyPolicyRulesFragment: Fragment() {

    /**
     * Set only inside the ConfigReader callbacks below. Reading one before its callback has run
     * would throw, which is why each click handler checks isInitialized first.
     */
    lateinit var PRIVACY_POLICY_URL: String
    lateinit var PII_LIST_URL: String
    lateinit var PII_LIST_THIRD_PARTY_URL: String

    /**
     * Points at an HTML file packaged in the app's assets and needs no config lookup, so the
     * summary link is the only one that always navigates.
     */
    val PRIVACY_POLICY_SUMMARY_URL : String by lazy{
        "file:///android_asset/mainlandChinaTencent/privacy_notice_summary.html"
    }

    /**
     * Runs at construction, before onCreateView, so the three fetches are registered before any
     * link can be shown or clicked.
     */
    init {
        observePrivacyPolicyUrl()
        observePiiListUrl()
        observePiiListThirdPartyUrl()
    }

    @Composable
    fun HeaderLayout() {
        // The cast assumes the context's Resources is a CustomResource; any other Resources type
        // throws ClassCastException during composition.
        val resources = LocalContext.current.resources
        Header(
            (resources as CustomResource).getResString("about_privacy_rules_title"),
            true
        ) {
            HamburgerMenu.getCurrentInstance().closeDetailMenu()
        }
    }

    @Composable
    fun ContentLayout(modifier: Modifier = Modifier) {
        // Each link is preceded by a spacer of the same 20dp dimension, and the call order below
        // fixes the on-screen order of the links.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.activity_horizontal_margin))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {

            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.what_does_this_mean_padding_20dp)))
            showPrivacyPolicy()
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.what_does_this_mean_padding_20dp)))
            showPrivacyPolicySummary()
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.what_does_this_mean_padding_20dp)))
            showPiiList()
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.what_does_this_mean_padding_20dp)))
            showPiiListThirdParty()
        }

    }

    @Composable
    private fun showPrivacyPolicy() {
        val resources = LocalContext.current.resources
        // The !! throws if getResString returns null for this key, so the key must exist in the
        // localized resources.
        val privacyNotice = (resources as CustomResource).getResString("about_privacy_notice")!!

        TextComposable(privacyNotice) {
            // Both checks are needed: an uninitialized field would throw on access, and an empty
            // string would open a browser with no address. In either case the click is silently
            // ignored.
            if (this::PRIVACY_POLICY_URL.isInitialized && PRIVACY_POLICY_URL.isNotEmpty()) {
                HamburgerMenu.getCurrentInstance().loadDetailFragment(
                    WebBrowserFragment.newInstance(privacyNotice, PRIVACY_POLICY_URL), true
                )
            }
        }
    }

    @Composable
    private fun showPiiList() {
        val resources = LocalContext.current.resources
        val piiList = (resources as CustomResource).getResString("pii_list")!!

        TextComposable(piiList) {
            if (this::PII_LIST_URL.isInitialized && PII_LIST_URL.isNotEmpty()) {
                HamburgerMenu.getCurrentInstance().loadDetailFragment(
                    WebBrowserFragment.newInstance(piiList, PII_LIST_URL), true
                )
            }
        }
    }

    @Composable
    private fun showPiiListThirdParty() {
        val resources = LocalContext.current.resources
        val piiListThirdParty = (resources as CustomResource).getResString("pii_list_third_party")!!

        TextComposable(piiListThirdParty) {
            if (this::PII_LIST_THIRD_PARTY_URL.isInitialized && PII_LIST_THIRD_PARTY_URL.isNotEmpty()) {
                HamburgerMenu.getCurrentInstance().loadDetailFragment(
                    WebBrowserFragment.newInstance(piiListThirdParty, PII_LIST_THIRD_PARTY_URL), true
                )
            }
        }
    }

    @Composable
    private fun showPrivacyPolicySummary() {
        val resources = LocalContext.current.resources
        val privacyPolicySummary = (resources as CustomResource).getResString("privacy_policy_summary")!!

        TextComposable(privacyPolicySummary) {
            // No guard here, because PRIVACY_POLICY_SUMMARY_URL is a non-empty constant.
            HamburgerMenu.getCurrentInstance().loadDetailFragment(
                WebBrowserFragment.newInstance(privacyPolicySummary, PRIVACY_POLICY_SUMMARY_URL), true
            )
        }
    }

    @Composable
    fun TextComposable(text: String, onClick: () -> Unit) {
        Text(
            modifier = Modifier
                .clickable { onClick() },
            text = "$text >",
            fontSize = TextUnit(dimensionResource(id = R.dimen.legal_consent_text_size).value, TextUnitType.Sp),
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.menu_detail_text_color)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A ComposeView hosts the UI instead of an inflated layout. Giving ContentLayout weight 1F
        // lets it fill the height left below the header, so only the links scroll.
        return ComposeView(requireContext()).apply {
            setContent {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White)
                ) {
                    HeaderLayout()
                    ContentLayout(modifier = Modifier.weight(1F))
                }
            }
        }
    }

    fun observePrivacyPolicyUrl() {
        // The empty string is passed to fetch alongside the key. A null value is skipped and
        // leaves the field unset, while each non-null value overwrites the previous one.
        ConfigReader.fetch("privacy.notice", "") { value ->
            value?.let {
                PRIVACY_POLICY_URL = value
            }
        }
    }

    fun observePiiListUrl() {
        ConfigReader.fetch("privacy.pii.sdk.list", "") { value ->
            value?.let {
                PII_LIST_URL = value
            }
        }
    }

    fun observePiiListThirdPartyUrl() {
        ConfigReader.fetch("privacy.pii.thirdparty.sdk.data", "") { value ->
            value?.let {
                PII_LIST_THIRD_PARTY_URL = value
            }
        }
    }
}

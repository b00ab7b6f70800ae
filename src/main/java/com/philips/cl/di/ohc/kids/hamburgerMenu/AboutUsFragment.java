/*
 * Shows the About screen inside the hamburger menu's detail pane. It switches between a native
 * info layout and a WebView that loads the terms, the privacy notice or a bundled open-source
 * license page. onAttach stores the host activity, onCreateView inflates the root view, and
 * onActivityCreated runs initViews, which wires the views, picks the first page from
 * shared-preference flags and asks the handle container for every handle. The container answers
 * through onContainerResponse, which appends serial-number details to the version text. Back
 * navigation depends on the previous-page value held in SharedPreferencesHelper, which other
 * screens and this one read and write.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.coppa.ConsentFragment;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.handle.Handle;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.utils.MappingUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.cl.di.ohc.kids.utils.TaskHandlerProvider;

import java.util.ArrayList;

/**
 * Implements CallerDataCallback so the handle container requested in initViews can deliver its
 * results to onContainerResponse.
 */
public class AboutUsFragment extends Fragment implements CallerDataCallback {

    private static final String TAG = "e";

    /**
     * Static, so it outlives any one instance. initViews overwrites it on the about-us home path,
     * and every response of type 108 rebuilds it from the base version string.
     */
    public static String versionInfo;
    private ImageButton closeButton = null;
    private ImageButton backButton = null;
    private LinearLayout aboutUsLayout;
    private WebView licenseWebView;
    private TextView termsConditionsLink;
    private TextView privacyPolicyLink;
    TextView openSourceLicenseText;
    TextView copyrightText;
    TextView termsConditionsTitle;
    TextView privacyPolicyTitle;
    String appVersion;
    LinearLayout appFilingContainer;
    TextView appFilingText;
    TextView appFilingLabel;
    private FragmentActivity hostActivity;
    /**
     * Raw list taken from the container callback data; its elements are cast to Handle when read.
     */
    private ArrayList handles;
    TextView versionText;
    private ProgressBar progressBar;
    /**
     * Captured in initViews only when the screen was opened from one of the two FAQ entries, so a
     * later back from the terms page can return to the FAQ.
     */
    private String faqPage = null;
    private ImageView brandLogo;
    private View rootView;
    private LayoutInflater layoutInflater;
    private TaskHandler taskHandler;

    /**
     * Handles all clickable views in this screen by matching the clicked view's id against the
     * known resource ids.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read once per click and used by both the back and close branches.
            String previousPage = SharedPreferencesHelper.getInstance(hostActivity).getPreviousPage();
            // Re-evaluates the filing container before dispatch; the three link branches below
            // then hide it again, so it shows only on the home layout.
            setupAppFiling();
            if (v.getId() == ResourceIds.back_settings_btn) {
                /*
                 * if previous page is Registration screen it should not go back in WebView
                 * show about us home page directly
                 */
                if (!previousPage.equalsIgnoreCase("RegistrationActivity") && licenseWebView.canGoBack()) {
                    // If the WebView has history and the current page is a privacy notice, a
                    // bundled asset or a terms page, back reloads a fresh AboutUsFragment instead
                    // of stepping through web history. Any other page, such as an http link
                    // followed inside a document, just goes back one entry.
                    if (licenseWebView.getUrl()
                            .contains("mobile-privacy-notice")
                            || licenseWebView.getUrl().contains("android_asset")
                            || licenseWebView.getUrl()
                            .contains("terms")) {
                        HamburgerMenu.getCurrentInstance().loadDetailFragment(new AboutUsFragment());

                    } else {
                        licenseWebView.goBack();
                    }

                } else {
                    // Reached when the screen came from registration or the WebView has no
                    // history; the previous-page value then decides the destination.
                    progressBar.setVisibility(View.GONE);
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
                    // Opened from the FAQ: clear the marker and record the showing-fragment value
                    // before returning to FaqFragment.
                    if (previousPage.equalsIgnoreCase("faqPrivacyPolicy")
                            || previousPage.equalsIgnoreCase("faqTermsConditions")) {
                        SharedPreferencesHelper.getInstance(hostActivity).setPreviousPage("");
                        SharedPreferencesHelper.getInstance(hostActivity).setShowingFragment(502);
                        HamburgerMenu.getCurrentInstance().loadDetailFragment(new FaqFragment());
                    } else if (previousPage.equalsIgnoreCase("terms_conditions_page")) {
                        // The terms page returns to the FAQ only if the screen was first opened
                        // from the FAQ; otherwise it falls back to the home layout.
                        if (faqPage != null && (faqPage.equalsIgnoreCase("faqPrivacyPolicy") || faqPage.equalsIgnoreCase("faqTermsConditions"))) {
                            HamburgerMenu.getCurrentInstance().loadDetailFragment(new FaqFragment());
                        } else {
                            showAboutUsContent();
                        }
                    } else if (previousPage.equalsIgnoreCase("privacy_policy")) {
                        // Privacy notice reached from terms: go back to terms and set the marker,
                        // so the next back follows the terms_conditions_page branch.
                        showTermsConditionsContent();
                        SharedPreferencesHelper.getInstance(hostActivity).setPreviousPage("terms_conditions_page");
                    } else if (previousPage.equalsIgnoreCase("RegistrationActivity")) {
                        // Returns to the product registration layout and clears the marker so
                        // later backs behave normally.
                        HamburgerMenu.getCurrentInstance().showProductRegistrationLayout();
                        SharedPreferencesHelper.getInstance(hostActivity).setPreviousPage("");
                    } else if (previousPage.equalsIgnoreCase("ParentConsent")) {
                        HamburgerMenu.getCurrentInstance().loadDetailFragment(new ConsentFragment());
                        SharedPreferencesHelper.getInstance(hostActivity).setPreviousPage("");
                    } else {
                        showAboutUsContent();
                    }
                }

            } else if (v.getId() == ResourceIds.close_settings_btn) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                // Closing while opened from parental consent goes back to ConsentFragment instead
                // of closing the whole detail menu.
                if (previousPage.equalsIgnoreCase("ParentConsent")) {
                    HamburgerMenu.getCurrentInstance().loadDetailFragment(new ConsentFragment());
                    SharedPreferencesHelper.getInstance(hostActivity).setPreviousPage("");

                } else {
                    HamburgerMenu.getCurrentInstance().closeDetailMenu();
                }
            } else if (v.getId() == ResourceIds.tvTermsCondition) {
                // Each link hides the filing container that the setupAppFiling call above may have
                // just shown.
                hideFilingContainer();
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                showTermsConditionsContent();
            } else if (v.getId() == ResourceIds.tvPrivacyPolicyLink) {
                hideFilingContainer();
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                showPrivacyNoticeContent();
            } else if (v.getId() == ResourceIds.open_source_license) {
                hideFilingContainer();
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                showOpenSourceLicenseContent();
            }
        }
    };

    /**
     * Reads two one-shot flags. If exactly one is set, that page is chosen and the flag is
     * cleared, so the next open shows the home page. For example, privacy true and terms false
     * gives "privacyPolicy" and resets privacy to false. Both set or neither set gives "aboutUs"
     * and leaves the flags unchanged.
     */
    private String getAboutPageType() {
        Boolean aboutPrivacyPolicy = SharedPreferencesHelper.getInstance(hostActivity.getApplicationContext())
                .getPrivacyPolicy();
        Boolean aboutTermsCondition = SharedPreferencesHelper.getInstance(hostActivity.getApplicationContext())
                .getTermsConditions();
        String page;
        if (aboutPrivacyPolicy && !aboutTermsCondition) {
            SharedPreferencesHelper.getInstance(hostActivity.getApplicationContext())
                    .setPrivacyPolicy(false);
            page = "privacyPolicy";
        } else if (!aboutPrivacyPolicy && aboutTermsCondition) {
            SharedPreferencesHelper.getInstance(hostActivity.getApplicationContext())
                    .setTermsConditions(false);
            page = "termsCondition";
        } else {
            page = "aboutUs";
        }
        return page;
    }

    /**
     * Looks the container up again rather than relying on setupAppFiling having run first.
     */
    private void hideFilingContainer() {
        appFilingContainer = (LinearLayout) rootView.findViewById(ResourceIds.app_filing_container);
        appFilingContainer.setVisibility(View.GONE);
    }

    /**
     * Needs rootView from onCreateView and hostActivity from onAttach, which is why it runs from
     * onActivityCreated.
     */
    private void initViews() {
        taskHandler = TaskHandlerProvider.getTaskHandler(getContext());
        // Results come back through onContainerResponse with response type 108, which writes
        // versionText.
        taskHandler.getHandleContainerHelper().getAllHandles(this, hostActivity.getContentResolver());

        closeButton = (ImageButton) rootView.findViewById(ResourceIds.close_settings_btn);
        closeButton.setOnClickListener(mClickListener);
        backButton = (ImageButton) rootView.findViewById(ResourceIds.back_settings_btn);
        backButton.setOnClickListener(mClickListener);
        aboutUsLayout = (LinearLayout) rootView.findViewById(ResourceIds.llAboutUs);
        licenseWebView = (WebView) rootView.findViewById(ResourceIds.wbOpenSourceLicense);
        progressBar = (ProgressBar) rootView.findViewById(ResourceIds.progress_bar);
        // The loaded documents may depend on scripts and DOM storage, so both are enabled before
        // any URL is loaded.
        licenseWebView.getSettings().setJavaScriptEnabled(true);
        licenseWebView.getSettings().setDomStorageEnabled(true);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#0191E1"),
                PorterDuff.Mode.SRC_IN);
        brandLogo = (ImageView) rootView.findViewById(ResourceIds.ivabtmarklogo);
        // Keeps web links inside the WebView, routes other schemes by keyword, and shows the
        // spinner while a page loads.
        licenseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https itself. Any other scheme is
                // intercepted: a URL containing "privacy" or "terms" switches to that content, and
                // anything else goes to another app. Returning true stops the WebView from loading
                // it; for example, a mailto link without either word fires ACTION_VIEW.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                if (url.contains("privacy")) {
                    showPrivacyNoticeContent();
                } else if (url.contains("terms")) {
                    showTermsConditionsContent();
                } else {
                    // Otherwise allow the OS to handle it
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        OHCLogger.e(TAG, "** No app available to open link **");
                    }
                }
                return true;

            }

            // Same routing as the String overload, for the request-based callback that newer
            // platform versions use.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                if (url.contains("privacy")) {
                    showPrivacyNoticeContent();
                } else if (url.contains("terms")) {
                    showTermsConditionsContent();
                } else {
                    // Otherwise allow the OS to handle it
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        OHCLogger.e(TAG, "** No app available to open link **");
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Shows the WebView again once loading ends, but hides the spinner only for URLs
                // containing one of the three markers.
                licenseWebView.setVisibility(View.VISIBLE);
                if (url.contains("mobile-privacy-notice")
                        || url.contains("android_asset")
                        || url.contains("terms")) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hides the WebView during loading so the spinner shows in its place.
                progressBar.setVisibility(View.VISIBLE);
                licenseWebView.setVisibility(View.GONE);

            }
        });

        // Casting the host resources to CustomResource requires the host activity to supply them;
        // otherwise every cast here throws ClassCastException.
        TextView aboutUsTitle = (TextView) rootView.findViewById(ResourceIds.tvAboutUsTitle);
        FontTypeFace.getInstance().setTypeface(aboutUsTitle, "fonts/CentraleSans-Light.otf");
        aboutUsTitle.setText(((CustomResource) hostActivity.getResources()).getResString("Sonicare_For_Kids_brushing_coach"));
        copyrightText = (TextView) rootView.findViewById(ResourceIds.tvCopyrightTitle);
        FontTypeFace.getInstance().setTypeface(copyrightText, "fonts/CentraleSans-Book.otf");
        termsConditionsTitle = (TextView) rootView.findViewById(ResourceIds.tvTermsCondition);
        FontTypeFace.getInstance().setTypeface(termsConditionsTitle, "fonts/CentraleSans-Book.otf");
        privacyPolicyTitle = (TextView) rootView.findViewById(ResourceIds.tvPrivacyPolicyLink);
        FontTypeFace.getInstance().setTypeface(privacyPolicyTitle, "fonts/CentraleSans-Book.otf");
        openSourceLicenseText = (TextView) rootView.findViewById(ResourceIds.open_source_license);
        FontTypeFace.getInstance().setTypeface(openSourceLicenseText, "fonts/CentraleSans-Book.otf");
        openSourceLicenseText.setText(((CustomResource) hostActivity.getResources()).getResString("Open_source_license") + "> >");
        openSourceLicenseText.setOnClickListener(mClickListener);
        TextView aboutUsNote = (TextView) rootView.findViewById(ResourceIds.tvPhilipsNote);
        FontTypeFace.getInstance().setTypeface(aboutUsNote, "fonts/CentraleSans-Book.otf");
        aboutUsNote.setText(((CustomResource) hostActivity.getResources()).getResString("respects_your_privacy"));
        privacyPolicyTitle.setText(((CustomResource) hostActivity.getResources()).getResString("Privacy_Policy_title"));
        termsConditionsTitle.setText(((CustomResource) hostActivity.getResources()).getResString("terms_and_Conditions_tiltle"));
        privacyPolicyTitle.setText(((CustomResource) hostActivity.getResources()).getResString("Privacy_Policy_title") + " >");
        termsConditionsTitle.setText(((CustomResource) hostActivity.getResources()).getResString("terms_and_Conditions_tiltle") + " >");
        copyrightText.setText(((CustomResource) hostActivity.getResources()).getResString("copyright"));
        // Consumes the one-shot flag, so it must run only once per creation.
        String page = getAboutPageType();
        versionText = (TextView) rootView.findViewById(ResourceIds.tvAppVerionText);

        // The brand logo is shown only when the isPhone boolean resource is true.
        if (hostActivity.getResources().getBoolean(BoolRes.isPhone))
        {
            brandLogo.setVisibility(View.VISIBLE);
        } else {
            brandLogo.setVisibility(View.GONE);
        }
        // Stays "NA" in the deep-linked branches and when the package lookup fails.
        appVersion = "NA";
        // When opened straight into terms or privacy, back is INVISIBLE, keeping its space; the
        // user leaves with close.
        if (page.equalsIgnoreCase("termsCondition")) {
            backButton.setVisibility(View.INVISIBLE);
            showTermsConditionsContent();

        } else if (page.equalsIgnoreCase("privacyPolicy")) {
            backButton.setVisibility(View.INVISIBLE);
            showPrivacyNoticeContent();
        } else {
            // Home branch: wires the two links and fills the version text, which is only
            // meaningful here.
            termsConditionsLink = (TextView) rootView.findViewById(ResourceIds.tvTermsCondition);
            FontTypeFace.getInstance().setTypeface(termsConditionsLink, "fonts/CentraleSans-Book.otf");
            termsConditionsLink.setOnClickListener(mClickListener);
            privacyPolicyLink = (TextView) rootView.findViewById(ResourceIds.tvPrivacyPolicyLink);
            FontTypeFace.getInstance().setTypeface(privacyPolicyLink, "fonts/CentraleSans-Book.otf");
            FontTypeFace.getInstance().setTypeface(versionText, "fonts/CentraleSans-Book.otf");
            versionText.setText(((CustomResource) hostActivity.getResources()).getResString("app_version"));

            try {
                // Flag 0 requests the basic package info, which includes versionName.
                appVersion = hostActivity.getPackageManager().getPackageInfo(hostActivity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                OHCLogger.e(TAG, "** Error while getting APP Version **");

            }


            // Formats the version line from appVersion and two fixed values. The same text is kept
            // in versionInfo as the base that the handle response appends to.
            versionText.setText(((CustomResource) hostActivity.getResources()).getDelimiterString("Version_title", appVersion, "3.3.2 ", "V1.6.17060901"));
            versionInfo = ((CustomResource) hostActivity.getResources()).getDelimiterString("Version_title", appVersion, "3.3.2 ", "V1.6.17060901");
            privacyPolicyLink.setOnClickListener(mClickListener);
            backButton.setVisibility(View.GONE);
            ((TextView) rootView.findViewById(ResourceIds.detail_menu_title)).setText(((CustomResource) hostActivity.getResources()).getResString("about_us_heading"));

        }
        // Remembers a FAQ origin so the terms branch of back can return there after the
        // previous-page value changes.
        String pageType = SharedPreferencesHelper.getInstance(hostActivity).getPreviousPage();
        if (pageType.equalsIgnoreCase("faqPrivacyPolicy")
                || pageType.equalsIgnoreCase("faqTermsConditions")) {
            faqPage = pageType;
        }
        setupAppFiling();
    }

    /**
     * Shows the filing row only when the stored home country equals "CN", ignoring case. It sets
     * fixed label and number text and styles the number blue and underlined as a link. Other
     * countries get GONE, which removes the row's space.
     */
    private void setupAppFiling() {
        appFilingContainer = (LinearLayout) rootView.findViewById(ResourceIds.app_filing_container);
        if ("CN".equalsIgnoreCase(SharedPreferencesHelper.getInstance(hostActivity.getApplicationContext()).getHomeCountry())) {
            appFilingContainer.setVisibility(View.VISIBLE);
            appFilingLabel = (TextView) rootView.findViewById(ResourceIds.app_filing_label);
            appFilingLabel.setText("SonicareKids备案编号");
            appFilingText = (TextView) rootView.findViewById(ResourceIds.app_filing_text);
            appFilingText.setText("沪ICP备09062110号-14A");
            appFilingText.setTextColor(Color.BLUE);
            appFilingText.setPaintFlags(appFilingText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // A method reference keeps the click handler bound to this fragment instance.
            appFilingText.setOnClickListener(this::openBeianWebsite);
        } else {
            appFilingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Records the click in analytics, then asks the system to open the filing website with
     * ACTION_VIEW.
     */
    private void openBeianWebsite(View view) {
        // Track CN app filing
        AnalyticsTracker.trackAction("sendData", "specialEvents", "FillingNumberClick");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
        startActivity(intent);
    }

    /**
     * Restores the native home layout: no back button, info layout visible, WebView hidden.
     */
    private void showAboutUsContent() {
        backButton.setVisibility(View.GONE);
        aboutUsLayout.setVisibility(View.VISIBLE);
        licenseWebView.setVisibility(View.GONE);
        ((TextView) rootView.findViewById(ResourceIds.detail_menu_title)).setText(((CustomResource) hostActivity.getResources()).getResString("about_us_heading"));

    }

    private void showOpenSourceLicenseContent() {

        // Loading a blank page first clears the previous document before the new one is shown.
        licenseWebView.loadUrl("about:blank");
        backButton.setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(ResourceIds.detail_menu_title)).setText(((CustomResource) hostActivity.getResources()).getResString("Open_source_license"));
        aboutUsLayout.setVisibility(View.GONE);
        licenseWebView.setVisibility(View.VISIBLE);
        // The license page ships inside the APK assets, so no network is needed.
        licenseWebView.loadUrl("file:///android_asset/TC/android_OSS.html");
        AnalyticsTracker.trackPage("HamburgerMenu:About:Open Source License");
    }

    private void showPrivacyNoticeContent() {
        // Disabling the cache makes the remote notice load fresh on each visit.
        licenseWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        licenseWebView.loadUrl("about:blank");

        if (SharedPreferencesHelper.getInstance(hostActivity).getSelectedRegion() == null) {
            backButton.setVisibility(View.VISIBLE);

            ((TextView) rootView.findViewById(ResourceIds.detail_menu_title)).setText(((CustomResource) hostActivity.getResources()).getResString("Privacy_notice"));
            aboutUsLayout.setVisibility(View.GONE);
            licenseWebView.setVisibility(View.VISIBLE);

            // The default remote URL and the selected region go to MappingUtils, which returns the
            // URL to load for that region.
            String remoteUrl = hostActivity.getResources().getString(StringResources.privacy_policy_link);
            String country = SharedPreferencesHelper.getInstance(this.getContext().getApplicationContext()).getSelectedRegion();
            String mappedUrl = MappingUtils.urlMapping("privacynotice.json", hostActivity, remoteUrl, country);
            licenseWebView.loadUrl(mappedUrl);


            AnalyticsTracker.trackPage("HamburgerMenu:About:Privacy");
        } else {
            backButton.setVisibility(View.VISIBLE);

            ((TextView) rootView.findViewById(ResourceIds.detail_menu_title)).setText(((CustomResource) hostActivity.getResources()).getResString("Privacy_notice"));
            aboutUsLayout.setVisibility(View.GONE);
            licenseWebView.setVisibility(View.VISIBLE);

            SharedPreferencesHelper.getInstance(hostActivity).getSelectedRegion();
            String remoteUrl = hostActivity.getResources().getString(StringResources.privacy_policy_link);
            String country = SharedPreferencesHelper.getInstance(this.getContext().getApplicationContext()).getSelectedRegion();
            String mappedUrl = MappingUtils.urlMapping("privacynotice.json", hostActivity, remoteUrl, country);
            licenseWebView.loadUrl(mappedUrl);

            AnalyticsTracker.trackPage("HamburgerMenu:About:Privacy");
        }
    }

    /**
     * Same flow as the privacy notice but maps through TC.json with a null default URL, so the
     * mapping alone chooses the address.
     */
    private void showTermsConditionsContent() {

        licenseWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        licenseWebView.loadUrl("about:blank");

        if (SharedPreferencesHelper.getInstance(hostActivity).getSelectedRegion() == null) {

            String country = SharedPreferencesHelper.getInstance(this.getContext().getApplicationContext()).getSelectedRegion();
            String mappedUrl = MappingUtils.urlMapping("TC.json", hostActivity, null, country);
            backButton.setVisibility(View.VISIBLE);
            aboutUsLayout.setVisibility(View.GONE);
            licenseWebView.setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(ResourceIds.detail_menu_title)).setText(((CustomResource) hostActivity.getResources()).getResString("Terms_And_Conditions"));
            licenseWebView.loadUrl(mappedUrl);
            AnalyticsTracker.trackPage("HamburgerMenu:About:TermsAndConditions");

        } else {
            backButton.setVisibility(View.VISIBLE);
            aboutUsLayout.setVisibility(View.GONE);
            licenseWebView.setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(ResourceIds.detail_menu_title)).setText(((CustomResource) hostActivity.getResources()).getResString("Terms_And_Conditions"));

            SharedPreferencesHelper.getInstance(hostActivity).getSelectedRegion();
            String country = SharedPreferencesHelper.getInstance(this.getContext().getApplicationContext()).getSelectedRegion();
            String mappedUrl = MappingUtils.urlMapping("TC.json", hostActivity, null, country);
            licenseWebView.loadUrl(mappedUrl);
            AnalyticsTracker.trackPage("HamburgerMenu:About:TermsAndConditions");
        }
    }

    /**
     * Views exist and the host is attached by this point, so initViews can safely look them up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Keeps the host only if it is a FragmentActivity; otherwise hostActivity stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            this.hostActivity = (FragmentActivity) context;
        }
    }


    @Override
    public void onContainerResponse(int responseType, final Object data) {

        // Ignores responses arriving after detach or when no FragmentActivity was attached.
        if (hostActivity == null) {
            return;
        }

        switch (responseType) {
            case 108:
                // The callback may arrive off the UI thread, and view updates must run on it.
                hostActivity.runOnUiThread(new Runnable() {
                    public void run() {

                        // Rebuilt from the base string each time, so repeated responses do not
                        // stack session lines.
                        versionInfo = ((CustomResource) hostActivity.getResources()).getDelimiterString("Version_title", appVersion, "3.3.2 ", "V1.6.17060901");
                        handles = (ArrayList) data;
                        // With no handles, one line is appended: the session label followed by the
                        // not-applicable text.
                        if (handles.size() == 0) {
                            versionInfo = versionInfo + "\n" + ((CustomResource) hostActivity.getResources())
                                    .getResString("session_Number") + ((CustomResource) hostActivity.getResources()).getResString("not_applicable");
                        } else {
                            // The first handle starts a new line with the session label; each
                            // later one is appended after a comma. For example, two handles give
                            // "\n<label>P1-S1, P2-S2", where each P comes from the stored profile
                            // lookup.
                            boolean isFirst = false;
                            for (int index = 0; index < handles.size(); index++) {
                                String profileId = SharedPreferencesHelper.getInstance(hostActivity).getProfileIdAndName(((Handle) handles.get(index)).getProfileUuid());
                                if (!isFirst) {
                                    versionInfo = versionInfo + "\n" + ((CustomResource) hostActivity.getResources())
                                            .getResString("session_Number") + profileId + "-" + ((Handle) handles.get(index)).getSerialNumber();
                                    isFirst = true;
                                } else {
                                    versionInfo = versionInfo + ", " + profileId + "-" + ((Handle) handles.get(index)).getSerialNumber();
                                }
                            }
                        }
                        versionText.setText(versionInfo);

                    }
                });

                break;

            case 22:
                hostActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Profile profile = (Profile) data;
                    }
                });

                break;

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because every later method finds its views through it.
        layoutInflater = inflater;
        rootView = inflater.inflate(LayoutIds.about_us_main_layout, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Places the spinner at half the screen height minus 100 pixels, so a 1920-pixel screen
        // gives a top margin of 860. The cast requires the spinner's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.topMargin = hostActivity.getResources().getDisplayMetrics().heightPixels / 2 - 100;
        progressBar.setLayoutParams(layoutParams);
    }
}

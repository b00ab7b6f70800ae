/*
 * Shows the second-level Support menu inside the hamburger menu and routes each tapped entry to
 * the matching screen. onCreateView inflates the layout and keeps it in mView, then
 * onActivityCreated calls initViews, which looks up the rows, fills in localized texts and fonts,
 * and attaches one shared click listener. The listener branches on the view id, plays a click
 * sound, logs analytics and hands navigation to HamburgerMenu.getCurrentInstance(). The tooth tips
 * and Bluetooth rows share one screen: the click stores 100 or 101 in shared preferences, and
 * showTipsFragment reads that value back to pick the fragment tag.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.gdpr.GdprConsentHelper;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.FragmentNavigationUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus;
import com.philips.platform.pif.chi.datamodel.ConsentStates;
import com.philips.platform.uappframework.listener.ActionBarListener;

import java.util.List;

public class SupportMenuDetailFragment extends Fragment implements ActionBarListener {

    /**
     * Used as the log tag and passed as the caller name to showUserRegistrationLayout.
     */
    public static final String TAG = SupportMenuDetailFragment.class.getSimpleName();
    private ActionBarListener actionBarListener;
    /**
     * Set by onCreateView and read by initViews, so initViews only works after the view has been
     * inflated.
     */
    private View mView;
    /**
     * Row views looked up in initViews; each one shares the single click listener below.
     */
    private ImageButton mCloseSecondLevelMenu = null;
    private TextView mSetResetPin = null;
    private LinearLayout mSetParentPin = null;
    private LinearLayout mToothTips = null;
    private LinearLayout mBleTroubleShoot = null;
    private LinearLayout mFaq = null;
    private LinearLayout mContactUs = null;
    private LinearLayout mRegister = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment manager.
        mView = inflater.inflate(LayoutIds.support_menu_detail_layout, null);
        return mView;
    }

    /**
     * One listener serves all rows and branches on the clicked view id; each matched branch plays
     * the small click sound before acting.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == ResourceIds.close_settings_btn) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                // Asks the hamburger menu to close this detail menu.
                HamburgerMenu.getCurrentInstance().closeDetailMenu();
            } else if (view.getId() == ResourceIds.tooth_tips) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                AnalyticsTracker.trackAction("sendData", "serviceChannel", "Tooth Tips");
                AnalyticsTracker.trackPage("HamburgerMenu:Support:ToothTips");
                // Stores 100 before opening the tips screen; showTipsFragment reads this value
                // back, so the write must come first.
                SharedPreferencesHelper.getInstance(getActivity()).setShowingFragment(100);
                openTipsFragment();
            } else if (view.getId() == ResourceIds.ble_troubles) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                AnalyticsTracker.trackAction("sendData", "serviceChannel", "Bluetooth TroubleShooting");
                AnalyticsTracker.trackPage("HamburgerMenu:Support:Troubleshooting");
                // Same path as tooth tips, but storing 101, which makes showTipsFragment choose
                // the Bluetooth tag.
                SharedPreferencesHelper.getInstance(getActivity()).setShowingFragment(101);
                openTipsFragment();
            } else if (view.getId() == ResourceIds.reset_parent_pin) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                AnalyticsTracker.trackPage("HamburgerMenu:Support:Reset pin");
                AnalyticsTracker.trackAction("sendData", "buttonPress", "setParentPinButton");
                HamburgerMenu.getCurrentInstance().showSetParentPinLayout("");
            }
            else if (view.getId() == ResourceIds.parental_consent) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                AnalyticsTracker.trackPage("HamburgerMenu:Support:Parental Consent Button");
                AnalyticsTracker.trackAction("sendData", "buttonPress", "Parental Consent Button");

                // Nothing is attempted offline: without a network this branch only shows a toast.
                if (NetworkHelper.isNetworkAvailable(getActivity())) {
                    // The server is asked only when neither COPPA flag is stored as true; if
                    // either one is, the user goes straight to the registration layout.
                    if (!SharedPreferencesHelper.getInstance(getActivity()).getCOPPAConsentStatus() && !SharedPreferencesHelper.getInstance(getActivity()).getCOPPAConsentConfirmationConsentStatus()) {
                        // The fetch is asynchronous; the next screen is chosen in the callback,
                        // not here.
                        GdprConsentHelper.
                                fetchCoppaV1Consents(getActivity(), new FetchConsentsCallback() {
                                    @Override
                                    public void onGetConsentsFailed(ConsentError consentError) {
                                        // A failed fetch is only logged, as JSON; no screen is
                                        // opened.
                                        OHCLogger.e(TAG, "onGetConsentsFailed : " + new Gson().toJson(consentError));
                                    }

                                    @Override
                                    public void onGetConsentsSuccess(List<ConsentDefinitionStatus> consentDefinitionStatuses) {
                                        OHCLogger.d(TAG, "onGetConsentsSuccess : " + new Gson().toJson(consentDefinitionStatuses));

                                        // Reads the first two statuses: if both are active, the
                                        // consent update screen opens with "Support" as its
                                        // origin; if either is in any other state, user
                                        // registration opens instead.
                                        if (consentDefinitionStatuses.get(0).getConsentState() == ConsentStates.active
                                                && consentDefinitionStatuses.get(1).getConsentState() == ConsentStates.active) {
                                            HamburgerMenu.getCurrentInstance().showConsentUpdateScreen("Support");
                                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
                                        } else {
                                            HamburgerMenu.getCurrentInstance().showUserRegistrationLayout(TAG);
                                        }
                                    }
                                });
                    } else {
                        HamburgerMenu.getCurrentInstance().showUserRegistrationLayout(TAG);
                    }
                } else {
                    Toast.makeText(getActivity(), "Failed to connect to server, Please try again after sometime", Toast.LENGTH_LONG).show();
                }

            }
            else if (view.getId() == ResourceIds.read_faq) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                AnalyticsTracker.trackPage("HamburgerMenu:Support:FAQs");
                AnalyticsTracker.trackAction("sendData", "serviceChannel", "FAQ");
                // FAQ and Contact Us are opened in the hamburger menu's detail area through
                // loadDetailFragment.
                HamburgerMenu.getCurrentInstance().loadDetailFragment(new SupportFaqFragment());
            }
            else if (view.getId() == ResourceIds.contact_us) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                // All entries log both a page and an action except Contact Us and Register, which
                // log a page only.
                AnalyticsTracker.trackPage("Digitalcare:contactUs");
                HamburgerMenu.getCurrentInstance().loadDetailFragment(new ContactUsFragment());
            } else if (view.getId() == ResourceIds.register) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                AnalyticsTracker.trackPage("Digitalcare:Register Product");
                // Stores 2 as the current registration call before the product registration layout
                // opens.
                SharedPreferencesHelper.getInstance(getActivity()).setCurrentRegistrationCall(2);
                HamburgerMenu.getCurrentInstance().showProductRegistrationLayout();
            } else {
                // Any id not matched above is only logged.
                OHCLogger.e(TAG, "Wrong listener called for view ID:: " + view.getId());
            }
        }
    };

    /**
     * Looks up the rows, sets localized text and fonts, and wires the listener; it needs mView
     * from onCreateView, and getResources() must be a CustomResource, since each getResString call
     * casts it and would throw ClassCastException otherwise.
     */
    private void initViews() {
        mCloseSecondLevelMenu = (ImageButton) mView.findViewById(ResourceIds.close_settings_btn);
        mCloseSecondLevelMenu.setOnClickListener(listener);
        TextView HowToHelpTitle = (TextView) mView.findViewById(ResourceIds.how_to_help_title);
        HowToHelpTitle.setText(((CustomResource) getResources()).getResString("how_help"));
        FontTypeFace.getInstance().setTypeface(HowToHelpTitle, "fonts/CentraleSans-Light.otf");
        mSetResetPin = (TextView) mView.findViewById(ResourceIds.set_reset_pin);
        mSetResetPin.setText(((CustomResource) getResources()).getResString("set_pin"));
        // The label defaults to set_pin and is replaced by reset_pin once a parent PIN is stored.
        if (SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getIsParentPinSet()) {
            mSetResetPin.setText(((CustomResource) getResources()).getResString("reset_pin"));
        }
        FontTypeFace.getInstance().setTypeface(mSetResetPin, "fonts/CentraleSans-Book.otf");

        mSetParentPin = (LinearLayout) mView.findViewById(ResourceIds.reset_parent_pin);
        mSetParentPin.setOnClickListener(listener);
        mToothTips = (LinearLayout) mView.findViewById(ResourceIds.tooth_tips);
        mToothTips.setOnClickListener(listener);


        // The parental consent row is wired to the listener but not kept in a field.
        mView.findViewById(ResourceIds.parental_consent).setOnClickListener(listener);

        mBleTroubleShoot = (LinearLayout) mView.findViewById(ResourceIds.ble_troubles);
        mBleTroubleShoot.setOnClickListener(listener);
        mFaq = (LinearLayout) mView.findViewById(ResourceIds.read_faq);
        mFaq.setOnClickListener(listener);

        mContactUs = (LinearLayout) mView.findViewById(ResourceIds.contact_us);
        mContactUs.setOnClickListener(listener);
        mRegister = (LinearLayout) mView.findViewById(ResourceIds.register);
        mRegister.setOnClickListener(listener);
        // Either value matching "CN", case-insensitively, hides the row; a null region with home
        // country "cn" still hides it, and both null leave it visible.
        String region = SharedPreferencesHelper.getInstance(getContext().
                getApplicationContext()).getSelectedRegion();
        String country = SharedPreferencesHelper.getInstance(getContext().getApplicationContext()).getHomeCountry();
        // Product registration is hidden for China
        if ((region != null && region.equalsIgnoreCase("CN")) || (country != null && country.equalsIgnoreCase("CN")))
            mRegister.setVisibility(View.GONE);

        // Each label below follows the same pattern: localized text looked up by key, then the
        // book-weight font.
        TextView tvToothTips = (TextView) mView.findViewById(ResourceIds.tvToothTips);
        tvToothTips.setText(((CustomResource) getResources()).getResString("tooth_tips"));
        FontTypeFace.getInstance().setTypeface(tvToothTips, "fonts/CentraleSans-Book.otf");

        TextView tvParentsConsent = (TextView) mView.findViewById(ResourceIds.parental_consent_text);
        tvParentsConsent.setText(((CustomResource) getResources()).getResString("parental_consent_text"));
        FontTypeFace.getInstance().setTypeface(tvParentsConsent, "fonts/CentraleSans-Book.otf");

        TextView tvBluetoothTroubleshooting = (TextView) mView.findViewById(ResourceIds.tvBluetoothTroubleshooting);
        tvBluetoothTroubleshooting.setText(((CustomResource) getResources()).getResString("ble_trouble_shoot"));
        FontTypeFace.getInstance().setTypeface(tvBluetoothTroubleshooting, "fonts/CentraleSans-Book.otf");
        TextView tvReadFaq = (TextView) mView.findViewById(ResourceIds.tvReadFaqs);
        tvReadFaq.setText(((CustomResource) getResources()).getResString("read_faq"));
        FontTypeFace.getInstance().setTypeface(tvReadFaq, "fonts/CentraleSans-Book.otf");
        TextView tvContactUs = (TextView) mView.findViewById(ResourceIds.tvContactUs);
        tvContactUs.setText(((CustomResource) getResources()).getResString("contact_us"));
        FontTypeFace.getInstance().setTypeface(tvContactUs, "fonts/CentraleSans-Book.otf");
        TextView tvRegisternProducts = (TextView) mView.findViewById(ResourceIds.tvRegisterProducts);
        tvRegisternProducts.setText(((CustomResource) getResources()).getResString("register_product"));
        FontTypeFace.getInstance().setTypeface(tvRegisternProducts, "fonts/CentraleSans-Book.otf");

        // The title gets its text but keeps the layout's default font.
        TextView detailMenuTitle = (TextView) mView.findViewById(ResourceIds.detail_menu_title);
        detailMenuTitle.setText(((CustomResource) getResources()).getResString("Help_Title"));

    }


    /**
     * Package-visible entry point that only delegates to showTipsFragment.
     */
    void openTipsFragment() {
        showTipsFragment();

    }

    /**
     * Both ActionBarListener overloads are left empty, so action bar updates have no effect on
     * this screen.
     */
    @Override
    public void updateActionBar(int titleId, boolean backbtn) {

    }

    @Override
    public void updateActionBar(String title, boolean backbtn) {

    }

    private void showTipsFragment() {
        {
            // Closes the hamburger list menu first, then swaps in the tips screen.
            HamburgerMenu.getCurrentInstance().closeListMenu();
            // 101 marks the Bluetooth troubleshooting tips, anything else shows the tooth tips
            if (SharedPreferencesHelper.getInstance(getActivity()).getShowingFragment() == 101) {
                // Both branches create the same ToothTipsFragment and only the tag differs: a
                // stored 101 gives tips_fragment_bluetooth, and 100 or any other value gives
                // tips_fragment_toothtips.
                FragmentNavigationUtils.replaceFragment(getActivity(), new ToothTipsFragment(), "tips_fragment_bluetooth");
            } else {
                FragmentNavigationUtils.replaceFragment(getActivity(), new ToothTipsFragment(), "tips_fragment_toothtips");

            }
        }
    }
}

/*
 * Runs the screen where the user picks a home country and accepts the terms, plus the privacy
 * notice for one country, before moving on to registration or consent. onCreateView inflates the
 * layout. onActivityCreated wires the views, builds name/code maps from CountryManager, shows the
 * country stored in SharedPreferencesHelper, writes it back through saveHomeCountry and clears the
 * checkboxes via resetState. Picking a country opens a list dialog whose rows report the tapped
 * index through setPosition, and confirming saves the new country and resets the checkboxes. The
 * primary button is enabled only while the required boxes are ticked, and clicks pass through a
 * one-second throttle.
 */
package com.philips.cl.di.ohc.kids.userdata;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.ConsentActions;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.hamburgerMenu.AllowBackPress;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.hamburgerMenu.SupportMenuDetailFragment;
import com.philips.cl.di.ohc.kids.hamburgerMenu.UserRegistrationFragment;
import com.philips.cl.di.ohc.kids.uiUtils.WebBrowserFragment;
import com.philips.cl.di.ohc.kids.utils.CustomTextView;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.uid.view.widget.AlertDialogFragment;
import com.philips.platform.uid.view.widget.CheckBox;
import com.philips.platform.uid.view.widget.Label;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class CountrySelectionFragment extends Fragment implements View.OnClickListener,
        AllowBackPress,
        SelectedPositionListener {

    /**
     * Maps code to name resource id, sorted by code. onActivityCreated replaces it with
     * CountryManager.getSortedCountryMap, and it may hold null values.
     */
    private TreeMap codeToResIdMap =
            new TreeMap<>();

    /**
     * When set, the primary button reports acceptance here instead of opening registration.
     */
    private ConsentActions listener;
    /**
     * Localized names in the order shown by the last country dialog, indexed by selectedIndex. It
     * is null until showCountryDialog runs.
     */
    private ArrayList displayedCountries =
            null;

    /**
     * Maps a localized name back to its code, turning the chosen name into the code that is
     * stored.
     */
    private TreeMap nameToCodeMap = new TreeMap<>();
    /**
     * Localized names, sorted and without duplicates; each dialog builds its list from this set.
     */
    private TreeSet countryNames = new TreeSet<>();
    private CustomTextView titleText;
    private Button primaryButton;
    private ImageButton closeButton;
    private ImageButton backButton;
    private CheckBox termsCheckBox;
    private CheckBox privacyCheckBox;
    private ImageView termsErrorIcon;
    private Label termsErrorText;
    private ImageView privacyErrorIcon;
    private Label privacyErrorText;

    String privacyNoticeText = "";
    String termsText = "";
    private AlertDialogFragment dialogFragment;
    private int layoutResId;
    private RelativeLayout ageLayout;
    private Label selectedCountryLabel;
    private Label privacyLabel;
    private Label termsLabel;
    private Label regionPrivacyLabel;
    private View rootView;
    private View dialogView;
    /**
     * The privacy flag is forced true for any home country other than "BR", so for those countries
     * only the terms box gates the button.
     */
    private boolean privacyChecked;
    private boolean termsChecked;
    private AlertDialogHelper dialogHelper;
    private String homeCountryCode;
    private String selectedCountryName;
    private int selectedIndex;
    /**
     * The one country code for which the privacy checkbox is shown and required.
     */
    private final String StrDefaultCountry = "BR";
    private ConstraintLayout privacyLayout;
    /**
     * Time of the last accepted click in milliseconds, taken from SystemClock.elapsedRealtime.
     * clickInterval is the minimum gap between accepted clicks.
     */
    private Long mLastClickTime = 0L;
    private int clickInterval = 1000;

    /**
     * Needs rootView from onCreateView. The order of the last steps matters. buildCountryMaps must
     * fill nameToCodeMap before saveHomeCountry looks up the name, and saveHomeCountry must set
     * homeCountryCode before resetState reads it. A null stored home country resolves to the
     * configured fallback country through getCountryResId.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialogHelper = new AlertDialogHelper(requireContext(), getChildFragmentManager());
        termsText = getString(StringResources.CS_TERMS_COND);
        privacyNoticeText = getString(StringResources.CS_PRIVACY_NOTICE);

        primaryButton = rootView.findViewById(ResourceIds.button_Primary);
        titleText = rootView.findViewById(ResourceIds.detail_menu_title);
        selectedCountryLabel = rootView.findViewById(ResourceIds.lblSelectedCountry);
        titleText.setText(StringResources.County_Selection_title);
        ageLayout = rootView.findViewById(ResourceIds.relAge);
        backButton = rootView.findViewById(ResourceIds.back_settings_btn);
        backButton.setOnClickListener(this);
        termsCheckBox = rootView.findViewById(ResourceIds.checkBoxTermsCondition);
        termsLabel = rootView.findViewById(ResourceIds.textViewTermsAndCondition);
        termsErrorIcon = rootView.findViewById(ResourceIds.imgErrorTerms);
        termsErrorText = rootView.findViewById(ResourceIds.txtErrorTerms);
        privacyCheckBox = rootView.findViewById(ResourceIds.checkBoxPrivacyNotice);
        privacyLabel = rootView.findViewById(ResourceIds.textPrivacyNotice);
        privacyErrorIcon = rootView.findViewById(ResourceIds.imgErrorPrivacy);
        privacyErrorText = rootView.findViewById(ResourceIds.txtErrorPrivacy);

        privacyLayout = rootView.findViewById(ResourceIds.layoutPrivacyNotice);
        regionPrivacyLabel = rootView.findViewById(ResourceIds.txtRegionPrivacyNotice);

        privacyLabel.setText(privacyNoticeText);
        regionPrivacyLabel.setText(privacyNoticeText);
        regionPrivacyLabel.setOnClickListener(this);

        setupTermsText();
        setupPrivacyText();

        termsCheckBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onTermsChecked(buttonView, isChecked));
        privacyCheckBox.setOnCheckedChangeListener(this::onPrivacyChecked);
        closeButton = rootView.findViewById(ResourceIds.close_settings_btn);

        closeButton.setOnClickListener(this);

        layoutResId = LayoutIds.country_selection_dialog_layout;
        primaryButton.setOnClickListener(this);
        final CountryManager countryManager = new CountryManager(requireContext());
        codeToResIdMap = countryManager.getSortedCountryMap();
        buildCountryMaps();
        ageLayout.setOnClickListener(this);
        primaryButton.setOnClickListener(this);

        selectedCountryName =
                getString(
                        countryManager
                                .getCountryResId(
                                        SharedPreferencesHelper.getInstance(requireContext())
                                                .getHomeCountry())
                                .intValue());
        selectedCountryLabel.setText(selectedCountryName);

        saveHomeCountry();
        resetState();
    }

    /**
     * Puts termsText in place of the "%@" placeholder and makes just that substring open the terms
     * page. Example: the template "Accept %@" with termsText "Terms" gives "Accept Terms", with
     * the span running from index 7 to 12.
     */
    private void setupTermsText() {
        String countryText =
                getString(StringResources.CS_ACCEPT_TERMS_COND_TEXT)
                        .replace("%@", termsText);
        ClickableSpan clickableSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        openTermsDetail();
                    }
                };
        SpannableStringBuilder builder = new SpannableStringBuilder(countryText);
        builder.setSpan(
                clickableSpan,
                countryText.indexOf(termsText),
                countryText.indexOf(termsText) + termsText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsLabel.setText((builder));
    }

    /**
     * A rejected click does not move the timestamp. Example with clickInterval 1000: after a click
     * accepted at 5000 ms, a click at 5600 has a gap of 600 and is ignored. A click at 6100 has a
     * gap of 1100, so it is accepted and becomes the new timestamp.
     */
    private boolean isClickTooFast() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < clickInterval) {
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Unticking shows the error and ticking hides it. The button state is re-evaluated on every
     * change.
     */
    private void onTermsChecked(CompoundButton buttonView, boolean isChecked) {
        termsChecked = isChecked;
        updateButtonState();
        setTermsErrorVisible(isChecked);
    }

    private void onPrivacyChecked(CompoundButton buttonView, boolean isChecked) {
        privacyChecked = isChecked;
        updateButtonState();
        setPrivacyErrorVisible(isChecked);
    }

    /**
     * selectedIndex points into displayedCountries; showCountryDialog sets it, and setPosition can
     * change it. Both checkboxes are cleared afterwards, so consent must be given again for the
     * new country.
     */
    private void onCountryConfirmed(View v) {
        selectedCountryName = (String) displayedCountries.get(selectedIndex);
        dialogFragment.dismiss();
        selectedCountryLabel.setText(selectedCountryName);
        saveHomeCountry();
        resetState();
    }

    private void onCountryCancelled(View v) {
        dialogFragment.dismiss();
    }

    /**
     * The parameter is the checkbox state: true hides the error and false shows it.
     */
    private void setPrivacyErrorVisible(boolean isChecked) {
        if (isChecked) {
            privacyErrorIcon.setVisibility(View.GONE);
            privacyErrorText.setVisibility(View.GONE);
        } else {
            privacyErrorIcon.setVisibility(View.VISIBLE);
            privacyErrorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For "BR" the privacy block is shown and must be ticked. For any other country it is hidden
     * and its flag is set true, so it never blocks the button.
     */
    private void updateRegionVisibility() {
        if (homeCountryCode.equals(StrDefaultCountry) == true) // BR
        {
            privacyLayout.setVisibility(View.VISIBLE);
        } else {
            privacyLayout.setVisibility(View.GONE);
            privacyChecked = true;
        }
    }

    private void setTermsErrorVisible(boolean isChecked) {
        if (isChecked) {
            termsErrorIcon.setVisibility(View.GONE);
            termsErrorText.setVisibility(View.GONE);
        } else {
            termsErrorIcon.setVisibility(View.VISIBLE);
            termsErrorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the code for selectedCountryName and stores it in service discovery and in
     * SharedPreferences. The user session is re-initialized with the application context only
     * after both are updated.
     */
    private void saveHomeCountry() {
        homeCountryCode = (String) nameToCodeMap.get(selectedCountryName);

        OHCLogger.i("Country code", homeCountryCode);
        AppInfraHolder.getAppInfra()
                .getServiceDiscovery()
                .setHomeCountry(homeCountryCode);
        SharedPreferencesHelper.getInstance(requireContext()).setHomeCountry(homeCountryCode);

        UserSessionHelper.initialize(requireActivity().getApplicationContext());
    }

    /**
     * Example: for "US" with terms ticked, privacyChecked becomes true and the button is enabled.
     * For "BR", both boxes must be ticked.
     */
    private void updateButtonState() {
        if (homeCountryCode.equals(StrDefaultCountry) == false)  // !BR
        {
            privacyChecked = true;
        }
        boolean newButtonState = termsChecked && privacyChecked;
        primaryButton.setEnabled(newButtonState);
    }

    /**
     * Does nothing when no URL is available. Otherwise it opens the URL in a WebBrowserFragment
     * titled with the notice text, loaded as a detail fragment.
     */
    private void openPrivacyDetail() {
        String privacyUrl =
                LegalDocumentUrls.getInstance().getPrivacyNoticeUrl(requireActivity());
        if (!TextUtils.isEmpty(privacyUrl)) {
            Fragment fragment = WebBrowserFragment.newInstance(privacyNoticeText, privacyUrl);
            HamburgerMenu.getCurrentInstance().loadDetailFragment(fragment, true);
        }
    }

    private void openTermsDetail() {
        String termsUrl = LegalDocumentUrls.getInstance().getTermsUrl(requireActivity());
        if (!TextUtils.isEmpty(termsUrl)) {
            Fragment fragment = WebBrowserFragment.newInstance(termsText, termsUrl);
            HamburgerMenu.getCurrentInstance().loadDetailFragment(fragment, true);
        }
    }

    /**
     * The checkboxes are cleared before the errors are hidden. Clearing a ticked box fires its
     * listener, which shows the error, so hiding the errors afterwards leaves a clean form. The
     * region rules then restore privacyChecked for countries other than "BR", so the button stays
     * disabled until terms are ticked.
     */
    private void resetState() {
        privacyChecked = false;
        termsChecked = false;
        privacyCheckBox.setChecked(false);
        termsCheckBox.setChecked(false);
        setPrivacyErrorVisible(true);
        setTermsErrorVisible(true);
        updateRegionVisibility();
        updateButtonState();
    }

    /**
     * Builds the privacy label the same way setupTermsText builds the terms label, with the notice
     * text as the clickable part.
     */
    private void setupPrivacyText() {
        String countryText =
                getString(StringResources.CS_ACCEPT_PRIVACY_NOTICE_TEXT)
                        .replace("%@", privacyNoticeText);
        ClickableSpan clickableSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        openPrivacyDetail();
                    }
                };
        SpannableStringBuilder builder = new SpannableStringBuilder(countryText);
        builder.setSpan(
                clickableSpan,
                countryText.indexOf(privacyNoticeText),
                countryText.indexOf(privacyNoticeText) + privacyNoticeText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyLabel.setText((builder));
    }

    /**
     * Back press is always permitted on this screen.
     */
    @Override
    public boolean allowBackPress() {
        return true;
    }

    /**
     * Entries with null resource ids are skipped. If two codes share a localized name, the later
     * code in sort order wins in nameToCodeMap, and the set keeps one copy of the name.
     */
    public void buildCountryMaps() {
        Set set = codeToResIdMap.entrySet();
        Iterator iterator = set.iterator();

        while (iterator.hasNext()) {
            Map.Entry mentry = (Map.Entry) iterator.next();
            if (mentry.getValue() != null) {
                nameToCodeMap.put(
                        requireActivity().getString(((Integer) mentry.getValue()).intValue()),
                        mentry.getKey());
                countryNames.add(
                        requireActivity().getString(((Integer) mentry.getValue()).intValue()));
            }
        }
    }

    /**
     * Throttled clicks are dropped before any branch runs. The primary button checks connectivity
     * first; when offline it shows a dialog whose OK only closes it.
     */
    @Override
    public void onClick(View v) {
        if (isClickTooFast() == true) return;

        if (v.getId() == ResourceIds.relAge) {
            showCountryDialog(requireContext().getString(StringResources.Select_Home_Country));
        } else if (v.getId() == ResourceIds.button_Primary) {

            if (NetworkHelper.isNetworkAvailable(getContext())) {

                if (listener != null) {
                    listener.onConsentAccepted();
                } else {

                    // Navigate to registration
                    final UserRegistrationFragment fragment = new UserRegistrationFragment();
                    HamburgerMenu.getCurrentInstance().loadRegistrationFragment(fragment);
                }
            } else {
                dialogHelper.showOfflineDialog(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogHelper.dismissDialog();
                            }
                        });
            }

        } else if (v.getId() == ResourceIds.back_settings_btn
                || v.getId() == ResourceIds.close_settings_btn) {
            // Inside the main or gaming activity, closing just hides the detail menu. In any other
            // activity the support menu is loaded instead.
            if (requireActivity() instanceof OrlandoMainActivity ||
                    requireActivity().toString().contains("GamingActivity")) {
                HamburgerMenu.getCurrentInstance().closeDetailMenu();
            } else {
                HamburgerMenu.getCurrentInstance().loadDetailFragment(new SupportMenuDetailFragment());
            }
        } else if (v.getId() == ResourceIds.txtRegionPrivacyNotice) {
            openPrivacyDetail();
        }
    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup mContainer, Bundle bundle) {
        // Inflated without a parent. The view is kept for onActivityCreated, which looks up its
        // children from it.
        rootView = mInflater.inflate(LayoutIds.country_select_layout, null);
        return rootView;
    }

    /**
     * The fragment passes itself to CountryAdapter as this listener. The index takes effect only
     * when the dialog's OK is pressed.
     */
    @Override
    public void setPosition(int pos) {
        selectedIndex = pos;
    }

    public void setListener(ConsentActions listener) {
        this.listener = listener;
    }

    /**
     * Example: names {A, B, C} with B current produce [B, A, C], so the current country comes
     * first and is preselected at index 0. The dialog can be closed only with OK or Cancel.
     */
    public void showCountryDialog(String title) {

        dialogView = getLayoutInflater().inflate(layoutResId, null);
        displayedCountries = new ArrayList<>(countryNames);
        displayedCountries.remove(selectedCountryName);
        displayedCountries.add(0, selectedCountryName);
        // OK without tapping a row keeps the current country (the row the adapter marks).
        selectedIndex = displayedCountries.indexOf(selectedCountryName);
        RecyclerView.Adapter adapter =
                new CountryAdapter(
                        displayedCountries,
                        this,
                        displayedCountries.indexOf(selectedCountryName));
        RecyclerView recyclerView = dialogView.findViewById(ResourceIds.country_selection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialogFragment =
                new AlertDialogFragment.Builder(requireActivity())
                        .setDialogType(1)
                        .setDialogView(dialogView)
                        .setPositiveButton(
                                StringResources.OK_Title,
                                (View v) -> {
                                    onCountryConfirmed(v);
                                })
                        .setNegativeButton(
                                StringResources.reg_Social_Merge_Cancel_btntxt,
                                (View v) -> {
                                    onCountryCancelled(v);
                                })
                        .setDimLayer(1)
                        .setTitle(title)
                        .setCancelable(false)
                        .create();

        dialogFragment.show(getChildFragmentManager(), "PARENTAL_CONSENT_CONFIRM");
    }
}

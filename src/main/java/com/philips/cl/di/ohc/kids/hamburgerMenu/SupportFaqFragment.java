/*
 * Shows a FAQ category menu whose title and five category labels come from CustomResource string
 * keys, each label set in the light Centrale Sans font. Every tap plays a click sound; a category
 * tap also sends analytics action and page events, stores a category code from 501 to 505 through
 * setShowingFragment, and then loads a new FaqFragment into the HamburgerMenu detail pane. Back
 * loads SupportMenuDetailFragment and close dismisses the detail menu. Views are bound in
 * onActivityCreated, after onCreateView has inflated the layout.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

public class SupportFaqFragment extends Fragment {

	private View rootView;
	private ImageButton backButton, closeButton;
	private TextView buyText, privacyText, featuresText, techText,
			troubleshootingText;
	private static final String TAG = ContactUsFragment.class.getSimpleName();

	/**
	 * Requires rootView from onCreateView and a Resources object that is a CustomResource; the
	 * cast throws ClassCastException otherwise.
	 */
	private void bindViews() {

		// Screen title
		TextView titleText = (TextView) rootView
				.findViewById(R.id.detail_menu_title);
		// Every label is fetched by string key from CustomResource when the view is bound, not
		// read from the layout.
		String faqTitle = ((CustomResource) getResources())
				.getResString("FAQ_Title");
		titleText.setText(faqTitle);

		// Back button
		backButton = (ImageButton) rootView.findViewById(R.id.back_settings_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		
		// Categories Text
		TextView categoriesText = (TextView) rootView
				.findViewById(R.id.faq_categories_text);
		String FAQCategoriesText = ((CustomResource) getResources())
				.getResString("faq_categories");
		categoriesText.setText(FAQCategoriesText);
		FontTypeFace.getInstance().setTypeface(categoriesText,
				"fonts/CentraleSans-Light.otf");
		
		// Close button
		closeButton = (ImageButton) rootView
				.findViewById(R.id.close_settings_btn);
		// Close has no visibility change here, unlike back, which is explicitly made visible.
		closeButton.setOnClickListener(clickListener);
		
		buyText = (TextView) rootView.findViewById(R.id.buy_orlando);
		String buyOrland = ((CustomResource) getResources())
				.getResString("buy_orlando");
		buyText.setText(buyOrland);
		FontTypeFace.getInstance().setTypeface(buyText,
				"fonts/CentraleSans-Light.otf");
		// All five category labels and both buttons share clickListener, which dispatches on the
		// view id.
		buyText.setOnClickListener(clickListener);
		
		privacyText = (TextView) rootView.findViewById(R.id.privacy);
		String privacy = ((CustomResource) getResources())
				.getResString("privacy_data");
		privacyText.setText(privacy);
		FontTypeFace.getInstance().setTypeface(privacyText,
				"fonts/CentraleSans-Light.otf");
		privacyText.setOnClickListener(clickListener);
		
		featuresText = (TextView) rootView.findViewById(R.id.product_features);
		String feature = ((CustomResource) getResources())
				.getResString("product_features");
		featuresText.setText(feature);
		FontTypeFace.getInstance().setTypeface(featuresText,
				"fonts/CentraleSans-Light.otf");
		featuresText.setOnClickListener(clickListener);
		
		techText = (TextView) rootView.findViewById(R.id.tech_ques);
		String tech = ((CustomResource) getResources())
				.getResString("tech_ques");
		techText.setText(tech);
		FontTypeFace.getInstance().setTypeface(techText,
				"fonts/CentraleSans-Light.otf");
		techText.setOnClickListener(clickListener);
		
		troubleshootingText = (TextView) rootView
				.findViewById(R.id.troubleshooting);
		String trouble = ((CustomResource) getResources())
				.getResString("troubleshooting");
		troubleshootingText.setText(trouble);
		FontTypeFace.getInstance().setTypeface(troubleshootingText,
				"fonts/CentraleSans-Light.otf");
		troubleshootingText.setOnClickListener(clickListener);
		
		
	}

	/**
	 * A null fragment means a new FaqFragment; any other fragment is loaded as given.
	 */
	private void showDetailFragment(Fragment fragment) {
		if (fragment != null) {
			HamburgerMenu.getCurrentInstance().loadDetailFragment(fragment);
		} else {
			FaqFragment fragment1 = new FaqFragment();
			HamburgerMenu.getCurrentInstance().loadDetailFragment(fragment1);
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.back_settings_btn) {
				SoundEffects.getInstance().playSound(
						SoundEffects.global_btn_menu_click);
				// Back uses the menu click sound, unlike the small click used by the other
				// buttons.
				openFragment(SupportFaqFragment.this, new SupportMenuDetailFragment());
			} else if (view.getId() == R.id.close_settings_btn) {
				SoundEffects.getInstance().playSound(
						SoundEffects.global_btn_small_click);
				HamburgerMenu.getCurrentInstance().closeDetailMenu();
			} else if (view.getId() == R.id.buy_orlando) {
				SoundEffects.getInstance().playSound(
						SoundEffects.global_btn_small_click);
				// Each category sends the same sendData action, then a page name specific to that
				// category.
				AnalyticsTracker.trackAction("sendData", null, null);
				AnalyticsTracker.trackPage("HamburgerMenu:Support:FAQs:Buying Acme Sonicare For Kids");
				// The category code is saved before the FaqFragment is created, so it is already
				// stored when that fragment is loaded; codes run 501 to 505 in the order buy,
				// privacy, features, technical, troubleshooting.
				SharedPreferencesHelper.getInstance(getActivity()).setShowingFragment(
						501);
				// Passing null makes showDetailFragment create a FaqFragment.
				openFragment(SupportFaqFragment.this, null);
			} else if (view.getId() == R.id.privacy) {
				SoundEffects.getInstance().playSound(
						SoundEffects.global_btn_small_click);
				AnalyticsTracker.trackAction("sendData", null, null);
				AnalyticsTracker.trackPage("HamburgerMenu:Support:FAQs:Privacy policy");
				SharedPreferencesHelper.getInstance(getActivity()).setShowingFragment(
						502);
				openFragment(SupportFaqFragment.this, null);
			} else if (view.getId() == R.id.product_features) {
				SoundEffects.getInstance().playSound(
						SoundEffects.global_btn_small_click);
				AnalyticsTracker.trackAction("sendData", null, null);
				AnalyticsTracker.trackPage("HamburgerMenu:Support:FAQs:Product features");
				SharedPreferencesHelper.getInstance(getActivity()).setShowingFragment(
						503);
				openFragment(SupportFaqFragment.this, null);
			} else if (view.getId() == R.id.tech_ques) {
				SoundEffects.getInstance().playSound(
						SoundEffects.global_btn_small_click);
				AnalyticsTracker.trackAction("sendData", null, null);
				AnalyticsTracker.trackPage("HamburgerMenu:Support:FAQs:Technical questions");
				SharedPreferencesHelper.getInstance(getActivity()).setShowingFragment(
						504);
				openFragment(SupportFaqFragment.this, null);
			} else if (view.getId() == R.id.troubleshooting) {
				SoundEffects.getInstance().playSound(
						SoundEffects.global_btn_small_click);
				AnalyticsTracker.trackAction("sendData", null, null);
				AnalyticsTracker.trackPage("HamburgerMenu:Support:FAQs:Troubleshooting");
				SharedPreferencesHelper.getInstance(getActivity()).setShowingFragment(
						505);
				openFragment(SupportFaqFragment.this, null);
			}
		}
	};

	/**
	 * Static helper that forwards to the given fragment's showDetailFragment; the listener passes
	 * SupportFaqFragment.this.
	 */
	static void openFragment(
			SupportFaqFragment supportFaqFragment, Fragment frag) {
		supportFaqFragment.showDetailFragment(frag);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout parameters from the root of the layout file are not
		// applied against the container.
		rootView = inflater.inflate(R.layout.faq_categories_layout,
				null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binding happens here, after onCreateView has set rootView, which bindViews reads.
		bindViews();
	}

}

/*
 * Settings screen with two rows, one opening the supported-language list and one the
 * supported-region list, plus a close button. setupViews runs from onActivityCreated after the
 * layout is inflated. It sets the localized labels and points all three views at one click
 * listener, which records an analytics page view before opening either list.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;

public class LanguageRegionFragment extends Fragment {


	private View rootView;
	private ImageButton closeButton=null;
	private RelativeLayout languageLayout,regionLayout;
	private TextView languageLabel,regionLabel;
	 
	/**
	 * Dispatches by view id. The language row opens through loadLanguageListFragmentFragment and
	 * the region row through loadDetailFragment; close is not tracked.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			if(v.getId() == ResourceIds.close_settings_btn) 
			{
				
				HamburgerMenu.getCurrentInstance().closeDetailMenu();
			}
			else if(v.getId() == ResourceIds.rlSupportedLanguages) {
				AnalyticsTracker.trackPage("HamburgerMenu:Settings:SupportedLanguages");
				HamburgerMenu.getCurrentInstance().loadLanguageListFragmentFragment(new LanguageSettingsFragment());
			}
			else if(v.getId() == ResourceIds.rlSupportedRegionss) {
				AnalyticsTracker.trackPage("HamburgerMenu:Settings:SupportedRegions");
				HamburgerMenu.getCurrentInstance().loadDetailFragment(new SupportedRegionsFragment());
			}
		}	
	  };
	
	private void setupViews()
	{
		
		TextView headerView=(TextView) rootView.findViewById(ResourceIds.detail_menu_title);
		// The header and the language row both show the "Select_Language" string.
		headerView.setText(((CustomResource)getResources()).getResString("Select_Language"));
		closeButton = (ImageButton) rootView.findViewById(ResourceIds.close_settings_btn);
		closeButton.setOnClickListener(clickListener); 
		languageLabel=(TextView) rootView.findViewById(ResourceIds.tvSelectLangauge);
		regionLabel=(TextView) rootView.findViewById(ResourceIds.tvSelectRegion);
		
		languageLabel.setText(((CustomResource)getResources()).getResString("Select_Language"));
		regionLabel.setText(((CustomResource)getResources()).getResString("supported_region"));
		
		languageLayout = (RelativeLayout) rootView.findViewById(ResourceIds.rlSupportedLanguages);
		regionLayout= (RelativeLayout) rootView.findViewById(ResourceIds.rlSupportedRegionss);
		languageLayout.setOnClickListener(clickListener);
		regionLayout.setOnClickListener(clickListener);

	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupViews();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated against the container without attaching to it, since the fragment manager adds
		// the returned view itself.
		rootView = inflater.inflate(LayoutIds.fragment_select_langauge_region_settings , container, false);
		return rootView;
	}

}

/*
 * Shows the information-center tips as swipeable pages, with a "current/" indicator next to a
 * total-tips label. Once the activity exists, initViews finds the pager inside the inflated layout
 * and gives it a TipsPagerAdapter sized to the localized title list. That adapter is also the
 * page-change listener, so selecting a page calls back into updateTipIndicator, and its close
 * button calls goBack. The root view from createContentView is kept in a field because initViews
 * looks up every child view through it.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.base.BaseFragment;

import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.kidsdashboard.PagerContainer;
import com.philips.cl.di.ohc.kids.kidsdashboard.VelocityViewPager;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

/**
 * class InformationCenterFragment
 * 
 * Inherits {@link BaseFragment} 
 * 
 * InformationCenterFragment displays the information center tips in a pager.
 *  
 */
public class InformationCenterFragment extends BaseFragment {
	
	private View rootView3;
	private PagerContainer pagerContainer;
	private VelocityViewPager viewPager;
	private TextView totalTipsText;
	private TextView currentTipText;
	
	/* (non-Javadoc)
	 * @see base.BaseFragment#createBannerView()
	 */
	@Override
	protected View createBannerView() {
		// No banner view is supplied for this screen.
		return null;
	}

	/* (non-Javadoc)
	 * @see base.BaseFragment#createContentView()
	 */
	@Override
	protected View createContentView() {
		// Inflated with no parent, so the root element's layout_* attributes are not applied here.
		// initViews needs this field to be set already.
		rootView3 = LayoutInflater.from(getActivity()).inflate(LayoutIds.information_center_layout,null);
		return rootView3;
		
	}
	
	public void goBack() {
		SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
		// The current fragment tag is saved as the previous page before the host activity goes
		// back. The cast requires the host to be OrlandoMainActivity.
		SharedPreferencesHelper.getInstance(getActivity()).setPreviousPage(getTag());
		((OrlandoMainActivity) getActivity()).handleMenuBack();
	}

	/* (non-Javadoc)
	 * @see base.BaseFragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This inherited flag is set before the views are built.
		insideParentDashboard = true;
		initViews();
		AnalyticsTracker.trackPage("HamburgerMenu:Support:InformationCentreCards");
	}

	 /**
	  * Initialize views.
	  */
	private void initViews() {
	  	
	  	// hide back and hamburger button for phones
	  	if(getActivity().getResources().getBoolean(BoolRes.isPhone)) {
			// On phones the inherited back and hamburger buttons are hidden, but they keep their
			// layout space.
			backButton.setVisibility(View.INVISIBLE);
			hamburgerButton.setVisibility(View.INVISIBLE);
	  	}
	  	
	  	pagerContainer = (PagerContainer) rootView3.findViewById(ResourceIds.pager_container_tips);
		viewPager = pagerContainer.getViewPager();
		totalTipsText = (TextView) rootView3.findViewById(ResourceIds.total_tips);
		 // The length of the title array sets the page count. The adapter loads its own title,
		 // subtitle and description arrays.
		 String[] titles = ((CustomResource)getResources()).getResArray(ListResourceIds.title_list);
		TipsPagerAdapter adapter = new TipsPagerAdapter(getActivity(),InformationCenterFragment.this, titles.length);	
		// The total is taken from a fixed string resource, not worked out from titles.length.
		totalTipsText.setText(getString(StringResources.total_informationcenter_tips));
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(adapter);
		// Up to 8 pages on each side of the current one stay built.
		viewPager.setOffscreenPageLimit(8);
		DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
		// 100 dp is converted to pixels, e.g. 200 px at density 2.0.
		int pageMargin = (int) (100 * metrics.density);
		viewPager.setPageMargin(pageMargin);
		currentTipText = (TextView) rootView3.findViewById(ResourceIds.current_tip);
		updateTipIndicator(0);
	}
	
	/**
	 * Update tip indicator based on selected page index
	 * @param index the selected page index
	 */
	public void updateTipIndicator(int index)
	{
		// The 0-based page index is shown 1-based with a trailing slash, e.g. index 4 becomes
		// "5/". The total is shown in the separate total-tips label.
		currentTipText.setText(Integer.toString(index+1)+"/");
	}
	
	

}

/*
 * Hosts a paged tips screen with a "NN/" position counter and a total label. The preference value
 * for the shown fragment picks the kind of tips: 100 sets up the tooth-tips adapter at once, while
 * 101 first asks whether a handle is connected and builds the troubleshooting adapter in the
 * callback on the UI thread. The adapter calls back into this fragment to update the counter,
 * advance a page or pop the back stack. Views are looked up in onActivityCreated, after
 * onCreateView has inflated rootView.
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

import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.Dimen;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.kidsdashboard.PagerContainer;
import com.philips.cl.di.ohc.kids.kidsdashboard.VelocityViewPager;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

public class ToothTipsFragment extends Fragment {

	private PagerContainer pagerContainer;
	private VelocityViewPager viewPager;
	private View rootView;
	private TextView currentTipText;
	private TextView totalTipsText;
	private ImageButton backButton;
	private ImageButton hamburgerButton;
	private RelativeLayout backMenuLayout;

	/**
	 * Depends on rootView from onCreateView; it wires the pager, the counter and, on tablets only,
	 * the back and hamburger buttons.
	 */
	private void initViews() {

		pagerContainer = (PagerContainer) rootView
				.findViewById(ResourceIds.pager_container_tips);
		viewPager = pagerContainer.getViewPager();
		// Any value other than 100 or 101 leaves the pager without an adapter.
		final int showingFragment = SharedPreferencesHelper.getInstance(
				getActivity()).getShowingFragment();
		OHCLogger.d("***Display type**=", showingFragment + "");
		totalTipsText = (TextView) rootView
				.findViewById(ResourceIds.total_tips);
		backMenuLayout = (RelativeLayout) rootView
				.findViewById(ResourceIds.back_menu_layout);
		boolean isPhone = getActivity().getResources().getBoolean(BoolRes.isPhone);
		// 100 = tooth tips, 101 = BLE troubleshooting tips
		if (showingFragment == 100) {
			setupToothTipsAdapter();
		} else if (showingFragment == 101) {
			((OHCApplication) getActivity().getApplication())
					.getTaskHandler()
					.getHandleContainerHelper()
					.getConnectedHandleExist(handleCallback, getActivity().getContentResolver());
		}
		currentTipText = (TextView) rootView.findViewById(ResourceIds.current_tip);
		// Shows "01/" for the first page before any page-change event arrives.
		updateTipCounter(0);
		
		if(isPhone){
			backMenuLayout.setVisibility(View.GONE);
		}else{
			backMenuLayout.setVisibility(View.VISIBLE);
			backButton = (ImageButton) rootView.findViewById(ResourceIds.back_btn_id);
			backButton.setVisibility(View.VISIBLE);
			hamburgerButton = (ImageButton) rootView.findViewById(ResourceIds.hamburger_menu);
			backButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
					getFragmentManager().popBackStack();
				}
			});
			
			hamburgerButton.setOnClickListener(new View.OnClickListener() {
	
	
				@Override
				public void onClick(View v) {
					HamburgerMenu.getCurrentInstance().showHamburgerMenu();
				}
			});
			
		}
	}
	
	/**
	 * The answer may arrive off the UI thread, so building the adapter and touching views is
	 * posted with runOnUiThread.
	 */
	CallerDataCallback handleCallback =  new CallerDataCallback() {
		
		@Override
		public void onContainerResponse(int parameter, final Object object) {
			// A fragment that has left its activity has no pager to set.
			if(object == null || getActivity() == null){
				return;
			}
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if ((boolean) object) {
						setupBleTipsAdapter(true);
					} else {
						setupBleTipsAdapter(false);
					}
				}
			});
		}
	};
	
	
	/**
	 * This method is called to setup the BLE tips Adapter
	 * @param isConnected 
	 */
	private void setupBleTipsAdapter(boolean isConnected) {
		TipsPagerAdapter tipsAdapter = null;
		if(isConnected){
			// The total comes from a numeric string resource that also labels the screen, so the
			// label and the page count stay equal; the connected case uses its own total because
			// the adapter skips the first tip.
			tipsAdapter = new TipsPagerAdapter(getActivity(), this,
				Integer.parseInt(getString(StringResources.total_ble_tips_1)),101);
			totalTipsText.setText(getString(StringResources.total_ble_tips_1));
		}else{
			tipsAdapter = new TipsPagerAdapter(getActivity(), this,
					Integer.parseInt(getString(StringResources.total_ble_tips)),101);
			totalTipsText.setText(getString(StringResources.total_ble_tips));
		}
		// The pages read the connection state as soon as they are built, before the adapter's own
		// query answers.
		tipsAdapter.handleConnected = isConnected;
		viewPager.setAdapter(tipsAdapter);
		viewPager.addOnPageChangeListener(tipsAdapter);
		// Keeps up to 8 pages on each side of the current one alive, so pages are not rebuilt
		// often while swiping.
		viewPager.setOffscreenPageLimit(8);

		int pageMargin = (int) getActivity().getResources().getDimension(
				Dimen.tips_main_fragment_margin);
		// The dimension value is multiplied by the display density and cast to int; for example 12
		// with density 2.0 gives a 24 pixel margin.
		viewPager.setPageMargin((int) (pageMargin * getActivity()
				.getResources().getDisplayMetrics().density));
	}

	/**
	 * This method is called to setup the tooth tips Adapter
	 */
	private void setupToothTipsAdapter() {
		// Tooth tips always show 16 pages, and the total label comes from a separate string
		// resource.
		TipsPagerAdapter tipsAdapter  = new TipsPagerAdapter(getActivity(), this,
				16,100);
		totalTipsText.setText(getString(StringResources.total_tooth_tips));
		viewPager.setAdapter(tipsAdapter);
		viewPager.addOnPageChangeListener(tipsAdapter);
		viewPager.setOffscreenPageLimit(8);
		float pageMargin = getActivity().getResources().getDimension(
				Dimen.tips_main_fragment_margin);
		viewPager.setPageMargin((int) (pageMargin * getActivity()
				.getResources().getDisplayMetrics().density));
	}

	public int getCurrentTipIndex() {
		return viewPager.getCurrentItem();
	}

	public void popBackStack() {
		getFragmentManager().popBackStack();
	}

	/**
	 * Animates the move; onPageSelected on the adapter then updates the counter and plays the
	 * swipe sound.
	 */
	public void setCurrentTip(int currentTip) {
		viewPager.setCurrentItem(currentTip, true);
	}

	/**
	 * Pads to two digits for the first nine pages: position 0 shows "01/", 8 shows "09/" and 9
	 * shows "10/".
	 */
	public void updateTipCounter(int position) {
		if (position<9) {
			currentTipText.setText("0" + Integer.toString(position + 1) + "/");
		} else {
			currentTipText.setText(Integer.toString(position + 1) + "/");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is stored so that initViews can look up its children later.
		rootView = inflater.inflate(LayoutIds.support_tooth_tips_layout,null);
		return rootView;
	}
}

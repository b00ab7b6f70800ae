package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

/**
 * TipsPagerAdapter is responsible creating tip detail view based on position of ViewPager 
 * 
 */
public class TipsPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	/**
	 * Titles, subtitles and descriptions are indexed by pager position, so each array needs at
	 * least pageCount entries or instantiateItem throws ArrayIndexOutOfBoundsException.
	 */
	private Activity activity;
	private InformationCenterFragment fragment;
	private int pageCount;
	private LayoutInflater inflater;
	private String[] titles;
	private String[] subTitles;
	private String[] descriptions;

	/**
	 * Instantiates a new tips pager adapter.
	 * 
	 * @param activity
	 *            the activity
	 * @param fragment
	 *            the information center fragment
	 * @param pageCount
	 *            the total number of pages in ViewPager
	 */
	public TipsPagerAdapter(Activity activity, InformationCenterFragment fragment, int pageCount) {
		// The page count is supplied by the caller; InformationCenterFragment passes the length of
		// the title list.
		this.activity = activity;
		this.fragment = fragment;
		this.pageCount = pageCount;
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		//get the array for title,description ,sub title
		titles = ((CustomResource) this.activity.getResources()).getResArray((ListResourceIds.title_list));
		subTitles = ((CustomResource) this.activity.getResources()).getResArray((ListResourceIds.sub_title_list));
		descriptions = ((CustomResource) this.activity.getResources()).getResArray((ListResourceIds.desc_list));
	}

	/* (non-Javadoc)
	 * @see androidx.viewpager.widget.PagerAdapter#getCount()
	 */
	@Override
	public int getCount()
	{
		// The count is fixed at construction, and nothing here calls notifyDataSetChanged.
		return pageCount;
	}

	/* (non-Javadoc)
	 * @see androidx.viewpager.widget.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		// instantiateItem returns the inflated page view itself as the key object, so identity
		// comparison is enough.
		return arg0 == arg1;
	}

	/* (non-Javadoc)
	 * @see androidx.viewpager.widget.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
	 */
	@Override
	public Object instantiateItem(final ViewGroup container, final int position)
	{

		//tip component view container
		RelativeLayout tipDetailView = (RelativeLayout) inflater.inflate(
				LayoutIds.notification_info, null);

		Button btn_close = (Button) tipDetailView
				.findViewById(ResourceIds.close_button);

		//image view for image content
		ImageView imageView = (ImageView) tipDetailView
				.findViewById(ResourceIds.notification_image);

		//if device is phone
		boolean isPhone = activity.getResources().getBoolean(BoolRes.isPhone);

		// sets close button listener
		btn_close.setOnClickListener(closeButtonClickListener);

		// apply appropriate font family on texts
		TextView mainContent = (TextView) tipDetailView
				.findViewById(ResourceIds.title_notification);
		TextView contentDescription = (TextView) tipDetailView
				.findViewById(ResourceIds.notification_subtitle);
		// This drawable is loaded only to read its intrinsic width; it is never set on a view.
		Drawable firstTitleBg = activity.getResources().getDrawable(KidsResourceIds.toothtips_base_bg);
		//Set the background for imageView
		imageView.setBackgroundResource(KidsResourceIds.circular_image_bg);
		//apply localizable text for go button
		Button goButton = (Button) tipDetailView.findViewById(ResourceIds.go_btn);
		goButton.setText(((CustomResource)activity.getResources()).getResString("btn_pd_take_me_there"));
		// The description width is half the drawable width, e.g. a 900 px drawable gives a 450 px
		// text width.
		int width = firstTitleBg.getIntrinsicWidth();
		TextView tipContentView = (TextView) tipDetailView
				.findViewById(ResourceIds.notification_description);
		// The movement method is needed for links in the description text to respond to taps.
		tipContentView.setMovementMethod(LinkMovementMethod.getInstance());
		tipContentView.setWidth(width / 2);
		
		FontTypeFace.getInstance().setTypeface(mainContent, "fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(contentDescription, "fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(tipContentView, "fonts/CentraleSans-Medium.otf");
		FontTypeFace.getInstance().setTypeface(goButton,"fonts/CentraleSans-XBold.otf");
		
		
		// set tag for the view
		tipDetailView.setTag(position);
		// The page must be added to the container here; destroyItem removes the same view.
		container.addView(tipDetailView);

		//show the go button only for tips that link to another screen
		if (position == 8 || position == 9 || position == 11 || position == 10|| position == 14)
			goButton.setVisibility(View.VISIBLE);
		else
			goButton.setVisibility(View.INVISIBLE);

		// The position is stored in the tag so one shared listener can tell which tip was tapped.
		goButton.setTag(position);
		goButton.setOnClickListener(tipButtonClickListener);
		
		//set the image as per the position of tips
		if (position == 0) {
			// Only positions 0 to 7 get a specific image; later tips keep circular_image_bg set
			// above.
			imageView.setBackgroundResource(KidsResourceIds.welcome_infocenter);
		} else if (position == 1) {
			imageView.setBackgroundResource(KidsResourceIds.understnding_child_one);
		} else if (position == 2) {
			imageView.setBackgroundResource(KidsResourceIds.understanding_child_two);
		} else if (position == 3) {
			imageView.setBackgroundResource(KidsResourceIds.understanding_child_three);
		} else if (position == 4) {
			imageView.setBackgroundResource(KidsResourceIds.understanding_child_four);
		} else if (position == 5) {
			imageView.setBackgroundResource(KidsResourceIds.how_to_grant);
		} else if (position == 6) {
			imageView.setBackgroundResource(KidsResourceIds.how_to_grant_one);
		} else if (position == 7) {
			imageView.setBackgroundResource(KidsResourceIds.rewards);
		}
		
		/*
		 * Adjust the title text size for Chinese language
		 */

		String lang = SharedPreferencesHelper.getInstance(activity).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
		// Check if the device is a phone or a tab
		if (isPhone) {
			// Localize text for Chinese and set a custom value for textview
			if (lang.equalsIgnoreCase("zh_CN")) {
				// setTextSize with a plain number uses sp units. This override only applies to the
				// zh_CN language.
				mainContent.setTextSize(11);
			}
		} else {
			// Localize text for Chinese in case of a tab
			if (lang.equalsIgnoreCase("zh_CN")) {
				DisplayMetrics metrics = activity
						.getResources().getDisplayMetrics();
				// This matches only an exact DENSITY_TV (213 dpi) screen; all other tablet
				// densities get 17.
				if (metrics.densityDpi == DisplayMetrics.DENSITY_TV) {
					// Set a custom value for tablet and density dpi
					mainContent.setTextSize(15);
				} else {
					mainContent.setTextSize(17);
				}
			}
		}

		//set the title, subtitle and description
		mainContent.setText(titles[position]);
		contentDescription.setText(subTitles[position]);
		tipContentView.setText(descriptions[position]);
		
		// The returned view is the key later passed to isViewFromObject and destroyItem.
		return tipDetailView;
	}

	/**
	 * Close button click listener will be invoked on view pager close button click. go back
	 */
	private OnClickListener closeButtonClickListener = new OnClickListener() {

		// The button is disabled first so that further taps on this page cannot call goBack again.
		@Override
		public void onClick(View v) {

			v.setEnabled(false);
			fragment.goBack();

		}
	};

	/**
	 * Tip button click listener will be invoked when the "TAKE ME THERE" button is clicked.
	 * Respective page will be appeared based on tip position.
	 */
	private OnClickListener tipButtonClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// This relies on the Integer tag set in instantiateItem; a view without that tag would
			// fail on unboxing.
			int position = (Integer) v.getTag();
			// These positions must match the ones whose go button is made visible in
			// instantiateItem; any other position does nothing.
			if (position == 8) {
				SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
				AnalyticsTracker.trackPage("hamburgerMenu:Settings");
				// Load brushing routine screen
				HamburgerMenu.getCurrentInstance()
						.loadBrushingRoutineMenu();
			} else if (position == 9) {
				SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
				AnalyticsTracker.trackPage("hamburgerMenu:Settings");
				// Load brushing routine screen

				HamburgerMenu.getCurrentInstance()
						.loadBrushingRoutineMenu();
			} else if (position == 10) {
				SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
				AnalyticsTracker.trackPage("hamburgerMenu:Support:FAQs");
				// Load FAQ Screen
				HamburgerMenu.getCurrentInstance().loadFAQMenu();
			} else if (position == 11) {
				SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
				AnalyticsTracker.trackPage("digitalcare:home");
				// Load support screen
				HamburgerMenu.getCurrentInstance().loadSupportMenu();
			} else if (position == 14) {
				SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
				AnalyticsTracker.trackPage("digitalcare:home");
				// Load support screen
				HamburgerMenu.getCurrentInstance().loadSupportMenu();
			}

		}
	};

	/* (non-Javadoc)
	 * @see androidx.viewpager.widget.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// object is the RelativeLayout returned by instantiateItem for this position.
		container.removeView((RelativeLayout) object);
	}

	/* (non-Javadoc)
	 * @see androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		//Play side swipe sound
		SoundEffects.getInstance().playSound(SoundEffects.global_sfx_sideswipe_big);
	}

	/* (non-Javadoc)
	 * @see androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		//update the tip indicator
		fragment.updateTipIndicator(position);
	}

	/* (non-Javadoc)
	 * @see androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	
	}

}

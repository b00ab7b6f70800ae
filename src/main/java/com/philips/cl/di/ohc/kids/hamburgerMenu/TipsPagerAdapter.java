/*
 * Shows a run of tips in a ViewPager, one inflated page each, either tooth-care tips (type 100) or
 * troubleshooting tips (type 101), taking the text from localized string arrays. The constructor
 * loads the region, language, a phone number for the region and the two arrays, and asks the
 * application whether a handle is connected. instantiateItem builds each page from that state. For
 * type 101 the connection flag shifts which array entry a page shows. Page selection and the Go
 * button call back into the owning ToothTipsFragment to update its counter or move to the next
 * page.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class TipsPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	/**
	 * Number of pages the pager shows, fixed at construction; for type 101 with a connected handle
	 * it must be at most the array length minus one, because pages read index position + 1.
	 */
	private int tipCount;
	private Activity activity;
	private ToothTipsFragment fragment;
	private LayoutInflater inflater;
	private String[] subheaders;
	private String[] descriptions;
	private int tipType;
	private String selectedRegion;
	private String phoneNumber;
	private String selectedLanguage;
	/**
	 * Volatile because the connection query callback may write it off the UI thread while
	 * instantiateItem reads it; the fragment also sets it directly before attaching the adapter.
	 */
	volatile boolean handleConnected;
	
	public TipsPagerAdapter(Activity activity,
			ToothTipsFragment fragment, int tipCount,int tipType) {
		this.activity = activity;
		this.fragment = fragment;
		this.tipCount = tipCount;
		this.tipType = tipType;
		selectedRegion = SharedPreferencesHelper.getInstance(activity.getApplicationContext()).getSelectedRegion();
		// Must run after activity is assigned, since loadPhoneNumber reads the assets and
		// preferences through it.
		phoneNumber = loadPhoneNumber();
		selectedLanguage = SharedPreferencesHelper.getInstance(this.activity).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 100 = tooth tips, 101 = BLE troubleshooting tips
		if(this.tipType==100){
			// For any tipType other than 100 or 101 both arrays stay null.
			subheaders = ((CustomResource) this.activity.getResources()).getResArray(ListResourceIds.tooth_tips_subheader);
			descriptions = ((CustomResource) this.activity.getResources()).getResArray(ListResourceIds.tooth_tips_description);
		}else if(this.tipType==101){
			subheaders = ((CustomResource) this.activity.getResources()).getResArray(ListResourceIds.ble_tips_subheader);
			descriptions = ((CustomResource) this.activity.getResources()).getResArray(ListResourceIds.ble_tips_description);
		}
		((OHCApplication) this.activity.getApplication())
					.getTaskHandler()
					.getHandleContainerHelper()
					.getConnectedHandleExist(new CallerDataCallback(){

						@Override
						public void onContainerResponse(int parameter,
								final Object object) {
							if (object == null) {
								return;
							}
							// A null answer leaves the flag unchanged; pages already built keep
							// whatever they showed.
							handleConnected = (boolean) object;	
						}}, this.activity.getContentResolver());
	}

	/**
	 * Reads the Telephone_Numbers.json asset as UTF-8 text and returns the string stored under the
	 * selected region key; any read failure, parse failure or missing key ends in null.
	 */
	private String loadPhoneNumber() {
		String selectedRegion = SharedPreferencesHelper.getInstance(activity.getApplicationContext()).getSelectedRegion();
		InputStream is;
		String json = null;
		try {
			is = activity.getApplicationContext().getAssets().open("Telephone_Numbers.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {

		}
		// If reading failed, json is still null here, the constructor throws, and the catch below
		// turns that into a null result.
		try {
			JSONObject obj = new JSONObject(json);
			final String phoneNumber = obj.getString(selectedRegion);
			return phoneNumber;
		} catch (Exception e) {

		}
		return null;
	}
	

	/**
	 * Receives the same RelativeLayout that instantiateItem returned and detaches it from the
	 * pager.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((RelativeLayout) object);
	}

	@Override
	public int getCount() {
		return tipCount;
	}

	/**
	 * Inflates a page, fills its shared parts (close button, title, image, Go button, fonts), adds
	 * it to the container, and only then applies the per-type text, so the later setText calls
	 * override the defaults set above.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		TextView titleView;
		TextView subTitleView;
		TextView descriptionView;
		Button goButton;
		View view = (RelativeLayout) inflater.inflate(LayoutIds.support_tooth_tips, null);
		Button close = (Button) view.findViewById(ResourceIds.close_button);
		// On phones the close button pops the fragment; elsewhere it is hidden but, being
		// INVISIBLE rather than GONE, still takes its place in the layout.
		if (activity.getResources().getBoolean(BoolRes.isPhone)) {
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragment.popBackStack();
				}
			});
		} else {
			close.setVisibility(View.INVISIBLE);
		}

		titleView = (TextView) view.findViewById(ResourceIds.title_notification);
		titleView.setMovementMethod(new ScrollingMovementMethod());
		titleView.setText(((CustomResource) activity
				.getResources()).getResString("tooth_tips_title"));
		titleView.setText(((CustomResource) activity
				.getResources()).getResString("tooth_tips_title"));
		subTitleView = (TextView) view.findViewById(ResourceIds.notification_subtitle);

		subTitleView.setText(((CustomResource) activity
				.getResources()).getResString("tooth_tips_title"));
		ImageView image = (ImageView) view.findViewById(ResourceIds.notification_image);
		// The drawable is loaded only to measure its intrinsic width; the description is then
		// limited to half of it, e.g. 600 px wide gives a 300 px text column.
		Drawable drawable = ContextCompat.getDrawable(activity, KidsResourceIds.toothtips_base_bg);
		image.setBackgroundResource(KidsResourceIds.circular_image_bg);
		goButton = (Button) view.findViewById(ResourceIds.go_btn);
		goButton.setText(((CustomResource) activity
				.getResources()).getResString("Yes_Title"));
		goButton.setOnClickListener(goClickListener);
		int imageWidth = drawable.getIntrinsicWidth();
		
		descriptionView = (TextView) view.findViewById(ResourceIds.notification_description);
		descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
		descriptionView.setWidth(imageWidth / 2);
		FontTypeFace.getInstance().setTypeface(titleView,
				"fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(subTitleView,
				"fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(descriptionView,
				"fonts/CentraleSans-Medium.otf");
		FontTypeFace.getInstance().setTypeface(goButton,
				"fonts/CentraleSans-XBold.otf");
		// The tag records the page index on the view; the view itself is the key object matched by
		// isViewFromObject.
		view.setTag(position);

		container.addView(view);
		
		if(tipType==100){
			goButton.setVisibility(View.INVISIBLE);
			// Index 5 is the sixth tooth tip, which has its own title.
			if(position!=5){
				titleView.setText(((CustomResource) activity
						.getResources()).getResString("tooth_tips_title"));
			}else{
				titleView.setText(((CustomResource) activity
						.getResources()).getResString("tooth_tips_title6"));
			}
			subTitleView.setText(subheaders[position]);
			descriptionView.setText(descriptions[position]);
		}else if(tipType==101){
			
			
			titleView.setText(((CustomResource) activity.getResources()).getResString("troubleshooting"));
			
			   if (!activity.getResources().getBoolean(BoolRes.isPhone)) {
			    	descriptionView.setMaxLines(6);
			    } else {
			    	descriptionView.setMaxLines(4);
			    } 
			
			// Read once into a local so both branches below see the same value even if the
			// callback changes the volatile field meanwhile.
			boolean isHandleConnected = handleConnected;
			// With a connected handle, the first troubleshooting tip is skipped
			if (isHandleConnected) {
				subTitleView.setText(subheaders[position + 1]);
				
				if (descriptions[position + 1].contains("\n")) {
					// Unless the language starts with "ja" and the region is JP, a multi-line
					// description is cut to its first line and the region's phone number is put on
					// a second line. The array entry is overwritten in place, but the result still
					// contains "\n", so rebuilding the page splits it again and gives the same
					// text.
					if(!selectedLanguage.startsWith("ja") || !"JP".equalsIgnoreCase(selectedRegion))
					{
					descriptions[position + 1] = descriptions[position + 1].split("\n")[0];
					descriptions[position + 1] = descriptions[position + 1]+ "\n" + phoneNumber;
					}
					
				}				
				descriptionView.setText(descriptions[position + 1]);
			} else {
			
				if (descriptions[position].contains("\n")) {
					if(!selectedLanguage.startsWith("ja") || !"JP".equalsIgnoreCase(selectedRegion))
					{
						descriptions[position] = descriptions[position].split("\n")[0];
						descriptions[position] = descriptions[position]+ "\n" + phoneNumber;
					}
				}				
				subTitleView.setText(subheaders[position]);
				descriptionView.setText(descriptions[position]);
			}			
			// The Go button shows on every troubleshooting page except the last; with tipCount 5,
			// pages 0 to 3 show it and page 4 hides it.
			if (position<(tipCount-1)) {
				goButton.setVisibility(View.VISIBLE);
			} else {
				goButton.setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}

	/**
	 * Works because instantiateItem returns the page view itself as the key object.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The swipe sound plays once per page change.
		SoundEffects.getInstance().playSound(SoundEffects.global_sfx_sideswipe_big);
		fragment.updateTipCounter(position);
	}

	/**
	 * The switch acts only on the Go button id; it moves the pager one page past the fragment's
	 * current index.
	 */
	private View.OnClickListener goClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case ResourceIds.go_btn:
				fragment.setCurrentTip(fragment.getCurrentTipIndex() + 1);
				break;
			}
		}
	};
}

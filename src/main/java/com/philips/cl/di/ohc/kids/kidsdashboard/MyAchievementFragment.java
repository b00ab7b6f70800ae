/*
 * Shows one profile's achievement awards as a swipeable carousel, with a count of how many are
 * unlocked out of the total. onActivityCreated binds the views and starts two asynchronous
 * requests. Both answer through onContainerResponse: first the profile's earned awards, then the
 * full award list. Each handler posts to the UI thread and writes the shared profileAwards, awards
 * and unlockedCount fields. The full-list handler marks the earned awards, sorts them, builds an
 * AwardPagerAdapter, and that adapter inflates one page per award and rescales the neighbouring
 * pages while the user swipes.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.Dimen;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.award.Awards;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileAward.ProfileAwardsMerge;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.ScaledViewPager;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.base.BaseFragment;

public class MyAchievementFragment extends BaseFragment implements OnClickListener ,CallerDataCallback{
	/**
	 * Rebuilt on every full-award response, and registered both as the pager's adapter and as its
	 * page-change listener.
	 */
	public AwardPagerAdapter adapter;
    public ScaledViewPager viewPager;
    private TextView counterText;
    private TextView unlockedCountText;
    private String userName;
    private String userImagePath;
    private String profileId;
    private String language;
    private Button calendarButton;
    private Button achievementsButton;
    private Button smiggleButton;
    private View rootView;
    private LinearLayout bottomButtonLayout;
    /**
     * Read from a boolean resource in onActivityCreated; the adapter uses it to choose the phone
     * or tablet page layout and the tail margin.
     */
    public boolean isPhone;
   
    /**
     * Reset to zero on each full-award response, then raised once per uuid match between an earned
     * award and an award.
     */
    private int unlockedCount;
    /**
     * Starts empty, so if the full-award response is handled before the earned-award response, no
     * award is marked unlocked.
     */
    public ArrayList profileAwards = new ArrayList();
    public ArrayList awards = new ArrayList();
   
   
	@Override
	protected View createContentView() {
		// Kept in rootView because onActivityCreated looks up every child view through it.
		rootView = LayoutInflater.from(activity).inflate(LayoutIds.my_achievement_layout,null);
		return rootView;
	}

	@Override
	protected View createBannerView() {
		// Returning null means this screen has no banner view.
		return null;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Compared case-insensitively with "DEFAULT" in both response handlers; any other value
		// turns on the "brushings-iceAge" filtering.
		language = SharedPreferencesHelper.getInstance(activity).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
		viewPager = (ScaledViewPager)rootView.findViewById(ResourceIds.myviewpager);
		counterText= (TextView)rootView.findViewById(ResourceIds.counter);
		FontTypeFace.getInstance().setTypeface(userNameText, "fonts/CentraleSansRnd-XBold.otf");
		RelativeLayout.LayoutParams layoutParams =	(RelativeLayout.LayoutParams) headerView.getLayoutParams();
		// Sets the header's top margin to 3% of the screen height, using integer arithmetic; a
		// 1920 px screen gives 5760/100 = 57 px.
		layoutParams.topMargin=(getScreenHeight()*3)/100;
		headerView.setLayoutParams(layoutParams);
		
		// Shows "01" only until the full-award response replaces it with the real zero-padded
		// count.
		counterText.setText("0"+Integer.toString(1));
		unlockedCountText=(TextView)rootView.findViewById(ResourceIds.uuper_bound);
		
		FontTypeFace.getInstance().setTypeface(unlockedCountText, "fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(counterText, "fonts/CentraleSans-XBold.otf");
		userName = profile.getUserName();
		userImagePath = profile.getUserImage();
		profileId = profile.getProfileID();
		userNameText.setText(userName);
		bottomButtonLayout = (LinearLayout) rootView.findViewById(ResourceIds.bottom_button_layout);
		// BitmapFactory.decodeFile returns null when the path can't be decoded, and in that case
		// the default silhouette background is used instead.
		Bitmap bitmap = BitmapFactory.decodeFile(userImagePath);
		// The activity's shared Profile is given this profile's id and name, so the award query
		// below is made for the profile shown.
		Profile addProfileData = (Profile) ((OrlandoMainActivity)activity).getSharedData();
		if(bitmap !=null)
			userImage.setImageBitmap(bitmap);
		else
			userImage.setBackgroundResource(KidsResourceIds.gfx_silo);
		calendarButton = (Button) rootView.findViewById(ResourceIds.calender_bottom);
		calendarButton.setOnClickListener(this);
		achievementsButton = (Button) rootView.findViewById(ResourceIds.my_Achievement_bottom);
		achievementsButton.setOnClickListener(this);
		smiggleButton = (Button) rootView.findViewById(ResourceIds.smiggle_bottom);
		smiggleButton.setOnClickListener(this);
		isPhone = activity.getResources().getBoolean(BoolRes.isPhone);
		addProfileData.setProfileID(profileId);
		addProfileData.setUserName(userName);
		
		// Requests both the earned awards and the award catalogue for the "achievement,level"
		// types. Their replies come back as ids 59 and 103, and nothing here orders them.
		taskHandler.getProfileAwardContainerHelper().getProfileAwardListForUserprofile(addProfileData, "achievement,level", this,false,activity.getContentResolver());
		taskHandler.getAwardsContainerHelper().getAwardsForType(this, "achievement,level",activity.getContentResolver());
		
		viewPager.setCurrentItem(0);
		// Keeping up to 12 pages alive on each side lets findViewWithTag find the neighbouring
		// pages that onPageScrolled rescales.
		viewPager.setOffscreenPageLimit(12);
		viewPager.setPageMargin((int)getResources().getDimension(Dimen.my_achievements_page_margin));
	}
	
	

    @Override
    public void onClick(View v) {
    	// Both navigation branches play the click sound, pop the current back-stack entry and add
    	// the new fragment under its own tag. Any other view id does nothing.
    	if(v.getId() == ResourceIds.calender_bottom){
    		if(activity!=null){
    			SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
					((OrlandoMainActivity)activity).popBackStack();
					CalendarFragment calendarViewFragment = new CalendarFragment();
		            ((OrlandoMainActivity)activity).addFragment(calendarViewFragment, "calendar_view_fragment");
					AnalyticsTracker.trackAction("sendData", "specialEvents", "KidsDashboardCalenderButtonPressed");
    		}
		}else if(v.getId() == ResourceIds.smiggle_bottom){
			if(activity!=null){
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
	        	((OrlandoMainActivity)activity).popBackStack();
				AchievementFragment achievementFragment = new AchievementFragment();
				((OrlandoMainActivity)activity).addFragment(achievementFragment, "smiggle_Achievement_fragment");
			}
		}
	}
    
    /**
     * Reads the pixel height of the default display; used only for the header margin.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        return height;
    }

    @Override
    public void onContainerResponse(int id, final Object obj) {
    	// 59: the profile's earned awards
    	if (id == 59) {
    		 // The activity and isAdded checks keep the handler from touching views once the
    		 // fragment has left its activity.
    		 if (activity != null && isAdded()) {
                 activity.runOnUiThread(new Runnable() {
                 @Override    
                 public void run() {
                     // Replaces the earned-award list with whatever the helper returned.
                     profileAwards = (ArrayList) obj;
                     if(!language.equalsIgnoreCase("DEFAULT")){
                     
                     // filterCollection builds a new list, so the earned awards whose criteria is
                     // "brushings-iceAge" are left out of the later matching.
                     profileAwards = new ArrayList(MyAchievementFragment.filterCollection(profileAwards, new AwardFilter() {
						@Override
						public boolean apply(Object item) {
							return !((ProfileAwardsMerge) item).getCriteria()
									.equalsIgnoreCase("brushings-iceAge");
						}
					}));
                     }
                 }
                 });
             }
    	// 103: all awards of the requested types
    	}else if(id == 103) {
    	        // This handler needs getContext as well, because it reads localized resources
    	        // further down.
    	        if (activity != null && getContext() != null && isAdded()) {
    				activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        	unlockedCount =0;
                            awards = (ArrayList) obj ;          
                            // Nested scan over earned awards and all awards, comparing uuid with
                            // getAward case-insensitively. An earned award that matches twice adds
                            // 2 to the count but marks the award only once.
                            for (int i =0; i < profileAwards.size(); i++){
                            	ProfileAwardsMerge profileAward = (ProfileAwardsMerge) profileAwards.get(i);
                                for(int j=0; j<awards.size(); j++){
                                	Awards award = (Awards)awards.get(j);
                                	 if(award.getUuid().equalsIgnoreCase(profileAward.getAward())){
                                		 award.setUnlocked(true); 
                                		 unlockedCount  = unlockedCount + 1;
                                	 }
                                 }
                            }   
                            // Removes "brushings-iceAge" awards only after the unlock count has
                            // been taken.
                            if(!language.equalsIgnoreCase("DEFAULT")){
                            awards = new ArrayList(MyAchievementFragment.filterCollection(awards, new AwardFilter() {
							@Override
							public boolean apply(Object item) {
								return !((Awards) item).getCriteria()
										.equalsIgnoreCase("brushings-iceAge");
							}
						}));
                            }
                            // Checked again because the fragment may have detached between posting
                            // this Runnable and running it.
                            if(isAdded() && getContext() != null){ 
                            	// Builds the total label from the filtered list size plus the
                            	// localized word, for example "/12 " followed by the "unlocked"
                            	// string. It relies on getResources returning a CustomResource.
                            	unlockedCountText.setText("/" + awards.size() + " " +((CustomResource) getResources()).getResString("unlocked"));
                            	// Collections.sort is stable, so unlocked awards move to the front
                            	// and each group keeps its order from the response.
                            	Collections.sort(awards, new AwardComparator());
                            	// The adapter needs the activity and the pager before the pager
                            	// asks it for pages, so the setters run before setAdapter.
                            	adapter = new AwardPagerAdapter(awards);
                            	adapter.setActivity(activity); 
                            	adapter.setFragment(MyAchievementFragment.this);
                            	adapter.setViewPager(viewPager);
                            	viewPager.setAdapter(adapter );
                            	// Pads one-digit counts to two characters: 7 shows as "07", and 12
                            	// shows as "12".
                            	if (unlockedCount > 9) {
                            		counterText.setText(Integer.toString(unlockedCount));
                            	} else {
                            		counterText.setText("0" + Integer.toString(unlockedCount));
                            	}
                            	   // The adapter also listens for scrolls so it can drive the page
                            	   // scaling.
                            	   viewPager.addOnPageChangeListener(adapter); 
                            }
                        }
                    });
                }
            }
        }
    
    /**
     * A predicate passed to filterCollection; apply returns true for the items to keep.
     */
    public interface AwardFilter{
    	boolean apply(Object item);
    }
    
	/**
	 * Copies the kept items into a new ArrayList in their input order. An empty input gives an
	 * empty list, and the input itself is not changed.
	 */
	public static Collection filterCollection(Collection input, AwardFilter filter) {
        Collection filtered = new ArrayList<Object>();

        for (Object obj: input) {
            if (filter.apply(obj))
                filtered.add(obj);
        }
        return filtered;
    }
    
    /**
     * Converts the dp margins in the adapter to pixels.
     */
    public float getDensity() {
        return activity.getResources().getDisplayMetrics().density;
    }
    
    /**
     * Orders unlocked awards before locked ones and gives equal rank to awards in the same state.
     */
    class AwardComparator implements Comparator{
       
    	 public int compareUnlocked(Awards award1, Awards award2) {
             boolean a = ((Awards)award1).isUnlocked();
             boolean b = ((Awards)award2).isUnlocked();
             // The arguments are swapped so that true sorts first: an unlocked award1 against a
             // locked award2 gives Boolean.compare(false, true) = -1.
             return Boolean.compare(b, a);
         }
		@Override
		public int compare(Object object1, Object object2) {
			return compareUnlocked((Awards) object1, (Awards)object2);
		}
    }
  
	/**
	 * Pages are plain views tagged with their position, so findPageView can reach the live
	 * neighbours. setActivity and setViewPager must be called before the pager inflates or scrolls
	 * pages.
	 */
	public class AwardPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener  {
			private Activity activity;
			private MyAchievementFragment fragment;
			private ViewPager viewPager;
		    private ArrayList awardList;
		    /**
		     * Maps an award's badge string to its drawable resource id. It is filled once, in the
		     * constructor.
		     */
		    private Map badgeResIds;
		    private ScaledLinearLayout firstLayout = null;
		    private ScaledLinearLayout secondLayout = null;
		    
		    public AwardPagerAdapter(ArrayList awardList) {
		        this.awardList = awardList;
		        initBadgeMap();
		        notifyDataSetChanged();
		    }
		    
		    private ScaledLinearLayout findPageView(int pageIndex) {
		    	ScaledLinearLayout pageView = (ScaledLinearLayout) viewPager.findViewWithTag(pageIndex);
		        return pageView;
		    }
		    
		    private void initBadgeMap() {
		    	badgeResIds = new HashMap();
		    	badgeResIds.put("gfx_UserAchieve_2WeekStreak",KidsResourceIds.gfx_user_achieve_2_week_streak);
		    	badgeResIds.put("gfx_UserAchieve_BedtimeBandit", KidsResourceIds.gfx_user_achieve_bedtime_bandit);
		    	badgeResIds.put("gfx_UserAchieve_HighFive", KidsResourceIds.gfx_user_achieve_high_five);
		    	badgeResIds.put("gfx_UserAchieve_Level1", KidsResourceIds.gfx_user_achieve_level1);
		    	badgeResIds.put("gfx_UserAchieve_Level2", KidsResourceIds.gfx_user_achieve_level2);
		    	badgeResIds.put("gfx_UserAchieve_NightNinja", KidsResourceIds.gfx_user_achieve_night_ninja);
		    	badgeResIds.put("gfx_UserAchieve_NightOwl", KidsResourceIds.gfx_user_achieve_night_owl);
		    	badgeResIds.put("gfx_UserAchieve_PlaquePunisher", KidsResourceIds.gfx_user_achieve_plaque_punisher);
		    	badgeResIds.put("gfx_UserAchieve_RiseAndShine", KidsResourceIds.gfx_user_achieve_rise_and_shine);
		    	badgeResIds.put("gfx_UserAchieve_TartarDefender", KidsResourceIds.gfx_user_achieve_tartar_defender);
		    	badgeResIds.put("gfx_UserAchieve_TornadoOfToothiness", KidsResourceIds.gfx_user_achieve_tornado_of_toothiness);
		    	badgeResIds.put("gfx_UserAchieve_HangTen", KidsResourceIds.gfx_userachieve_hang_ten);
		    	badgeResIds.put("gfx_UserAchieve_YourBreathIsDaBomb", KidsResourceIds.gfx_user_achieve_your_breath_is_da_bomb);
		    	badgeResIds.put("gfx_UserAchieve_Level3", KidsResourceIds.gfx_userachieve_level3);
		    	badgeResIds.put("gfx_UserAchieve_MorningMouthMaster", KidsResourceIds.gfx_userachieve_morningmouthmaster);
		    	badgeResIds.put("gfx_UserAchieve_MouthMarathon", KidsResourceIds.gfx_userachieve_mouthmarathon);
		    	badgeResIds.put("gfx_UserAchieve_NewKidOnTheBrush", KidsResourceIds.gfx_userachieve_newkidonthebrush);
		    	badgeResIds.put("gfx_UserAchieve_Lessons",KidsResourceIds.gfx_user_achieve_lesson_learnt);
		    	badgeResIds.put("gfx_UserAchieve_Level0",KidsResourceIds.gfx_u_serachieve_level0);
		    	badgeResIds.put("gfx_UserAchieve_Level4",KidsResourceIds.gfx_u_serachieve_level4);
		    	badgeResIds.put("gfx_UserAchieve_BrushStrokeMillionaire",KidsResourceIds.gfx_user_achieve_brush_stroke_millionaire);
		    	badgeResIds.put("gfx_UserAchieve_TastyPastes",KidsResourceIds.gfx_user_achieve_tasty_pastes);
		        //Ice age badges
		        badgeResIds.put("gfx_UserAchieve_IceAge_logo",KidsResourceIds.gfx_userachieve_iceage_logo);
		    	badgeResIds.put("gfx_UserAchieve_IceAge_Scrat",KidsResourceIds.gfx_userachieve_iceage_scrat);
		    	badgeResIds.put("gfx_UserAchieve_IceAge_Sid",KidsResourceIds.gfx_userachieve_iceage_sid);
		    	badgeResIds.put("gfx_UserAchieve_IceAge_Manny",KidsResourceIds.gfx_userachieve_iceage_manny);
		    	badgeResIds.put("gfx_UserAchieve_IceAge_Buck",KidsResourceIds.gfx_userachieve_iceage_buck);
		    	badgeResIds.put("gfx_UserAchieve_IceAge_Diego",KidsResourceIds.gfx_userachieve_iceage_diego);
		    	//Ice age badges ends.
		    	
		    	badgeResIds.put("gfx_UserAchieve_StartTheDayOffRight", KidsResourceIds.gfx_userachieve_startthedayoffright_2x);
		    	badgeResIds.put("gfx_UserAchieve_TheEveningCleaner", KidsResourceIds.gfx_userachieve_theeveningcleaner_2x);
		    	badgeResIds.put("gfx_UserAchieve_BuildingGreatHabits", KidsResourceIds.gfx_userachieve_buildinggreathabits_2x);
		    	badgeResIds.put("gfx_UserAchieve_BacteriaBusted", KidsResourceIds.gfx_userachieve_bacteriabusted_2x);
		    	badgeResIds.put("gfx_UserAchieve_LongTermBrusher", KidsResourceIds.gfx_userachieve_longtermbrusher_2x);
		    	badgeResIds.put("gfx_UserAchieve_MakeDentistProud", KidsResourceIds.gfx_userachieve_makedentistproud_2x);
		    	badgeResIds.put("gfx_UserAchieve_ChampionChomper", KidsResourceIds.gfx_userachieve_championchomper_2x);
		    	badgeResIds.put("gfx_UserAchieve_MasterOfStreak", KidsResourceIds.gfx_userachieve_masterofstreak_2x);
		    	badgeResIds.put("gfx_UserAchieve_SoFreshAndSoClean", KidsResourceIds.gfx_userachieve_sofreshandsoclean_2x);
		    	badgeResIds.put("gfx_UserAchieve_RiseAndShiny", KidsResourceIds.gfx_userachieve_riseandshiny_2x);
		    	badgeResIds.put("gfx_UserAchieve_StrongFinishToTheDay", KidsResourceIds.gfx_userachieve_strongfinishtotheday_2x);
		    	badgeResIds.put("gfx_UserAchieve_DoubleMillionaire", KidsResourceIds.gfx_userachieve_doublemillionaire_2x);
		    	badgeResIds.put("gfx_UserAchieve_SparklysHero", KidsResourceIds.gfx_userachieve_sparklyshero_2x);
		    	badgeResIds.put("gfx_UserAchieve_TartarTerminator", KidsResourceIds.gfx_userachieve_tartarterminator_2x);
		    	badgeResIds.put("gfx_UserAchieve_EarlyBird", KidsResourceIds.gfx_userachieve_earlybird_2x);
		    	badgeResIds.put("gfx_UserAchieve_ShinySleeper", KidsResourceIds.gfx_userachieve_shinysleeper_2x);
		    	badgeResIds.put("gfx_UserAchieve_BacteriasWorstNightmare", KidsResourceIds.gfx_userachieve_bacteriasworstnightmare_2x);
		    	badgeResIds.put("gfx_UserAchieve_300Cheers", KidsResourceIds.gfx_userachieve_300cheers_2x);
		    	badgeResIds.put("gfx_UserAchieve_GoodbyeMorningBreath", KidsResourceIds.gfx_userachieve_goodbyemorningbreath_2x);
		    	badgeResIds.put("gfx_UserAchieve_EndingTheDayClean", KidsResourceIds.gfx_userachieve_endingthedayclean_2x);
		    	badgeResIds.put("gfx_UserAchieve_ShinySmoothSmiles", KidsResourceIds.gfx_userachieve_shinysmoothsmiles_2x);
		    	badgeResIds.put("gfx_UserAchieve_AYearOfBrushings", KidsResourceIds.gfx_userachieve_ayearofbrushings_2x);
		    	badgeResIds.put("gfx_UserAchieve_Level5", KidsResourceIds.gfx_userachieve_sparkling_superstar_2x);
		    	badgeResIds.put("gfx_UserAchieve_Level6", KidsResourceIds.gfx_userachieve_majestic_brusher_2x);
		    }
		    
		    /**
		     * Returns 0 for a badge string that isn't in the map, and setBackgroundResource(0)
		     * then leaves the badge image empty.
		     */
		    private int getBadgeResId(int position) {
		        if (badgeResIds.containsKey(((Awards)awardList.get(position)).getBadge())) {
		            int resId = (Integer)badgeResIds.get(((Awards)awardList.get(position)).getBadge());
		            return resId;
		        }
		        return 0;
		    }
			@Override
			public int getCount() {
				// One page for each award in the list handed to the constructor.
				return awardList.size();
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				LayoutInflater inflator = (LayoutInflater) activity.getSystemService(
	                    Context.LAYOUT_INFLATER_SERVICE);
				ScaledLinearLayout pageLayout = null;
				// Picks the phone or tablet page layout from the fragment's isPhone flag.
				if (isPhone) { 
				pageLayout = (ScaledLinearLayout)inflator.inflate(
						LayoutIds.mf_phone, null);
				} else if (!isPhone ) { 
				pageLayout = (ScaledLinearLayout) inflator.inflate(
						LayoutIds.mf, null);
				}

				// The position tag is what findViewWithTag matches in findPageView.
				pageLayout.setTag(position);
				
				Drawable tail = ContextCompat.getDrawable(activity, KidsResourceIds.my_achievement_tail);
				// Width and height are read crosswise here and passed crosswise again to
				// LayoutParams, so the tail keeps its intrinsic width and height.
				int tWidth = tail.getIntrinsicHeight();
		        int tHeight = tail.getIntrinsicWidth();
				
				RelativeLayout tailLayout = (RelativeLayout) pageLayout.findViewById(ResourceIds.tail_layout);
				TextView achievemntNameTextView = (TextView) pageLayout
						.findViewById(ResourceIds.award_name);
				FontTypeFace.getInstance().setTypeface(achievemntNameTextView, "fonts/CentraleSansRnd-XBold.otf");
				ImageView achievementView = (ImageView) pageLayout.findViewById(ResourceIds.image_type);
				RelativeLayout achievementBadgeShadowView = (RelativeLayout) pageLayout.findViewById(ResourceIds.achievement_badge);
				// A locked award shows the generic locked badge with no shadow. An unlocked award
				// shows its mapped badge over the badge-back graphic.
				if(awardList!=null && !((Awards)awardList.get(position)).isUnlocked()){
					achievementBadgeShadowView.setBackgroundResource(0);
					achievementView.setBackgroundResource(KidsResourceIds.user_module_achieve_locked_badge);
				} else {
					achievementBadgeShadowView.setBackgroundResource(KidsResourceIds.gfx_achivement_badge_back);
					achievementView.setBackgroundResource(getBadgeResId(position));
				}
				
				TextView achievemetDescriptionTextView = (TextView) pageLayout
						.findViewById(ResourceIds.award_description);
				FontTypeFace.getInstance().setTypeface(achievemetDescriptionTextView, "fonts/CentraleSans-Medium.otf");

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tHeight, tWidth);
		        params.addRule(RelativeLayout.CENTER_VERTICAL);
		        if (isPhone) {
		        	// The tail margin is 110 dp on phones and 200 dp otherwise; at density 2.0
		        	// that gives 220 px or 400 px.
		        	params.leftMargin = (int) (110 * getDensity());
		        } else {
		        	params.leftMargin = (int) (200 * getDensity());
		        }
		        tailLayout.setLayoutParams(params);
		        
				if(awardList!=null){	
					achievemntNameTextView.setText(((Awards)awardList.get(position)).getName()); 
					achievemetDescriptionTextView.setText(((Awards)awardList.get(position)).getAwardDescription());
				}	
				
				// This overrides the typeface set on the name view earlier in this method, so the
				// later font is the one shown.
				FontTypeFace.getInstance().setTypeface(achievemntNameTextView, "fonts/CentraleSans-XBold.otf");
				// Adding the page to the container here pairs with removeView in destroyItem.
				container.addView(pageLayout);
				
				return pageLayout;
			}

			public void setViewPager(ViewPager viewPager) {
				this.viewPager = viewPager;
			}

			public void setActivity(Activity activity) {
				this.activity = activity;
				
			}

			public void setFragment(MyAchievementFragment fragment2) {
				this.fragment = fragment2;
				
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// The object returned by instantiateItem is the page view itself, so identity
				// comparison is enough.
				return arg0 == arg1;
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {}

			@Override
			public void onPageScrolled(int position, float offset,
					int offsetPixels) {
				// The swipe sound is requested on every scroll callback, not just once per page
				// change.
				SoundEffects.getInstance().playSound(SoundEffects.global_sfx_sideswipe_big);
				
				// scaling 
	            if (offset >= 0 && offset <= 1) {
	            	 
	                ScaledLinearLayout currPageView = findPageView(position);
	                if (currPageView != null) {
		                currPageView.setScaleBoth(1.0f - 0.3f * offset);
	                }
	 
	                ScaledLinearLayout nextPageView = findPageView(position + 1);
	                if (nextPageView != null) {
	                	nextPageView.setScaleBoth(0.7f + 0.3f * offset);
	                }
	                
	                ScaledLinearLayout prevPageView = findPageView(position - 1);
	                if (prevPageView != null) {
	                	// The previous page uses the same growing formula as the next page, so at
	                	// offset 0 it sits at 0.7.
	                	prevPageView.setScaleBoth(0.7f + 0.3f * offset);
	                }
	 
	                ScaledLinearLayout nextPageView2 = findPageView(position + 2);
	                if (nextPageView2 != null) {
	                	nextPageView2.setScaleBoth(0.7f);
	                }
	                
	                ScaledLinearLayout prevPageView2 = findPageView(position - 2);
	                if (prevPageView2 != null) {
	                	prevPageView2.setScaleBoth(0.7f);
	                }
	            }
			}

			@Override
			public void onPageSelected(int arg0) {}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				 // Removes the page view that instantiateItem added, so the pager can drop pages
				 // beyond the offscreen limit.
				 container.removeView((ScaledLinearLayout) object);
			}
	}


}

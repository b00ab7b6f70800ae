/*
 * Full-screen dialog for editing a parental reward: the parent types a name and picks one of nine
 * icons in a pager, and the chosen values are written into the given award and handed back to the
 * fragment. onCreate wires everything up. The pager holds iconIds in order, so the pager's current
 * item is also the index of the chosen icon. The inner adapter and the dialog share currentPage:
 * onPageSelected writes it and onPageScrolled reads it to enlarge the centred page and shrink its
 * neighbours. The keyboard Done action and the confirm button run the same save path, which sends
 * an "edit" analytics event before calling the fragment.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.philips.cl.di.ohc.kids.Dimen;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.ScaledViewPager;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements KeyboardDismissHandler so the CustomEditText can call back into this dialog.
 */
public class AddRewardDialog extends Dialog implements CustomEditText.KeyboardDismissHandler {

    /**
     * Must be an OrlandoMainActivity, because reportEditAnalytics casts it to read the active
     * profile.
     */
    private Context context;
    private CustomEditText nameEdit;
    public ScaledViewPager viewPager;
    /**
     * Index of the page last reported by onPageSelected; it starts at 0, matching the pager's
     * first item.
     */
    private int currentPage;
    /**
     * Raw list of Integer drawable IDs; their order is the page order, and the index returned by
     * getCurrentItem selects from it.
     */
    private ArrayList iconIds;
    private AwardPagerAdapter pagerAdapter;
    private TextView rewardTitle;
    private AddRewardFragment fragment;
    /**
     * Changed in place on save; the same object is then passed to fragment.dismissAndUpdateAward.
     */
    private ProfileParentalAward award;

    public AddRewardDialog(Context context,int theme,AddRewardFragment fragment,ProfileParentalAward award) {
        super(context,theme);
        this.fragment = fragment;
        this.award = award;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.edit_reward_layout);
        // The keyboard is requested visible when the window opens; showKeyboardDelayed later also
        // shows it explicitly.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iconIds = new ArrayList();
        iconIds.add(KidsResourceIds.editreward_game);
        iconIds.add(KidsResourceIds.editreward_hamberger);
        iconIds.add(KidsResourceIds.editreward_leaf);
        iconIds.add(KidsResourceIds.editreward_movie);
        iconIds.add(KidsResourceIds.editreward_party);
        iconIds.add(KidsResourceIds.editreward_playground);
        iconIds.add(KidsResourceIds.editreward_star);
        iconIds.add(KidsResourceIds.editreward_tv);
        iconIds.add(KidsResourceIds.editreward_suitcase);

        viewPager = (ScaledViewPager) findViewById(ResourceIds.hList);
        viewPager.setCurrentItem(0);
        viewPager.setPageMargin((int) getContext().getResources().getDimension(Dimen.awards_page_margin));

        pagerAdapter = new AwardPagerAdapter(getContext(),iconIds);
        // Must run before the page-change callbacks fire, because getPageView looks pages up
        // through this pager reference.
        pagerAdapter.setViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);
        // The adapter also serves as the page-change listener, which is how it learns currentPage
        // and rescales the pages.
        viewPager.setOnPageChangeListener(pagerAdapter);
        // Swiping is disabled; pages change only through the arrow buttons
        viewPager.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        nameEdit = (CustomEditText)findViewById(ResourceIds.edid);
        nameEdit.setHandleDismissingKeyboard(this);
        rewardTitle = (TextView) findViewById(ResourceIds.reward_textview);

        ((CustomResource)getContext().getResources()).getResArray(ListResourceIds.Award_Name_List);

        rewardTitle.setText(((CustomResource)getContext().getResources()).getResString("reward_text"));
        // The hint is the localized string keyed by the award's current name, so an untouched
        // field shows the existing reward text.
        nameEdit.setHint(((CustomResource)getContext().getResources()).getResString(award.getName()));

        FontTypeFace.getInstance().setTypeface(rewardTitle, "fonts/CentraleSans-Medium.otf");
        FontTypeFace.getInstance().setTypeface(nameEdit, "fonts/CentraleSans-XBold.otf");

        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action saves; any other action returns false so the default
                // handling goes on.
                if(actionId ==  EditorInfo.IME_ACTION_DONE){
                    String name = nameEdit.getText().toString();
                    int selectedId = viewPager.getCurrentItem();
                    Resources res = context.getResources();
                    // getResourceName returns "package:type/entry", for example
                    // "pkg:drawable/editreward_game"; splitting on "/" makes element 1 the entry
                    // name "editreward_game", which becomes the award icon.
                    String drawableName = res.getResourceName((Integer)iconIds.get(selectedId));
                    if(!TextUtils.isEmpty(drawableName)){
                        String drawName[] = drawableName.split("/");
                        // An empty field keeps the award's existing name, while the icon is always
                        // replaced by the selected one.
                        if(!TextUtils.isEmpty(name)) award.setName(name);
                        award.setIcon(drawName[1]);
                        reportEditAnalytics();
                        // Hands the updated award to the fragment, which also takes care of
                        // dismissing this dialog.
                        fragment.dismissAndUpdateAward(award);
                    }
                    return true;
                }
                return false;
            }
        });

        showKeyboardDelayed();

        findViewById(ResourceIds.imageview_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                int currentPosition = viewPager.getCurrentItem();
                // Stops at the first page so the left arrow does nothing there.
                if(currentPosition==0) return;
                viewPager.setCurrentItem(currentPosition-1);
            }
        });

        findViewById(ResourceIds.imageview_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                int currentPosition = viewPager.getCurrentItem();
                // With nine icons the last index is 8, so the right arrow does nothing on that
                // page.
                if(currentPosition==iconIds.size()-1) return;
                viewPager.setCurrentItem(currentPosition+1);
            }
        });

        findViewById(ResourceIds.back_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
                // Closing goes through the fragment rather than dismiss(), the same as
                // onBackPressed.
                fragment.dismissDialog();
            }
        });

        findViewById(ResourceIds.confirm_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    // Same save sequence as the Done action: optional rename, icon taken from the
                    // current page, analytics, then the fragment callback.
                    String name = nameEdit.getText().toString();
                    int selectedId = viewPager.getCurrentItem();
                    Resources res = context.getResources();
                    String drawableName = res.getResourceName((Integer)iconIds.get(selectedId));
                    if(!TextUtils.isEmpty(drawableName)){
                        String drawName[] = drawableName.split("/");
                        if(!TextUtils.isEmpty(name)) award.setName(name);
                        award.setIcon(drawName[1]);
                        reportEditAnalytics();
                        fragment.dismissAndUpdateAward(award);
                    }
            }
        });
    }

    /**
     * Reads the active Profile from the activity's shared data, derives the age from its start
     * date through DateTimeUtils, and reports the award with the header "edit".
     */
    private void reportEditAnalytics(){
        Profile sharedData = (Profile) ((OrlandoMainActivity) context).getSharedData();
        int age = DateTimeUtils.getDateDifference(sharedData.getStartDate());
        sendRewardData("edit",award,age);
    }


    /**
     * Builds the "reward" field from the icon without its "editreward_" prefix, a bar, and the
     * milestone in days: icon "editreward_tv" with milestone 14 gives "tv | 14 days", and a null
     * icon gives "null | 14 days". A null award sends nothing.
     */
    public void sendRewardData(String headerText,ProfileParentalAward award,int age) {
        if(award==null) return;
        StringBuilder sb = new StringBuilder();
        String icon = "null";
        if(award.getIcon()!= null) {
            icon = award.getIcon();
            if(icon.contains("editreward_")) {
                icon = icon.replace("editreward_", "");
            }
        }
        sb.append(icon).append(" | ").append(award.getMilestone()).append(" days");
        HashMap<String , String> hashMap = new HashMap<>();
        hashMap.put("reward", sb.toString());
        hashMap.put("parentReward", headerText);
        hashMap.put("profileAge", String.valueOf(age));
        hashMap.put("characterProfileId", award.getProfileUUID());
        AnalyticsTracker.trackAction("sendData", hashMap);
    }

    /**
     * Posts to nameEdit's queue with a 200 ms delay, so the keyboard is shown after onCreate has
     * returned; it then switches the window to the plain visible-keyboard mode.
     */
    private void showKeyboardDelayed() {
        nameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.showSoftInput(nameEdit,0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } }, 200);
    }

    /**
     * Required by KeyboardDismissHandler; this dialog takes no action when the keyboard key-up
     * arrives.
     */
    @Override
    public void onImeKeyUp() {
    }

    /**
     * Back goes through the fragment, which decides how the dialog closes.
     */
    @Override
    public void onBackPressed() {
        fragment.dismissDialog();
    }

    /**
     * Pager adapter over the icon IDs that also rescales pages while the pager scrolls; it reads
     * and writes the enclosing dialog's currentPage.
     */
    class AwardPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        ArrayList iconIds;
        Context context;
        private ScaledLinearLayout currentView = null;
        private ScaledLinearLayout nextView = null;
        private ScaledLinearLayout previousView = null;

        ViewPager viewPager;

        public AwardPagerAdapter(Context context,ArrayList iconIds) {
            this.iconIds = iconIds;
            this.context = context;
        }

        @Override
        public int getCount() {
            return iconIds.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and added to the pager below; the page is tagged with its
            // position so getPageView can find it later.
            ScaledLinearLayout layoutView = (ScaledLinearLayout)inflater.inflate(LayoutIds.custom_reward_edit_layout,null);
            layoutView.setTag(position);
            ImageView centerView = (ImageView) layoutView.findViewById(ResourceIds.middleview);

            Integer resId = (Integer) iconIds.get(position);

            Drawable drawable = context.getResources().getDrawable(resId);
            centerView.setImageDrawable(drawable);
            parent.addView(layoutView);
            return layoutView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ScaledLinearLayout)object);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Sets the page at currentPage to 1.9 and its two neighbours to 1.2. Pages are looked
            // up by tag, so a page not yet created or out of range, such as index -1 on the first
            // page, comes back null and is skipped.
            if (positionOffset >= 0f && positionOffset <= 1f) {
                currentView = getPageView(currentPage);
                nextView = getPageView(currentPage + 1);
                previousView = getPageView(currentPage -1);
                if (currentView != null) {
                    currentView.setScaleBoth(1.9f);
                }
                if(nextView !=null) {
                    nextView.setScaleBoth(1.2f);
                }
                if(previousView !=null) {
                    previousView.setScaleBoth(1.2f);
                }
            }

        }

        public void setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        private ScaledLinearLayout getPageView(int i) {
            // The int is boxed to an Integer, which equals the tag set in instantiateItem, so
            // position 3 finds the page tagged 3.
            return (ScaledLinearLayout) viewPager.findViewWithTag(i);
        }

        @Override
        public void onPageSelected(int position) {
            // Stored in the dialog's field so the next onPageScrolled scales around the new page.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }
}

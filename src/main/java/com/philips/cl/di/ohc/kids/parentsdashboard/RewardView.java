/*
 * Compound view that shows one parental reward in one of three layouts chosen by mode. It forwards
 * edit, delete and add taps to the AddRewardFragment, together with the award and age set by
 * setAward. Each action also sends an analytics event built by sendRewardData. setPercentage
 * passes the complement of a remaining percentage to the overlay image.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StyleableIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;

import java.util.HashMap;

public class RewardView extends LinearLayout{
    private View rootView = null;
    /**
     * Only the four-argument constructor sets this; views built from XML keep 0 and so get the
     * completed layout.
     */
    private int mode = 0;
    private AddRewardFragment fragment;
    private ProfileParentalAward award;
    private int age;
    private Context context;
    private int percentage;

    public RewardView(Context context, int mode, AddRewardFragment fragment) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.fragment = fragment;
        initView(context,null,0);
    }

    public RewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context,attrs,0);
    }

    public RewardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context,attrs,defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.RewardControl, defStyle, 0);
        a.recycle();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 0: completed reward, 1: editable reward, anything else: inactive reward
        if(mode==0) {
            // Inflated with attachToRoot true, so the returned rootView is this view itself and
            // the layout's children become its children.
            rootView = inflater.inflate(LayoutIds.reward_info_complete, this,true);
            trackRewardAction("complete");
        }else if(mode == 1) {
            rootView = inflater.inflate(LayoutIds.reward_info_edit, this,true);
            rootView.findViewById(ResourceIds.imageid_edit).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The award and age are read at tap time, so setAward must have been called
                    // before the user taps.
                    fragment.showAwardDialog(award,age);
                    AnalyticsTracker.trackPage("ParentDashBoard:edit parent reward");
                }
            });
            rootView.findViewById(ResourceIds.imageview_delet).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    trackRewardAction("delete");
                    fragment.deactivateAward(award,age);
                }
            });
        }else {
            rootView = inflater.inflate(LayoutIds.reward_info_inactive, this,true);
            rootView.findViewById(ResourceIds.add_reward).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    trackRewardAction("add");
                    fragment.activateAward(award,age,context);
                }
            });
        }
    }

    /**
     * Reads the active profile through the activity cast, derives the age from its start date, and
     * reports the action with the current award.
     */
    public void trackRewardAction(String action) {
        Profile sharedData = (Profile) ((OrlandoMainActivity) context).getSharedData();
        int age = DateTimeUtils.getDateDifference(sharedData.getStartDate());
        sendRewardData(action,award,age);
    }

    /**
     * Same format as the dialog's report: icon "editreward_star" with milestone 7 gives "star | 7
     * days", and a null award sends nothing.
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

    public void setAward(ProfileParentalAward award2, int age) {
        award = award2;
        this.age = age;
    }

    /**
     * Turns a remaining share into a filled one, so a remaining 30 sets the overlay to 70; the
     * inflated layout must contain the overlay view.
     */
    public void setPercentage(int remainingPercentage) {
        this.percentage = 100 - remainingPercentage;
        AwardImageEditOverlay overlay = (AwardImageEditOverlay)rootView.findViewById(ResourceIds.overlay_img_id);
        overlay.setPercentage(percentage);
        invalidate();
    }
}

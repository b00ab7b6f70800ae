/*
 * Shows one child's card: name, count of credits requested, an add-reward button and a profile
 * image, all inflated from a layout into this LinearLayout. initView runs in every constructor,
 * finds the children and sets fonts and default texts. setKidsProfile then fills name, image and
 * count from a profile. The other setters store a value and, once the child views exist, apply it
 * at once. The two setMargin methods edit this view's LinearLayout params so the parent can space
 * cards.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.Dimen;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.CustomTextView;

public class KidsInfoView extends LinearLayout{
	final private String TAG = KidsInfoView.class.getSimpleName();
	private ImageView profileImage;
	private TextView creditCountText;
	private int requestedCount;
	private Profile kidsProfile;
	private int profileImageResource;
	private Bitmap profileBitmap;
	private CustomTextView nameText;
	private TextView addRewardButton;
	private TextView rewardLabel;
	private String kidsName;

	public KidsInfoView(Context context) {
		super(context);
		initView(context,null,0);
	}

	/**
	 * The cast needs a LinearLayout (or subclass) parent's params. When none are set yet, new
	 * wrap_content params are created so the margins apply on first layout.
	 */
	public void setMargin(int margin){
		LayoutParams  lp = (LayoutParams) this.getLayoutParams();
		if(lp==null){
			lp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		lp.setMargins(margin, margin, margin, margin);
		this.setLayoutParams(lp);
	}

	public KidsInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context,attrs,0);
	}
	/**
	 * Any position other than 0 to 3 leaves the margins as they were but still sets the params
	 * again.
	 */
	public void setMargin(int margin, int position){
		LayoutParams  lp = (LayoutParams) this.getLayoutParams();
		if(lp==null){
			lp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		// position: 0 left, 1 top, 2 right, 3 bottom
		switch(position){
		case 0:
			lp.setMargins(margin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
			break;
		case 1:
			lp.setMargins(lp.leftMargin, margin, lp.rightMargin, lp.bottomMargin);
			break;
		case 2:
			lp.setMargins(lp.leftMargin, lp.topMargin, margin, lp.bottomMargin);
			break;
		case 3:
			lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, margin);
			break;
		}
		this.setLayoutParams(lp);
	}
	public KidsInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context,attrs,defStyle);
	}
	private void initView(Context context, AttributeSet attrs, int defStyle){
		// With attachToRoot true the returned view is this layout, so findViewById searches the
		// inflated children.
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = layoutInflater.inflate(LayoutIds.kids_info_view,
				this, true);
		nameText = (CustomTextView) viewLayout.findViewById(ResourceIds.textKidName);
		rewardLabel = ((CustomTextView) viewLayout.findViewById(ResourceIds.textKidName));
		((CustomTextView)rewardLabel).setText(((CustomResource)getResources()).getResString("add_reward"));
		((CustomTextView)nameText).setText(getResources().getString(StringResources.profile_name));
		if(kidsName != null) {
			((CustomTextView)nameText).setText(kidsName);
		}

		creditCountText = (TextView) viewLayout.findViewById(ResourceIds.textCreditRequestCount);
		if(requestedCount>0){
			creditCountText.setText(""+requestedCount);
		}

		addRewardButton = (TextView)viewLayout.findViewById(ResourceIds.buttonAddReward);
		// Typefaces are applied per view by asset path.
		FontTypeFace.getInstance().setTypeface(addRewardButton, "fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(creditCountText, "fonts/CentraleSans-Medium.otf");
		FontTypeFace.getInstance().setTypeface(nameText, "fonts/CentraleSans-XBold.otf");

		// getResources must return a CustomResource for this cast and string lookup to succeed.
		addRewardButton.setText(((CustomResource)getResources()).getResString("add_reward"));



		profileImage = (ImageView) viewLayout.findViewById(ResourceIds.imageProfile);
		if(profileBitmap!=null){
			profileImage.setImageBitmap(profileBitmap);
		}

	}

	/**
	 * Can be called before or after inflation; the name is stored and shown at once when the text
	 * view exists.
	 */
	public void setKidsName(String name) {
		this.kidsName = name;
		if(nameText != null) {
			((CustomTextView)nameText).setText(kidsName);
		}
	}

	/**
	 * Shows the count view first, then hides it when no credits are requested. INVISIBLE keeps its
	 * space, so the card layout does not shift.
	 */
	public void setKidsProfile(Profile profile){
		this.kidsProfile=profile;
		this.requestedCount=kidsProfile.getCreditsRequested();
		creditCountText.setVisibility(View.VISIBLE);
		if(kidsProfile!=null){
			((CustomTextView)nameText).setText(kidsProfile.getUserName());
			// getDimension returns pixels; the cast truncates them to whole pixels.
			int kidImageWidth = (int)getResources().getDimension(Dimen.parent_dashboard_kids_info_image_width);
			int kidImageHeight = (int)getResources().getDimension(Dimen.parent_dashboard_kids_info_image_height);
			// The image is decoded with the larger of the two sizes as its bound; a null result
			// leaves the previous image in place.
			Bitmap userImage=UiUtils.getBitmapFromPath(getContext(), kidsProfile.getUserImage(), Math.max(kidImageWidth, kidImageHeight));
			if(userImage!=null){
				profileImage.setImageBitmap(userImage);
			}
			if(profile.getCreditsRequested()>0){
				creditCountText.setText(""+profile.getCreditsRequested());
			}else{
				creditCountText.setVisibility(View.INVISIBLE);
			}
			invalidate();
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
	}

	public void setProfileBitmap(Bitmap bitmap){
		this.profileBitmap=bitmap;
		if(profileImage!=null){
			profileImage.setImageBitmap(bitmap);
		}
	}

	/**
	 * setImageResource replaces any bitmap set before.
	 */
	public void setProfileImageResource(int resourceId){
		this.profileImageResource=resourceId;
		if(profileImage!=null){
			profileImage.setImageResource(resourceId);
		}
	}

	/**
	 * Unlike setKidsProfile, a count of zero or less leaves the old text shown and the view
	 * visible.
	 */
	public void setRequestedBrushingCount(int count){
		this.requestedCount=count;
		if(creditCountText!=null){
			if(requestedCount>0){
				creditCountText.setText(""+requestedCount);
			}
		}
	}

}

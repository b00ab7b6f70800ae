/*
 * Binds a list of parental award objects to reward rows in a RecyclerView. The constructor loads
 * the award-name string array once; getItemViewType sorts each award into a type from its state
 * and percent complete, and onCreateViewHolder builds a RewardView for that type. onBindViewHolder
 * hands each row to bindReward, which fills in localized texts, picks text sizes and line breaks
 * by device kind and saved language code, and shows the icon. The TextView and ImageView fields
 * are overwritten on every bind, so they only hold the views of the row bound most recently.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.StringUtilsKt;

import java.util.ArrayList;

/**
 * This adapter creates the UI components for the list of parental awards.
 * 
 */
public class AwardsAdapter extends RecyclerView.Adapter {

	private Context context;
	private ArrayList awards;
	private AddRewardFragment addRewardFragment;
	private TextView nameText;
	private TextView milestoneText;
	private TextView rewardText;
	private TextView whenText;
	private ImageView rewardIcon;
	private Profile profile;
	private int currentPosition;
	private String[] awardNames;
	
	
	/**
	 * Instantiates a new awards adapter.
	 *
	 */
	AwardsAdapter(Context context, ArrayList awards, Profile profile, AddRewardFragment addRewardFragment) {
		// The context must be a Resources provider that can be cast to CustomResource, because
		// bindReward casts getResources() to it for every row.
		this.context = context;
		this.awards = awards;
		this.profile = profile;
		this.addRewardFragment = addRewardFragment;
		// Read once here and reused on every bind as the lookup table for getValueFromStrings.
		awardNames = context.getResources().getStringArray(ListResourceIds.Award_Name_List);
	}
	
	/**
	 * Gets the drawable id.
	 *
	 * @param iconName the icon name
	 * @return the drawable id
	 */
	public int getDrawableId(String iconName) {
		// A null name fails both tests and falls through to 0. getIdentifier also returns 0 when
		// no drawable of that name exists, so callers treat 0 as "no icon".
		if(iconName != null || !TextUtils.isEmpty(iconName)) {
			return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
		}
		return 0;
	}

	/**
	 * bind the reward UI components with corresponding rewards view
	 * according to the position
	 * and set the reward name,icon
	 * @param holder
	 * @param position
	 */
	public void bindReward(RewardViewHolder holder, int position) {
		
		currentPosition = position;
		// The row type decides, at the end of this method, whether the progress percentage is set
		// as well as the icon.
		int type = getItemViewType(position);
		RewardView rewardView = holder.rewardView;
		nameText = (TextView) rewardView.findViewById(ResourceIds.reward_edit_name_id);
		milestoneText = (TextView) rewardView.findViewById(ResourceIds.milestone_edit_id);
		rewardText = (TextView) rewardView.findViewById(ResourceIds.reward_id);
		whenText = (TextView) rewardView.findViewById(ResourceIds.when_text);
		rewardIcon = (ImageView) rewardView.findViewById(ResourceIds.reward_edit_img_id);
		
		// The saved language code picks the text sizes and line breaks below. It is compared with
		// equalsIgnoreCase, so a null value would throw.
		String lang = SharedPreferencesHelper.getInstance(context.getApplicationContext()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");

        String reward = ((CustomResource) context.getResources()).getResString("reward_text");
        rewardText.setText(reward);

        // The award's milestone count is turned into text, e.g. 20 becomes "20", and handed to the
        // "brushing_times" resource string.
        String when = ((CustomResource) context.getResources()).getDelimiterString("brushing_times", ((ProfileParentalAward) awards.get(position)).getMilestone() + "", null, null);
        whenText.setText(when);

		// If the lookup against awardNames gives null, the award's stored name is shown unchanged.
		String name = StringUtilsKt.getValueFromStrings(context, ((ProfileParentalAward) awards.get(position)).getName(), awardNames);
		if(name == null) {
          name = ((ProfileParentalAward) awards.get(position)).getName();
        }

        // Any "&quote;" sequence in the name is shown as a literal double quote.
        if(name.contains("&quote;")) {
            name = name.replace("&quote;", "\"");
        }

        // This array is indexed by adapter position, so it needs at least as many entries as the
        // awards list or the lookup below throws ArrayIndexOutOfBoundsException.
        String[] localAwardNames = ((CustomResource) context.getResources()).getResArray(ListResourceIds.Award_Name_List);

		if(localAwardNames[position].equalsIgnoreCase(name)) {
			nameText.setText(name);
		} else {
			// Break the local award name onto a new line at its second whitespace
			char ch;
			int count = 0;
			String localName = localAwardNames[position];
            // Worked example: for "Gold Star Award" the spaces are at index 4 (count 1) and index
            // 9 (count 2). The space at index 9 becomes "\n", giving "Gold Star" and "Award" on
            // two lines. A name with fewer than two whitespace characters stays the same.
            for (int i = 0; i < localName.length(); i++) {
                if (count <= 2) {
                    ch = localName.charAt(i);
                    if (Character.isWhitespace(ch)) {
                        ++count;
                    }
                    if (count == 2) {
                        localName = localName.substring(0, i) + "\n" + localName.substring(i + 1);
                        break;
                    }
                } else {
                    break;
                }
            }
			localAwardNames[position] = localName;
            // Only names containing "Parental Award" get the line-broken local name. Any other
            // name is shown as it is.
            if(name.contains("Parental Award")) {
				nameText.setText(localAwardNames[position]);
			} else {
				nameText.setText(name);
			}
		}


		// The award and its position go to the row view after the texts are set.
		rewardView.setAward((ProfileParentalAward) awards.get(position),position);

		// Set the text properties if in a smartphone
		if(context.getResources().getBoolean(BoolRes.isPhone)) {
			// Hide the reward text
			rewardText.setVisibility(View.GONE);
			whenText.setVisibility(View.VISIBLE);

			// Each branch sets the name and "when" text sizes in sp for one language code. Any
			// code not listed gets 12 sp for both.
			if(lang.equalsIgnoreCase("fi_FI")) {
					nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
					whenText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

			} else if(lang.equalsIgnoreCase("nb_NO")) {
				nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				whenText.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
			} else if(lang.equalsIgnoreCase("pl_PL")) {
				nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				whenText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
			} else if(lang.equalsIgnoreCase("ru_RU")) {
				nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				whenText.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
			} else if(lang.equalsIgnoreCase("es_MX")) {
				nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				whenText.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
			} else if(lang.equalsIgnoreCase("fr_FR")) {
				nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				whenText.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
			} else if(lang.equalsIgnoreCase("fr_CA")) {
				nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				whenText.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
			} else if(lang.equalsIgnoreCase("it_IT")) {
				nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				whenText.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
			}else{
				nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				whenText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			}

			String text = whenText.getText().toString();
			// Splitting on single spaces, a line break goes after word index 3 for it_IT and word
			// index 2 for other languages. If the text has too few words, the
			// ArrayIndexOutOfBoundsException is caught and the break goes one word earlier. For "a
			// b c d", words[2] is "c", giving "a b c\n d". String.replace puts the break after
			// every occurrence of that word, not only the one at that index.
			String[] words = text.split(" ");
			if(lang.equalsIgnoreCase("it_IT")) {
				try {
					text = text.replace(words[3],words[3]+"\n");
				} catch(Exception e) {
					text = text.replace(words[2],words[2]+"\n");
				}
			} else {
				try {
					text = text.replace(words[2],words[2]+"\n");
				} catch(Exception e) {
					text = text.replace(words[1],words[1]+"\n");
				}
			}
			whenText.setText(text);
			FontTypeFace.getInstance().setTypeface(rewardText, "fonts/CentraleSans-Medium.otf");
			FontTypeFace.getInstance().setTypeface(nameText, "fonts/CentraleSans-XBold.otf");
			FontTypeFace.getInstance().setTypeface(whenText, "fonts/CentraleSans-XBold.otf");
			FontTypeFace.getInstance().setTypeface(milestoneText, "fonts/CentraleSans-XBold.otf");
		} else {
			// Tablet text properties
			rewardText.setVisibility(View.VISIBLE);
			whenText.setVisibility(View.VISIBLE);

			if(lang.equalsIgnoreCase("nb_NO")) {
				// densityDpi divided by 160 gives the density factor, and setTextSize(float) takes
				// sp. On a 320 dpi screen the factor is 2.0, so 35 / 2.0 = 17.5 sp, which at the
				// default font scale is about 35 px on any density.
				float scaledDensity = (float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT;
				float fontSize = 35 / scaledDensity;
				whenText.setTextSize(fontSize);
			}

			if(lang.equalsIgnoreCase("pl_PL")) {
				float scaledDensity = (float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT;
				float fontSize = 32 / scaledDensity;
				whenText.setTextSize(fontSize);
			}

			if(lang.equalsIgnoreCase("es_MX")) {
                float scaledDensity = (float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT;
                float fontSize = 32 / scaledDensity;
                whenText.setTextSize(fontSize);
            }

			if(lang.equalsIgnoreCase("uk_UA")) {
				float scaledDensity = (float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT;
				float fontSize = 32 / scaledDensity;
				whenText.setTextSize(fontSize);
			}

			// On tablets only these languages get the line break, always after word index 2, or
			// after word index 1 when the text is shorter.
			if(lang.equalsIgnoreCase("fr_FR") || lang.equalsIgnoreCase("fr_CA") || lang.equalsIgnoreCase("ru_RU") || lang.equalsIgnoreCase("it_IT")) {
				String text = whenText.getText().toString();
				String[] words = text.split(" ");
				try {
					text = text.replace(words[2],words[2]+"\n");
				} catch(Exception e) {
					text = text.replace(words[1],words[1]+"\n");
				}
				whenText.setText(text);
			}
			
			FontTypeFace.getInstance().setTypeface(rewardText, "fonts/CentraleSans-Medium.otf");
			FontTypeFace.getInstance().setTypeface(nameText, "fonts/CentraleSans-XBold.otf");
			// Unlike on phones, the "when" text on tablets uses the medium weight, not the
			// extra-bold weight.
			FontTypeFace.getInstance().setTypeface(whenText, "fonts/CentraleSans-Medium.otf");
			FontTypeFace.getInstance().setTypeface(milestoneText, "fonts/CentraleSans-XBold.otf");
		}
		
		// Rows of type 2 change neither the percentage nor the icon here.
		if (type == 1) {
			rewardView.setPercentage(((ProfileParentalAward) awards.get(position)).getPercentComplete());
			String iconName = ((ProfileParentalAward) awards.get(position)).getIcon();
			// The icon is hidden first and shown only if its name resolves to a drawable.
			// INVISIBLE keeps the icon's layout space, so the row's text does not shift.
			rewardIcon.setVisibility(View.INVISIBLE);
			int iconId = getDrawableId(iconName);
			if(iconId != 0) {
				rewardIcon.setVisibility(View.VISIBLE);
				rewardIcon.setBackgroundResource(iconId);
			}
		} else if (type == 0) {
			String iconName = ((ProfileParentalAward) awards.get(position)).getIcon();
			rewardIcon.setVisibility(View.INVISIBLE);
			int iconId = getDrawableId(iconName);
			if(iconId != 0) {
				rewardIcon.setVisibility(View.VISIBLE);
				rewardIcon.setBackgroundResource(iconId);
			}
		}
	}

	/* (non-Javadoc)
	 * @see androidx.recyclerview.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
	 */
	@Override
	public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each row view is built for its view type from getItemViewType and keeps the fragment
		// reference for its own use.
		RewardView view = new RewardView(context, viewType, addRewardFragment);
		RewardViewHolder rewardViewHolder = new RewardViewHolder(view);
		return rewardViewHolder;
	}

	/* (non-Javadoc)
	 * @see androidx.recyclerview.widget.RecyclerView.Adapter#getItemCount()
	 */
	@Override
	public int getItemCount() {
		return this.awards.size();
	}
	
	/* (non-Javadoc)
	 * @see androidx.recyclerview.widget.RecyclerView.Adapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		// 0: completed, 1: active and not yet complete, 2: otherwise
		int type;
		// Example: state "ACTIVE" with 100 percent gives type 2, and "Complete" gives type 0
		// whatever the percentage, since both checks ignore case. A null state throws.
		ProfileParentalAward award = (ProfileParentalAward) awards.get(position);
		int percentage = award.getPercentComplete();
		String state = award.getState();
		if (state.equalsIgnoreCase("complete")) {
			type = 0;
		} else if (state.equalsIgnoreCase("active") && percentage < 100) {
			type = 1;
		} else {
			type = 2;
		}
		return type;
	}

	/* (non-Javadoc)
	 * @see androidx.recyclerview.widget.RecyclerView.Adapter#onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder, int)
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only returns RewardViewHolder instances.
		RewardViewHolder viewHolder = (RewardViewHolder) holder;
		bindReward(viewHolder, position);
	}

	/**
	 * The Class RewardViewHolder.
	 */
	public static class RewardViewHolder extends RecyclerView.ViewHolder{
		
		/** The reward view. */
		public RewardView rewardView;
		
		/**
		 * Instantiates a new reward view holder.
		 *
		 * @param view the view
		 */
		public RewardViewHolder(RewardView view) {
			super(view);
			// A typed reference to the row view is kept so bindReward does not have to cast
			// itemView.
			rewardView = view;
		}
	}
}

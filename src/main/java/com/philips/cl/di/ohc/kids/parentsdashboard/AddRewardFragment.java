/*
 * Shows the parent rewards for the profile held by the hosting activity in a horizontal list, with
 * a count of active and completed rewards. onActivityCreated sets up shared state and calls
 * initViews, which starts an asynchronous award load answered by loadCallback. The callback stores
 * the milestones of active awards in shared preferences, then prepareAwards works out each award's
 * progress and showAwards rebuilds the list on the UI thread. Activating, deactivating or editing
 * an award keeps the stored per-profile milestone JSON in step and writes the award.
 * updateCallback then reloads everything through the same path.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.KidsStyleRes;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentAwardContainerHelper;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

public class AddRewardFragment extends BaseFragment {

	private RecyclerView awardList;
	private TextView titleView;
	private TextView secondTitleView;
	private TextView thirdTitleView;
	private ContentResolver contentResolver;
	private AwardsAdapter adapter;
	private int position;
	/**
	 * Total taken from the "all_milestone" argument; prepareAwards compares it with each award's
	 * milestone to get the percent complete.
	 */
	private int allMilestone;
	private Profile profile;
	private ArrayList awards;
	/**
	 * Keyed by profile ID, each value a list of BrushingSession; read only when an award has
	 * reached its milestone, to build analytics data.
	 */
	private Hashtable brushingSessions;
	private View rootView;
	private ArrayList completedAwards;
	private ArrayList activeAwards;
	private ArrayList inactiveAwards;
	/**
	 * The list handed to the adapter, in the order completed, active, inactive; prepareAwards
	 * replaces it with a new list on every load.
	 */
	private ArrayList displayAwards;
	private AddRewardDialog dialog;
	private int completedCount;
	private int activeCount;
	private ArrayList profileMilestones;
	/**
	 * In-memory copy of the stored JSON, mapping a profile ID to the milestones of its active
	 * awards; starts empty in onActivityCreated and is replaced whenever a non-empty stored value
	 * is parsed.
	 */
	private HashMap milestoneMap;
	private ArrayList milestones;
	private boolean milestonesSaved = false;

	CallerDataCallback loadCallback = new CallerDataCallback() {
		@Override
		public void onContainerResponse(int responseType, Object result) {
			awards = null;
			if (result != null) {
				awards = (ArrayList) result;
			}
			// A null result ends here, so the list on screen keeps whatever it showed before.
			if (awards == null) {
				return;
			} else {
				// Must run before prepareAwards, which switches reached active awards to
				// "complete" on these same objects and would drop them from the saved list.
				saveMilestonesForProfile();
				prepareAwards(awards);
			}
		}
	};

	/**
	 * Runs at most once per fragment instance because of milestonesSaved. Only awards in state
	 * "active" that belong to the current profile are collected. The stored map is read first, so
	 * other profiles' entries are kept when the JSON is written back.
	 */
	private void saveMilestonesForProfile() {
		if (milestonesSaved) {
			return;
		}
		if (milestones == null) {
			milestones = new ArrayList();
		}
		milestones.clear();
		for (ProfileParentalAward award : (ArrayList<ProfileParentalAward>) awards) {
			if (award.getState().equalsIgnoreCase("active") && award.getProfileUUID().equalsIgnoreCase(profile.getProfileID())) {
				milestones.add(award.getMilestone());
			}
		}
		String json = SharedPreferencesHelper.getInstance(getActivity()).getMileStoneForProfile();
		if (!TextUtils.isEmpty(json)) {
			milestoneMap = new Gson().fromJson(json, new TypeToken<HashMap<String, ArrayList<Integer>>>() {
			}.getType());
		}
		// With no stored JSON this writes into the map created in onActivityCreated.
		milestoneMap.put(profile.getProfileID(), milestones);
		milestonesSaved = true;
		SharedPreferencesHelper.getInstance(getActivity()).setMileStoneForProfile(new Gson().toJson(milestoneMap));
	}

	CallerDataCallback updateCallback = new CallerDataCallback() {
		@Override
		public void onContainerResponse(int responseType, Object result) {
			// The result must be an Integer; only 1 triggers a reload, which sends the awards back
			// through loadCallback so percentages and ordering are recomputed.
			if (((Integer) result).intValue() == 1) {
				Gson gson = new Gson();
				ProfileParentAwardContainerHelper p = taskHandler.getProfileParentAwardContainerHelper();
				p.getProfileParentalAwardsForUserProfile(contentResolver, loadCallback, profile);
				UiUtils.synchronizeData();
			}
		}
	};

	/**
	 * Adds to completedCount and activeCount rather than resetting them, so callers must zero both
	 * first, as showAwards does. Inactive awards are matched against the stored "inactive" state
	 * and are not counted.
	 */
	public void updateSummary(ArrayList aws) {
		for (ProfileParentalAward award : (ArrayList<ProfileParentalAward>) aws) {
			if (award.getState().equalsIgnoreCase("inactive")) {
				continue;
			}
			// percentComplete comes from prepareAwards: with allMilestone 3 and milestone 10 it is
			// 30, counted as active; at or past the milestone it is 100, counted as completed.
			if (award.getPercentComplete() == 100)

			{
				completedCount++;
			}

			else if (award.getPercentComplete() < 100) {
				activeCount++;
			}
		}
		FontTypeFace.getInstance().setTypeface(secondTitleView, "fonts/CentraleSans-Medium.otf");
		FontTypeFace.getInstance().setTypeface(titleView, "fonts/CentraleSans-XBold.otf");
		// Phones show the counts in the third title with spaces around each number, while larger
		// screens use the second title and put each word right after its number.
		if (getActivity() != null && getActivity().getResources().getBoolean(BoolRes.isPhone)) {
			secondTitleView.setVisibility(View.GONE);
			thirdTitleView.setVisibility(View.VISIBLE);
			thirdTitleView
					.setText(activeCount + " " + ((CustomResource) getResources()).getResString("active") + " , " + completedCount + " " + ((CustomResource) getResources()).getResString("completed"));
			updateTitle();
		} else {
			secondTitleView.setVisibility(View.VISIBLE);
			thirdTitleView.setVisibility(View.GONE);
			secondTitleView.setText(activeCount + ((CustomResource) getResources()).getResString("active") + " , " + completedCount + ((CustomResource) getResources()).getResString("completed"));
			updateTitle();
		}
	}

	/**
	 * Each of the three sorts reorders the given list in place by ascending milestone and returns
	 * that same list.
	 */
	public ArrayList sortActiveAwards(ArrayList awards) {
		MilestoneComparator milestoneComparator = new MilestoneComparator();
		Collections.sort(awards, milestoneComparator);
		return awards;
	}

	public ArrayList sortCompletedAwards(ArrayList awards) {
		MilestoneComparator milestoneComparator = new MilestoneComparator();
		Collections.sort(awards, milestoneComparator);
		return awards;
	}

	public ArrayList sortInactiveAwards(ArrayList awards) {
		MilestoneComparator milestoneComparator = new MilestoneComparator();
		Collections.sort(awards, milestoneComparator);
		return awards;
	}

	private class MilestoneComparator implements Comparator {
		public int compareAwards(ProfileParentalAward o1, ProfileParentalAward o2) {
			// Ascending milestone, e.g. 10 and 5 sort as 5, 10; awards with equal milestones keep
			// their order because Collections.sort is stable.
			return o1.getMilestone() - o2.getMilestone();
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareAwards((ProfileParentalAward) o1, (ProfileParentalAward) o2);
		}
	};

	// Orders awards by state: completed after the others, inactive first
	private class StateComparator implements Comparator {
		int i = -1;

		public int compareStates(ProfileParentalAward o1, ProfileParentalAward o2) {

			i = stateRank(o1) - stateRank(o2);
			return i;
		}

		/**
		 * State names are matched without regard to case; "active" and any unrecognised state
		 * share rank 1.
		 */
		private int stateRank(ProfileParentalAward award) {
			if (award.getState().equalsIgnoreCase("inactive"))
				return 0;
			if (award.getState().equalsIgnoreCase("complete"))
				return 2;
			return 1;
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareStates((ProfileParentalAward) o1, (ProfileParentalAward) o2);
		}
	};

	public void initViews() {

		LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

		// Without arguments allMilestone stays 0, so every award with a positive milestone shows 0
		// percent (0 / 10 gives 0).
		Bundle bundle = getArguments();
		if (bundle != null) {
			allMilestone = bundle.getInt("all_milestone");
			OHCLogger.e("mAllMilestone", "" + allMilestone);
		}
		awardList = (RecyclerView) rootView.findViewById(ResourceIds.award_List);

		awardList.setLayoutManager(horizontalLayoutManagaer);
		awardList.setHasFixedSize(true);
		awardList.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Plays the sound on every onScrolled call, not once per gesture.
				SoundEffects.getInstance().playSound(SoundEffects.parentdash_sfx_subviewscroll);
			}
		});
		// The host must be OrlandoMainActivity and its shared data a Profile, or this cast throws.
		profile = (Profile) ((OrlandoMainActivity) getActivity()).getSharedData();
		FontTypeFace.getInstance().setTypeface(userNameText, "fonts/CentraleSansRnd-XBold.otf");
		userNameText.setText(profile.getUserName());
		Bitmap bitmap = BitmapFactory.decodeFile(profile.getUserImage());
		// A null bitmap means the image file could not be decoded, so the placeholder graphic is
		// shown instead.
		if (bitmap == null) {
			userImage.setBackgroundResource(KidsResourceIds.gfx_silo);
		} else {
			userImage.setImageBitmap(bitmap);
		}
		titleView = (TextView) rootView.findViewById(ResourceIds.title_id);
		secondTitleView = (TextView) rootView.findViewById(ResourceIds.second_title_id);
		thirdTitleView = (TextView) rootView.findViewById(ResourceIds.third_titleid);
		// Needs contentResolver, which onActivityCreated sets before calling initViews.
		taskHandler.getProfileParentAwardContainerHelper().getProfileParentalAwardsForUserProfile(contentResolver, loadCallback, profile);
	}

	public void showAwards(final ArrayList awards) {
		// Results arriving after the fragment has left its activity are dropped.
		if (getActivity() == null || !isAdded()) {
			return;
		}
		// runOnUiThread runs the block at once if already on the UI thread, and otherwise posts it
		// there.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				completedCount = 0;
				activeCount = 0;
				updateSummary(awards);
				// The buckets are the fresh lists made by prepareAwards, so showAwards must follow
				// prepareAwards or entries would be added twice; any state other than active or
				// inactive, including "complete", lands in completedAwards.
				for (ProfileParentalAward award : (ArrayList<ProfileParentalAward>) awards) {
					if (award.getState().equalsIgnoreCase("active")) {
						activeAwards.add(award);
					} else if (award.getState().equalsIgnoreCase("inactive")) {
						inactiveAwards.add(award);
					} else {
						completedAwards.add(award);
					}
				}
				activeAwards = sortActiveAwards(activeAwards);
				inactiveAwards = sortInactiveAwards(inactiveAwards);
				completedAwards = sortCompletedAwards(completedAwards);

				// Grouping by state here, each group sorted by milestone, sets the final order
				// regardless of the earlier state sort.
				for (ProfileParentalAward award : (ArrayList<ProfileParentalAward>) completedAwards) {
					displayAwards.add(award);
				}
				for (ProfileParentalAward award : (ArrayList<ProfileParentalAward>) activeAwards) {
					displayAwards.add(award);
				}
				for (ProfileParentalAward award : (ArrayList<ProfileParentalAward>) inactiveAwards) {
					displayAwards.add(award);
				}

				adapter = new AwardsAdapter(getActivity(), displayAwards, profile, AddRewardFragment.this);
				awardList.setAdapter(adapter);
			}
		});
	}

	public void activateAward(ProfileParentalAward award, int position, Context context) {
		SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
		// Uses the caller's context for the resolver, whereas deactivateAward uses the field.
		ContentResolver contentResolver = context.getContentResolver();
		this.position = position;
		award.setState("active");
		Gson gson = new Gson();
		// When detached, the state change stays in memory only and nothing is saved.
		if (getActivity() != null) {
			String json = SharedPreferencesHelper.getInstance(getActivity()).getMileStoneForProfile();
			if (!TextUtils.isEmpty(json)) {
				milestoneMap = gson.fromJson(json, new TypeToken<HashMap<String, ArrayList<Integer>>>() {
				}.getType());
				// Appends to the stored list if this profile has one, otherwise to the milestones
				// field; no check is made for a value already in the list.
				profileMilestones = (ArrayList) milestoneMap.get(profile.getProfileID());
				if (profileMilestones != null) {
					profileMilestones.add(award.getMilestone());
					milestoneMap.put(profile.getProfileID(), profileMilestones);
				} else {
					if (milestones == null) {
						milestones = new ArrayList();
					}
					milestones.add(award.getMilestone());
					milestoneMap.put(profile.getProfileID(), milestones);
				}
			} else {
				if (milestones == null) {
					milestones = new ArrayList();
				}
				milestones.add(award.getMilestone());
				milestoneMap.put(profile.getProfileID(), milestones);

			}

			SharedPreferencesHelper.getInstance(getActivity()).setMileStoneForProfile(gson.toJson(milestoneMap));
			taskHandler.getProfileParentAwardContainerHelper().updateProfileParentalAward(contentResolver, updateCallback, award, profile);
		}

	}

	public void deactivateAward(ProfileParentalAward award, final int position) {
		SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
		award.setState("inactive");
		award.setIcon("");
		Gson gson = new Gson();
		if (getActivity() != null) {

			String json = SharedPreferencesHelper.getInstance(getActivity()).getMileStoneForProfile();
			if (!TextUtils.isEmpty(json)) {

				milestoneMap = gson.fromJson(json, new TypeToken<HashMap<String, ArrayList<Integer>>>() {
				}.getType());
				// Matches by int value against the list held inside milestoneMap, so removals are
				// saved when the map is written below.
				milestones = (ArrayList) milestoneMap.get(profile.getProfileID());
				if (milestones != null) {
					for (int i = 0; i < milestones.size(); i++) {
						if (award.getMilestone() == ((Integer) milestones.get(i)).intValue()) {
							milestones.remove(i);
						}

					}
				}

			} else {
				if (milestones == null) {
					milestones = new ArrayList();
				}
				// With no stored JSON, the in-memory map from earlier loads is used instead.
				milestones = (ArrayList) milestoneMap.get(profile.getProfileID());

				if (milestones != null) {
					// remove the milestone value, not the element at that index
					milestones.remove(Integer.valueOf(award.getMilestone()));
				}
			}

			SharedPreferencesHelper.getInstance(getActivity()).setMileStoneForProfile(gson.toJson(milestoneMap));

			taskHandler.getProfileParentAwardContainerHelper().updateProfileParentalAward(contentResolver, updateCallback, award, profile);
		}

	}

	public void dismissDialog() {
		// Needs showAwardDialog to have created the dialog first.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void dismissAndUpdateAward(ProfileParentalAward award) {
		dialog.dismiss();
		// The reload after the write comes through updateCallback.
		taskHandler.getProfileParentAwardContainerHelper().updateProfileParentalAward(contentResolver, updateCallback, award, profile);
	}

	public void showAwardDialog(ProfileParentalAward award, int position) {
		// A tap while the dialog is open only closes it and does not open a new one.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		} else {
			SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
			dialog = new AddRewardDialog(getActivity(), KidsStyleRes.AlertDialogCustom, this, award);
			dialog.show();
		}
	}

	public void prepareAwards(ArrayList awards) {
		ArrayList sortedList = new ArrayList();
		activeAwards = new ArrayList();
		inactiveAwards = new ArrayList();
		completedAwards = new ArrayList();
		displayAwards = new ArrayList();
		for (ProfileParentalAward award : (ArrayList<ProfileParentalAward>) awards) {

			int milestone = award.getMilestone();
			// Below the milestone the percent is truncated, e.g. allMilestone 1 and milestone 3
			// give 33; equal values fall to the branch below.
			if (allMilestone < milestone) {
				float p = (float) allMilestone / (float) milestone;
				award.setPercentComplete((int) (p * 100.0f));
			} else {
				// Only active awards become "complete"; inactive ones get 100 percent but keep
				// their state, so updateSummary still skips them.
				if (award.getState().equalsIgnoreCase("active")) {
					award.setState("complete");
				}
				award.setPercentComplete(100);
				// The analytics event is sent on every load for each award at or past its
				// milestone, provided brushing sessions exist for this profile.
				if (brushingSessions != null && brushingSessions.containsKey(profile.getProfileID())) {
					ArrayList profileSpecificBrushingSession = ((ArrayList) brushingSessions.get(profile.getProfileID()));

					HashSet<String> brushingTypes = new HashSet<>();

					for (Object session : profileSpecificBrushingSession) {
						if (((BrushingSession) session).getBrushType() == null) {
							// Sessions without a brush type are reported as "unknown"; the set
							// removes repeats, and the joined order follows HashSet iteration
							// order.
							brushingTypes.add("unknown");
						} else {
							brushingTypes.add(((BrushingSession) session).getBrushType());
						}
					}

					AddRewardPageApData data = new AddRewardPageApData();
					data.setBrushingTypes(String.join(",", brushingTypes));
					data.setProfileId(profile.getProfileID());
					data.setSessionCount(profileSpecificBrushingSession.size());

					String dataStr = new Gson().toJson(data);
					OHCApplication.getInstance().appTentiveHelper.EventEngageData(activity.getApplicationContext(), "Parent Reward given");
					OHCApplication.getInstance().appTentiveHelper.addAppCustomPersonData(activity.getApplication().getApplicationContext(),
							"Parent Reward given", dataStr.toString(), "Parent Reward given");
				}
			}
			sortedList.add(award);
		}
		StateComparator stateComparator = new StateComparator();
		Collections.sort(sortedList, stateComparator);
		showAwards(sortedList);
	}

	public void setBrushingSessions(Hashtable brushingSessions) {
		// Only affects analytics if set before the awards load.
		this.brushingSessions = brushingSessions;
	}

	@Override
	protected View createContentView() {
		rootView = LayoutInflater.from(getActivity()).inflate(LayoutIds.reward_view_layout, null);
		return rootView;
	}

	@Override
	protected View createBannerView() {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		insideParentDashboard = true;
		// These must exist before initViews, since the load it starts ends in callbacks that read
		// them.
		contentResolver = getActivity().getContentResolver();
		milestoneMap = new HashMap();
		milestones = new ArrayList();
		profileMilestones = new ArrayList();
		initViews();
		AnalyticsTracker.trackPage("ParentDashBoard:parent reward");

	}

	public void updateTitle() {

		String selectedLanguage = SharedPreferencesHelper.getInstance(getActivity()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");

		String titleText = ((CustomResource) getResources()).getDelimiterString("reward_name_list", profile.getUserName(), null, null) + ":";

		String newString = ((CustomResource) getResources()).getDelimiterString("reward_name_list", profile.getUserName(), null, null) + ":";

		if (!selectedLanguage.equalsIgnoreCase("DEFAULT")) {
			// Outside the "DEFAULT" language, backslashes are stripped from the title, e.g. "a\b:"
			// becomes "ab:"; otherwise newString equals the unchanged title.
			if (titleText.contains("\\")) {
				newString = titleText.replaceAll("\\\\", "");
			} else {
				titleView.setText(((CustomResource) getResources()).getDelimiterString("reward_name_list", profile.getUserName(), null, null) + ":");
			}
		} else {
			titleView.setText(((CustomResource) getResources()).getDelimiterString("reward_name_list", profile.getUserName(), null, null) + ":");
		}
		titleView.setText(newString);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Gives a new empty list, so later activations that fall back to this field start from
		// nothing.
		if (milestones != null) {
			milestones = new ArrayList();
		}

	}
}

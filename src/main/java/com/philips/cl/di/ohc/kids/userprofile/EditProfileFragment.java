/*
 * Reuses the add-profile avatar flow to edit the active profile. onAttach keeps the host activity,
 * and onActivityCreated asks the profile container helper for the active profile. Response 133
 * stores that Profile and shows its saved image in the crop view. Saving an avatar writes the
 * chosen bitmap to a file, sets its path as the user image and requests an update. Response 16
 * returns to the main fragment when rows changed, or shows a toast when none did.
 */
package com.philips.cl.di.ohc.kids.userprofile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;
import com.philips.cl.di.ohc.kids.utils.FilesHelper;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.io.File;

public class EditProfileFragment extends AddProfileFragment {
	FragmentActivity activity2;
	Profile profile;
	Bitmap profileBitmap;

	@Override
	protected void saveSelectedAvatar() {
		String stringFilePath = "";
		// When currentPage is -1, or when decoding or saving fails, stringFilePath stays empty and
		// that empty path is still stored as the user image.
		if (currentPage != -1) {
			selectedBitmap = UiUtils.getBitmapFromAsset(activity2, (String) avatarPaths.get(currentPage));
			profileIconName = buildAvatarLabel((String) avatarPaths.get(currentPage));
			if (selectedBitmap != null) {
				File filepath = FilesHelper.saveProfileBitmap(activity2.getApplicationContext(), selectedBitmap);
				if (filepath != null) {
					stringFilePath = filepath.getAbsolutePath();
				}
			}
		}
		updateProfileImage(stringFilePath);
	}

	/**
	 * Both this cast and the one for response 16 require the host activity to be an
	 * OrlandoMainActivity.
	 */
	@Override
	protected void skipAvatarSelection() {
		((OrlandoMainActivity) activity2).loadMainFragment();
	}

	@Override
	protected void trackPageView() {
		AnalyticsTracker.trackPage("Edit Profile");
	}

	private void updateProfileImage(String imagePath) {
		// profile is set only when response 133 arrives; until then there is nothing to update.
		if (profile == null) {
			return;
		}
		profile.setUserImage(imagePath);
		taskHandler
				.getProfileContainerHelper()
				.updateProfile(profile, this,
						activity2.getContentResolver());
		// The age in days since the profile's start date is sent along with the edit tracking
		// event.
		int age = DateTimeUtils.getDateDifference(profile.getStartDateLocal());
		trackProfileCreated("userProfileEdited", profileIconName, profile.getProfileID(), age);
	}


	@Override
	protected void resetCropImage() {
		// Resetting brings back the profile's existing picture once it has loaded, and uses the
		// parent's default only before that.
		if (profileBitmap != null)
			cropImageView.setImageBitmap(profileBitmap);
		else
			super.resetCropImage();
	}	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String selectedProfileId = SharedPreferencesHelper
				.getInstance(activity2).getActiveProfileId();

		taskHandler
				.getProfileContainerHelper()
				.getProfileDetailsForIdWithoutBrushingHistory(this, selectedProfileId,
						activity2.getContentResolver());

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// activity2 stays null for any other context, and onContainerResponse then ignores every
		// response.
		if (context instanceof FragmentActivity) {
			activity2 = (FragmentActivity) context;
		}
	}

	@Override
	public void onContainerResponse(int requestId, final Object data) {
		if (activity2 == null) {
			return;
		}
		if (requestId == 133) {
			// The crop view is changed inside runOnUiThread, so the update happens on the UI
			// thread whichever thread delivers the response.
			activity2.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					profile = (Profile) data;
					String filepath = profile.getUserImage();
					// decodeFile returns null for a missing or unreadable file, and the crop view
					// then keeps its current image.
					Bitmap bitmap = BitmapFactory.decodeFile(filepath);
					if (bitmap != null) {
						profileBitmap = bitmap;
						cropImageView.setImageBitmap(bitmap);
					}
				}
			});

		} else if (requestId == 16) {
			// For request 16, the data is expected to be an Integer count of updated rows.
			int rowsAffected = (Integer) data;
			if (rowsAffected > 0) {
				((OrlandoMainActivity)activity2).loadMainFragment();
			} else
				Toast.makeText(activity2, "Unable to update the profile picture.", Toast.LENGTH_SHORT).show();
		}
	}
}

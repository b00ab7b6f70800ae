/*
 * Shows the handles saved in preferences, each with its profile and stored registration date, in a
 * RecyclerView built from two asynchronous lookups that report back to onContainerResponse.
 * bindViews requests all handles; a status 108 response keeps those whose uuid is saved, adds a
 * holder for each and requests its profile. Each status 22 response attaches a profile and label
 * to the matching holder, and once the loaded count reaches the requested count the list, padded
 * with an empty holder at each end, is handed to ProductRegistrationAdapter2.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.handle.Handle;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.util.ArrayList;
import java.util.Set;

public class RegisterConfirmFragment extends Fragment implements CallerDataCallback {

	private View rootView;
	private ImageButton backButton, closeButton;
	
	private ArrayList profileItems;
	private ProductRegistrationAdapter2 adapter;
	private ArrayList handles;
	private RecyclerView recyclerView;
	private TaskHandler taskHandler;

	/**
	 * Profile responses received so far; neither counter is ever reset, so both keep adding up
	 * across responses.
	 */
	private int loadedCount = 0;
	/**
	 * Number of profile requests issued; with two saved handles it becomes 2 and the adapter is
	 * built on the second status 22 response.
	 */
	private int expectedCount = 0;
	
	
	private void bindViews() {
		
		// Screen title
		TextView titleText = (TextView)rootView.findViewById(R.id.detail_menu_title);
		String registerConfirmTitle = ((CustomResource)getResources()).getResString("register_confirm_title");
		titleText.setText(registerConfirmTitle);
		
		// Back button
		backButton = (ImageButton)rootView.findViewById(R.id.back_settings_btn);
		backButton.setBackgroundResource(R.drawable.back_settings_page);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		
		// Close button
		closeButton = (ImageButton)rootView.findViewById(R.id.close_settings_btn);	
		closeButton.setOnClickListener(clickListener);	
		
		//RecyclerView
		recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview);	
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		//Get all handles; their profiles are requested in the callback
		taskHandler = ((OHCApplication) getActivity().getApplication())
				.getTaskHandler();
		// The handle list arrives later in onContainerResponse with status 108; nothing is listed
		// until then.
		taskHandler.getHandleContainerHelper().getAllHandles(this, getActivity().getContentResolver());
	}
	
	/**
	 * A null stored set is treated as empty, so no handle matches.
	 */
	private boolean isHandleInPreferences(String uuid) {
		Set<String> handleList = SharedPreferencesHelper.getInstance(
				getActivity()).getHandleList();
		if (handleList != null)
			return handleList.contains(uuid);
		else
			return false;
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.back_settings_btn) {
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
				ProductRegistrationFragment productRegister = new ProductRegistrationFragment();
				HamburgerMenu.getCurrentInstance().loadDetailFragment(productRegister);
			} else if (view.getId() == R.id.close_settings_btn) {
				HamburgerMenu.getCurrentInstance().closeDetailMenu();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.reg_confirm_layout, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Run here rather than in onCreateView because bindViews needs getActivity for the layout
		// manager, application and content resolver.
		bindViews();
	}

	@Override
	public void onContainerResponse(int status, Object response) {
		if(status == 108){
			// Checked both before posting and inside the runnable, since the fragment can be
			// detached while the response or the queued runnable is pending.
			if (getActivity() == null) return;
			getActivity().runOnUiThread(new Runnable() {
		        public void run() {
		        	if (getActivity() == null) return;
		        	profileItems = new ArrayList();
		        	// An empty holder with no handle is placed first; the status 22 loop skips it
		        	// because its handle is null.
		        	profileItems.add(new HandleProfileHolder());
		        	handles = (ArrayList) response;

		  			for (int indx = 0; indx < handles.size(); indx++) {
		  				if (isHandleInPreferences(((Handle)handles.get(indx)).getUuid())) {
		  					// Counted before the request is issued. If no saved uuid matches,
		  					// nothing is requested, expectedCount stays 0 and the adapter is never
		  					// set.
		  					++expectedCount;
		  					HandleProfileHolder holder = new HandleProfileHolder();
		  					holder.setHandle((Handle)handles.get(indx));
		  					profileItems.add(holder);

		  					taskHandler.getProfileContainerHelper().getProfileDetailsForHandle(RegisterConfirmFragment.this,
		  							((Handle)handles.get(indx)).getUuid(), getActivity().getContentResolver());
		  				}
		  			}
		        }
		    });
		}  else if (status == 22) {
			if (getActivity() == null) return;
			getActivity().runOnUiThread(new Runnable() {
		        public void run() {
		        	if (getActivity() == null) return;
		        	Profile profile = (Profile)response;
		  			++loadedCount;

		  			for (int indx = 0; indx < profileItems.size(); indx++) {
		  				// Matches by uuid, ignoring case, against the handle id carried by the
		  				// profile.
		  				if (((HandleProfileHolder)profileItems.get(indx)).getHandle() != null && 
		  						((HandleProfileHolder)profileItems.get(indx)).getHandle().getUuid() != null && 
		  						((HandleProfileHolder)profileItems.get(indx)).getHandle().getUuid().equalsIgnoreCase(profile.getHandle())) {
		  					((HandleProfileHolder)profileItems.get(indx)).setProfile(profile);

		  					// Falls back to NOT_FOUND when no registration date is stored for the
		  					// handle.
		  					String regptLabel = SharedPreferencesHelper.getInstance(getActivity()).getHandleRegDate(
		  							profile.getHandle(), "NOT_FOUND");
		  					((HandleProfileHolder)profileItems.get(indx)).setLabel(regptLabel);
		  				}
		  			}

		  			// Only the last expected response builds the adapter; earlier ones just fill
		  			// in holders.
		  			if (loadedCount == expectedCount) {
		  				profileItems.add(new HandleProfileHolder());
		  				adapter = new ProductRegistrationAdapter2(profileItems, getActivity());
		  				recyclerView.setAdapter(adapter);
		  			}
		        }
		    });
		}
		
	}
}

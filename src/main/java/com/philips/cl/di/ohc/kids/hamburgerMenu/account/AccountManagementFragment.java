/*
 * Hosts the account management screen opened from the menu. It inflates its layout, then
 * onViewCreated starts the PIM login flow into the registration_lib_layout container, with this
 * fragment as the action bar listener. The launching flag, reset in onCreate and cleared on the
 * first onResume, tells the first resume apart from later ones. Any later resume is treated as the
 * registration UI having closed and is passed to the hosting activity when it implements
 * UserRegistrationUiListener. Action bar updates from the flow are ignored, and allowBackPress
 * reports false.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.hamburgerMenu.AllowBackPress;
import com.philips.cl.di.ohc.kids.userdata.UserRegistrationUiListener;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.platform.pim.PIMLaunchFlow;
import com.philips.platform.pim.PIMLaunchInput;
import com.philips.platform.uappframework.launcher.FragmentLauncher;
import com.philips.platform.uappframework.listener.ActionBarListener;

public class AccountManagementFragment extends Fragment implements ActionBarListener, AllowBackPress {
    /**
     * True from onCreate until the first onResume; while it is true, a resume counts as the
     * initial opening rather than a return from the registration UI.
     */
    private boolean launching = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launching = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.orlando_user_registration_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (launching) {
            OHCLogger.v("AccountManagementFragment", "Account Management opened from Menu");
            launching = false;
        } else {
            // The callback is sent only when the hosting activity implements the listener; any
            // other host gets just the log line.
            if (getActivity() instanceof UserRegistrationUiListener) {
                ((UserRegistrationUiListener) getActivity()).onUserRegistrationUiClosed();
            }

            OHCLogger.v("AccountManagementFragment", "Account Management opened from Close");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view starts the login flow again.
        launchRegistration();
    }

    private void launchRegistration() {
        PIMLaunchInput pimLaunchInput = new PIMLaunchInput();
        pimLaunchInput.setPIMLaunchFlow(PIMLaunchFlow.LOGIN);
        FragmentLauncher fragmentLauncher = new FragmentLauncher(getActivity(), ResourceIds.registration_lib_layout, this);
        UserSessionHelper.getPimInterface().launch(fragmentLauncher, pimLaunchInput);

    }

    @Override
    public void updateActionBar(int stringResourceId, boolean isBackButtonNeeded) {
        //Do Nothing
    }

    @Override
    public void updateActionBar(String title, boolean isBackButtonNeeded) {
        //Do Nothing
    }

    @Override
    public boolean allowBackPress() {
        return false;
    }
}

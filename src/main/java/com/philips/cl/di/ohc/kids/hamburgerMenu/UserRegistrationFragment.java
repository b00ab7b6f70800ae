/*
 * Runs the login flow inside a fragment and gives its presenter a view for progress, dialogs and
 * closing. onCreate builds and attaches the LoginFlowHandler, onCreateView inflates the layout and
 * finds the default progress bar, and onActivityCreated creates the dialog helper, hands the
 * re-login arguments and the existing-user listener to the presenter, shows progress and launches
 * login. Because of that order, setExistingUserLoginListener only has an effect if it is called
 * before onActivityCreated. Progress goes to the host activity only during a re-login whose
 * activity is a ProgressController; otherwise the layout's own bar is used.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.userdata.AlertDialogHelper;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialogClickListener;
import com.philips.cl.di.ohc.kids.uiUtils.ProgressController;
import com.philips.platform.pim.PIMLaunchInput;
import com.philips.platform.uappframework.launcher.FragmentLauncher;
import com.philips.platform.uappframework.listener.ActionBarListener;

import app.sync.ConsentActions;

public class UserRegistrationFragment extends Fragment implements ActionBarListener, AllowBackPress, UserRegistrationView {

    /**
     * Supplied through setExistingUserLoginListener; whether it is present decides if the
     * presenter treats registration as done.
     */
    private ConsentActions existingUserLoginListener;
    private LoginFlowHandler presenter;

    private boolean isReLogin = false;
    /**
     * Screen to return to after a re-login; it is read from the arguments only when isReLogin is
     * true and otherwise stays empty.
     */
    private String screenAfterReLogin = "";

    private ProgressBar defaultProgressBar;
    /**
     * Created in onActivityCreated; the dialog methods rely on it, so they must not run before
     * that.
     */
    private AlertDialogHelper userRegistrationDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.orlando_user_registration_layout, container, false);
        defaultProgressBar = view.findViewById(ResourceIds.urProgressBar);
        return view;
    }

    private FragmentLauncher createFragmentLauncher() {
        // The login UI is placed into registration_lib_layout, with this fragment as the action
        // bar listener.
        return new FragmentLauncher(getActivity(), ResourceIds.registration_lib_layout, this);
    }

    @Override
    public void showProgress() {
        // isAdded guards getActivity; a first login always uses the layout's own bar, even inside
        // a ProgressController activity.
        if (isAdded() && isReLogin && getActivity() instanceof ProgressController) {
            ((ProgressController) getActivity()).showProgressbar();
        } else {
            defaultProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (isAdded() && isReLogin && getActivity() instanceof ProgressController) {
            ((ProgressController) getActivity()).hideProgressbar();
        } else {
            defaultProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Tapping the dialog's button dismisses it and closes registration through errorClick.
        userRegistrationDialog.showMessageDialog(errorClick, message);
    }

    private void onDialogOkClicked(View v) {
        userRegistrationDialog.dismissDialog();
        closeRegistration();
    }

    @Override
    public void closeRegistration() {
        hideProgress();
        HamburgerMenu.getCurrentInstance().removeRegistrationFragment();
    }

    final View.OnClickListener errorClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getRegistrationDialog().dismissDialog();
            closeRegistration();
        }
    };

    @Override
    public void showErrorDialog(OHCDialogClickListener listener) {
        hideProgress();
        // Progress is hidden before the dialog is constructed with the caller's listener.
        new OHCDialog(getActivity(), listener);
    }

    @Override
    public void showRetryDialog() {

        userRegistrationDialog.showBrowserNotSupportedDialog(errorClick);
    }

    private AlertDialogHelper getRegistrationDialog() {
        return userRegistrationDialog;
    }

    @Override
    public void showMessageDialog(String lastName, String stringName) {
        String okButtonLabel = ((CustomResource) getContext().getResources()).getResString("OK_Title");
        // stringName is a resource key whose localized text is a format string; if it resolves to
        // "Hi %s" and lastName is "Lee", the message reads "Hi Lee".
        stringName = String.format(((CustomResource) getContext().getResources()).getResString(stringName), lastName);
        // OK dismisses the dialog and closes registration, as the error dialogs do.
        userRegistrationDialog.showCustomDialog(v -> onDialogOkClicked(v), stringName, okButtonLabel);
    }

    @Override
    public void updateActionBar(int titleId, boolean backbtn) {
    }

    @Override
    public void updateActionBar(String title, boolean backbtn) {
    }

    public void startRegistration() {
        PIMLaunchInput pimLaunchInput = presenter.createLoginInput();
        presenter.launchLogin(pimLaunchInput, createFragmentLauncher());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userRegistrationDialog = new AlertDialogHelper(requireContext(), getChildFragmentManager());
        if (getArguments() != null) {
            // With no arguments, isReLogin stays false and setSessionState is never called; a
            // missing key also reads as false.
            isReLogin = getArguments().getBoolean("isReLogin");
            if (isReLogin) {
                screenAfterReLogin = getArguments().getString("screen");
            }
            presenter.setSessionState(isReLogin, screenAfterReLogin);
        }
        // Registration counts as done exactly when a listener was supplied before this point.
        presenter.setRegistrationDone(existingUserLoginListener != null);
        presenter.setCallback(existingUserLoginListener);
        // Progress is shown before login starts; closeRegistration and showErrorDialog hide it
        // again.
        showProgress();
        startRegistration();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists from onCreate on, before onActivityCreated configures it.
        presenter = new LoginFlowHandler();
        presenter.attach(getActivity(), this);
    }

    @Override
    public boolean allowBackPress() {
        // Back presses are always allowed on this screen.
        return true;
    }

    public void setExistingUserLoginListener(final ConsentActions existingUserLoginListener) {
        this.existingUserLoginListener = existingUserLoginListener;
    }
}

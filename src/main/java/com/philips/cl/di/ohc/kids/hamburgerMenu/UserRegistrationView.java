/*
 * Callbacks a login flow uses to drive its screen: progress display, dialogs, error messages and
 * closing the registration.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import com.philips.cl.di.ohc.kids.uiUtils.OHCDialogClickListener;

public interface UserRegistrationView {
    void showErrorDialog(OHCDialogClickListener listener);

    void showRetryDialog();

    void showProgress();

    void closeRegistration();

    void hideProgress();

    void showErrorMessage(String inputErrorMessage);

    void showMessageDialog(String existingUser, String errorMsg);
}

// Stand-in for the vendor's product registration dialog listener: the two buttons of an action
// dialog shown by ProdRegBaseFragment.showActionDialog.
package com.philips.cdp.prodreg.listener;

public interface ActionDialogButtonClickListener {
    void onPositiveButtonClick();

    void onNegativeButtonClick();
}

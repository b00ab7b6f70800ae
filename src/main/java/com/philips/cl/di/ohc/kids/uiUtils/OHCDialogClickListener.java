/*
 * Callback for a dialog's positive and negative buttons.
 */
package com.philips.cl.di.ohc.kids.uiUtils;

/**
 * The two buttons of a two-button OHCDialog (the different-account prompt) and of the Tencent
 * privacy dialogs. The dialog passed is the one whose button was tapped; it may be null where the
 * caller shows no OHCDialog.
 */
public interface OHCDialogClickListener {
	/**
	 * Callers must handle a null dialog argument before dismissing it.
	 */
	void onPositiveClick(OHCDialog dialog);

	void onNegativeClick(OHCDialog dialog);
}

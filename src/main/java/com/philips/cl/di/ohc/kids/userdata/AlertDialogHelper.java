/*
 * Shows one-button alert dialogs in a given fragment manager and keeps a reference to the last one
 * shown so callers can close it. Each public show method fills a SonicareBuilder with dialog type
 * 0, a positive button and a message, then hands it to showDialog. The dialogs can't be cancelled,
 * so the caller's click listener is the way out; CountrySelectionFragment's offline dialog uses it
 * to call dismissDialog.
 */
package com.philips.cl.di.ohc.kids.userdata;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.utils.S4KAlertDialogFragment;
import com.philips.platform.csw.CswStrings;
import com.philips.platform.uid.view.widget.AlertDialogFragment;

public class AlertDialogHelper {
  private FragmentManager fragmentManager;
  private Context context;
  private S4KAlertDialogFragment dialog;

  public AlertDialogHelper(Context context, FragmentManager fragmentManager) {
    this.context = context;
    this.fragmentManager = fragmentManager;
  }

  /**
   * The cast requires the builder to produce an S4KAlertDialogFragment. The field is overwritten
   * on each show, so only the latest dialog can be dismissed.
   */
  private void showDialog(AlertDialogFragment.Builder builder) {
    dialog = (S4KAlertDialogFragment) builder.create();
    dialog.show(fragmentManager, null);
  }

  /**
   * Call this only after a show method has run, since dialog is assigned there.
   */
  public void dismissDialog() {
    dialog.dismiss();
  }

  public void showBrowserNotSupportedDialog(View.OnClickListener l) {
    AlertDialogFragment.Builder builder =
        new S4KAlertDialogFragment.SonicareBuilder(context)
            .setDialogType(0)
            .setPositiveButton(StringResources.OK_Title, l)
            .setMessage(StringResources.BROWSER_NOT_SUPPORTED_UDI)
            .setCancelable(false);
    showDialog(builder);
  }

  /**
   * Unlike the other variants, both the button label and the message are strings the caller
   * supplies.
   */
  public void showCustomDialog(View.OnClickListener l, String message, String actionText) {
    AlertDialogFragment.Builder builder =
        new S4KAlertDialogFragment.SonicareBuilder(context)
            .setDialogType(0)
            .setPositiveButton(actionText, l)
            .setMessage(message)
            .setCancelable(false);
    showDialog(builder);
  }

  /**
   * This is the only variant that sets a title; its title and message come from the consent
   * library's offline strings.
   */
  public void showOfflineDialog(View.OnClickListener l) {
    AlertDialogFragment.Builder builder =
        new S4KAlertDialogFragment.SonicareBuilder(context)
            .setDialogType(0)
            .setPositiveButton(StringResources.OK_Title, l)
            .setTitle(CswStrings.csw_offline_title)
            .setMessage(CswStrings.csw_offline_message)
            .setCancelable(false);
    showDialog(builder);
  }

  public void showMessageDialog(View.OnClickListener listener, String message) {
    AlertDialogFragment.Builder builder =
        new S4KAlertDialogFragment.SonicareBuilder(context)
            .setDialogType(0)
            .setPositiveButton(StringResources.OK_Title, listener)
            .setMessage(message)
            .setCancelable(false);
    showDialog(builder);
  }
}

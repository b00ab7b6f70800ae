// Stand-in for the vendor's base of the product registration screens: moving between the screens
// (their back stack entries are named "prg:<screen>"), the keyboard, and the OK, action and
// loading dialogs they show. Each screen says its title, back button state, products and back
// handling.
package com.philips.cdp.prodreg.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.philips.cdp.prodreg.listener.ActionDialogButtonClickListener;
import com.philips.cdp.prodreg.register.RegisteredProduct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ProdRegBaseFragment extends Fragment {
    private static final String BACK_STACK_PREFIX = "prg:";
    private static final String LOADING = "loading:";

    private final Map<String, Dialog> dialogs = new HashMap<>();

    public abstract String getActionbarTitle();

    public abstract int getActionbarTitleResId();

    public abstract boolean getBackButtonState();

    public abstract List<RegisteredProduct> getRegisteredProducts();

    /** True when the screen handled the back press itself. */
    public abstract boolean handleBackEvent();

    /** Replaces this screen by the given one in the same container, on the back stack. */
    public void showFragment(Fragment fragment) {
        if (!isAdded()) {
            return;
        }
        int container = getId() != 0 ? getId() : android.R.id.content;
        String name = BACK_STACK_PREFIX + fragment.getClass().getSimpleName();
        getParentFragmentManager().beginTransaction()
                .replace(container, fragment, name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }

    /** Pops every product registration screen off the back stack; false when there was none. */
    public boolean clearFragmentStack() {
        if (!isAdded()) {
            return false;
        }
        FragmentManager manager = getParentFragmentManager();
        if (manager.isStateSaved()) {
            return false;
        }
        for (int index = 0; index < manager.getBackStackEntryCount(); index++) {
            FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(index);
            if (entry.getName() != null && entry.getName().startsWith(BACK_STACK_PREFIX)) {
                return manager.popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        return false;
    }

    /** Would tell the app's flow listener that the flow ended; the app gives none. */
    public void handleCallBack(boolean onBack) {
    }

    /** Would drop the app's registration listener from the flow; the app gives none. */
    public void unRegisterProdRegListener() {
    }

    public void hideKeyboard() {
        View view = getView();
        Context context = getContext();
        if (view == null || context == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showOKDialog(int titleId, int messageId, String tag) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        show(tag, new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .create());
    }

    /**
     * A dialog with a positive and a negative button for the listener, and when alternateButtonId
     * is not -1 a third button that opens this app's system settings (to grant a permission).
     */
    public void showActionDialog(int titleId, int messageId, int positiveButtonId, int negativeButtonId,
                                 int alternateButtonId, String tag, final ActionDialogButtonClickListener listener) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(positiveButtonId, (dialog, which) -> listener.onPositiveButtonClick())
                .setNegativeButton(negativeButtonId, (dialog, which) -> listener.onNegativeButtonClick());
        if (alternateButtonId != -1) {
            builder.setNeutralButton(alternateButtonId, (dialog, which) -> context.startActivity(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null))));
        }
        show(tag, builder.create());
    }

    public void showProdRegLoadingDialog(String message, String tag) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        show(LOADING + tag, dialog);
    }

    public void dismissProdRegLoadingDialog() {
        for (Map.Entry<String, Dialog> entry : dialogs.entrySet()) {
            if (entry.getKey().startsWith(LOADING) && entry.getValue().isShowing()) {
                entry.getValue().dismiss();
            }
        }
    }

    /** Shows the dialog in place of an earlier one with the same tag. */
    private void show(String tag, Dialog dialog) {
        Dialog earlier = dialogs.put(tag, dialog);
        if (earlier != null && earlier.isShowing()) {
            earlier.dismiss();
        }
        dialog.show();
    }
}

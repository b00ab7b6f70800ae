/*
 * Binds the settings bar's back button, close button and title view from a view tree that already
 * exists, such as the include that ParentalConsentBinding passes in. There is no inflate method
 * here. bind throws a NullPointerException naming the first of the three ids it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.utils.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class SettingsBarBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final CustomTextView detailTitle;

    @NonNull
    private final RelativeLayout rootView;
    private SettingsBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
                               @NonNull ImageButton closeButton, @NonNull CustomTextView detailTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.detailTitle = detailTitle;
    }

    @NonNull
    public static SettingsBarBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the error after a break names the view that was
        // missing.
        int id;
        missingId: {
            id = ResourceIds.back_settings_btn;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.close_settings_btn;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.detail_menu_title;
            CustomTextView detailTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailTitle == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; any other type throws ClassCastException here
            // even when all three children exist.
            return new SettingsBarBinding((RelativeLayout) rootView, backButton, closeButton,
                    detailTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

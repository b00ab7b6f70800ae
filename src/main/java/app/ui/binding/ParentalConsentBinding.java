/*
 * Binds the parental consent update screen to typed fields. Each required view is looked up by id
 * in a fixed order, and bind throws naming the first one that is missing. The included settings
 * bar is found by its include id and then bound by SettingsBarBinding, so its buttons and title
 * are reached through settingsBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.ProgressBarButton;

import androidx.viewbinding.ViewBindings;

public final class ParentalConsentBinding {
    @NonNull
    public final ProgressBarButton acceptButton;

    @NonNull
    public final ProgressBarButton noThanksButton;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * A nested binding rather than a view; its root is the included layout found under
     * layoutInclude.
     */
    @NonNull
    public final SettingsBarBinding settingsBar;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final Label consentDescription;

    @NonNull
    public final Label consentUpdateDescription;

    @NonNull
    public final Label whatDoesThisMeanText;

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Called only from bind, once every lookup, including the nested settings bar binding, has
     * succeeded.
     */
    private ParentalConsentBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ProgressBarButton acceptButton,
                                   @NonNull ProgressBarButton noThanksButton,
                                   @NonNull RelativeLayout headerLayout,
                                   @NonNull SettingsBarBinding settingsBar,
                                   @NonNull ConstraintLayout progressLayout,
                                   @NonNull Label consentDescription,
                                   @NonNull Label consentUpdateDescription,
                                   @NonNull Label whatDoesThisMeanText) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.noThanksButton = noThanksButton;
        this.headerLayout = headerLayout;
        this.settingsBar = settingsBar;
        this.progressLayout = progressLayout;
        this.consentDescription = consentDescription;
        this.consentUpdateDescription = consentUpdateDescription;
        this.whatDoesThisMeanText = whatDoesThisMeanText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container.
     */
    @NonNull

    public static ParentalConsentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout unattached and adds it to parent afterwards when attachToParent is true,
     * so parent must not be null in that case.
     */
    @NonNull

    public static ParentalConsentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_parental_consent_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParentalConsentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, so if both buttons are missing the error names btnAccept.
            id = ResourceIds.btnAccept;
            ProgressBarButton acceptButton = (ProgressBarButton) ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = ResourceIds.btnNoThanks;
            ProgressBarButton noThanksButton = (ProgressBarButton) ViewBindings.findChildViewById(rootView, id);
            if (noThanksButton == null) {
                break missingId;
            }

            id = ResourceIds.layoutHeader;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The include's view is looked up by its include id, then passed to
            // SettingsBarBinding.bind, which searches under it. If one of those inner views is
            // missing, that call throws its own exception naming the inner id, not layoutInclude.
            id = ResourceIds.layoutInclude;
            View layoutInclude = ViewBindings.findChildViewById(rootView, id);
            if (layoutInclude == null) {
                break missingId;
            }
            SettingsBarBinding settingsBar = SettingsBarBinding.bind(layoutInclude);

            id = ResourceIds.layoutProgress;
            ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = ResourceIds.txtConsentDesc;
            Label consentDescription = (Label) ViewBindings.findChildViewById(rootView, id);
            if (consentDescription == null) {
                break missingId;
            }

            id = ResourceIds.txtConsentUpdateDesc;
            Label consentUpdateDescription = (Label) ViewBindings.findChildViewById(rootView, id);
            if (consentUpdateDescription == null) {
                break missingId;
            }

            id = ResourceIds.txtWhatDoesThisMean;
            Label whatDoesThisMeanText = (Label) ViewBindings.findChildViewById(rootView, id);
            if (whatDoesThisMeanText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all the lookups have passed.
            return new ParentalConsentBinding((ConstraintLayout) rootView, acceptButton,
                    noThanksButton, headerLayout, settingsBar, progressLayout,
                    consentDescription, consentUpdateDescription, whatDoesThisMeanText);
        }
        // Reached only through a break. id still names the lookup that found nothing, and
        // getResourceName turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

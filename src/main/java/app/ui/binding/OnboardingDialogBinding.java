/*
 * Binds the onboarding dialog layout to typed fields without data binding. inflate creates the
 * view tree, and bind looks up each required child by id and then hands them all to the private
 * constructor. The lookups run in a fixed order and stop at the first missing view, so a binding
 * object exists only when every view is present. Callers read the public final fields and get the
 * root CoordinatorLayout from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.utils.CustomButton;
import com.philips.cl.di.ohc.kids.utils.CustomTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every view reference is fixed at construction and is never null, because bind throws before
 * constructing if any lookup fails.
 */
public final class OnboardingDialogBinding {
    @NonNull
    public final ConstraintLayout dialogLayout;

    /**
     * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CustomButton laterButton;

    @NonNull
    public final CustomButton signInButton;

    @NonNull
    public final Guideline guidelineHorizontalBegin;

    @NonNull
    public final Guideline guidelineHorizontalEnd;

    @NonNull
    public final Guideline guidelineVerticalBegin;

    @NonNull
    public final Guideline guidelineVerticalEnd;

    @NonNull
    public final ImageView plusIcon;

    @NonNull
    public final ImageView sparklyIcon;

    @NonNull
    public final ScrollView descriptionScroll;

    /**
     * sparklyGuideline, textSparklyGuideline and viewContainer are held as plain View, so bind
     * applies no cast to them and a view of any type with those ids is accepted.
     */
    @NonNull
    public final View sparklyGuideline;

    @NonNull
    public final View textSparklyGuideline;

    @NonNull
    public final CustomTextView descriptionText;

    @NonNull
    public final CustomTextView descriptionTextSecondary;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final ImageView titleBackImage;

    @NonNull
    public final View viewContainer;

    @NonNull
    public final Button closeButton;

       /**
        * Reached only from bind once all nineteen views, root included, are non-null. The
        * parameter order differs from the field order, so match arguments by name when editing.
        */
       private OnboardingDialogBinding(@NonNull CoordinatorLayout rootView,
                               @NonNull ConstraintLayout dialogLayout,
                               @NonNull Button closeButton,
                               @NonNull CustomButton laterButton,
                               @NonNull CustomButton signInButton, @NonNull Guideline guidelineHorizontalBegin,
                               @NonNull Guideline guidelineHorizontalEnd,
                               @NonNull Guideline guidelineVerticalBegin,
                               @NonNull Guideline guidelineVerticalEnd, @NonNull ImageView plusIcon,
                               @NonNull ImageView sparklyIcon,
                               @NonNull ScrollView descriptionScroll, @NonNull View sparklyGuideline,
                               @NonNull View textSparklyGuideline,
                               @NonNull CustomTextView descriptionText,
                               @NonNull CustomTextView descriptionTextSecondary,
                               @NonNull CustomTextView titleText, @NonNull ImageView titleBackImage,
                               @NonNull View viewContainer) {
        this.rootView = rootView;
        this.dialogLayout = dialogLayout;
        this.closeButton = closeButton;
        this.laterButton = laterButton;
        this.signInButton = signInButton;
        this.guidelineHorizontalBegin = guidelineHorizontalBegin;
        this.guidelineHorizontalEnd = guidelineHorizontalEnd;
        this.guidelineVerticalBegin = guidelineVerticalBegin;
        this.guidelineVerticalEnd = guidelineVerticalEnd;
        this.plusIcon = plusIcon;
        this.sparklyIcon = sparklyIcon;
        this.descriptionScroll = descriptionScroll;
        this.sparklyGuideline = sparklyGuideline;
        this.textSparklyGuideline = textSparklyGuideline;
        this.descriptionText = descriptionText;
        this.descriptionTextSecondary = descriptionTextSecondary;
        this.titleText = titleText;
        this.titleBackImage = titleBackImage;
        this.viewContainer = viewContainer;
    }

    /**
     * Returns the view the binding was made from, which is the top of the inflated tree when
     * inflate was used.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull

    public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
     * params, then adds the root itself. parent must be non-null when attachToParent is true, or
     * addView throws a NullPointerException.
     */
    @NonNull

    public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_start_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static OnboardingDialogBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // The labeled block is the success path. Each failed lookup breaks out of it to the shared
        // error code below, and only the final return leaves the method normally.
        missingId: {
            id = ResourceIds.alert_dialog_bg;
            // findChildViewById searches the tree under rootView. The unchecked cast throws
            // ClassCastException if the view with that id has a different type.
            ConstraintLayout dialogLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = ResourceIds.btnClose;
            Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.btnLater;
            CustomButton laterButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
            if (laterButton == null) {
                break missingId;
            }

            id = ResourceIds.btnSignIn;
            CustomButton signInButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }

            // The four guidelines are looked up like any other view, so removing one from the
            // layout makes bind throw.
            id = ResourceIds.guidelineHB;
            Guideline guidelineHorizontalBegin = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontalBegin == null) {
                break missingId;
            }

            id = ResourceIds.guidelineHE;
            Guideline guidelineHorizontalEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontalEnd == null) {
                break missingId;
            }

            id = ResourceIds.guidelineVB;
            Guideline guidelineVerticalBegin = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineVerticalBegin == null) {
                break missingId;
            }

            id = ResourceIds.guidelineVE;
            Guideline guidelineVerticalEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineVerticalEnd == null) {
                break missingId;
            }

            id = ResourceIds.imgPlusIcon;
            ImageView plusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (plusIcon == null) {
                break missingId;
            }

            id = ResourceIds.imgSparkly;
            ImageView sparklyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sparklyIcon == null) {
                break missingId;
            }

            id = ResourceIds.scrollDescription;
            ScrollView descriptionScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionScroll == null) {
                break missingId;
            }

            // No cast here, because the field is a plain View.
            id = ResourceIds.sparkly_guideline;
            View sparklyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (sparklyGuideline == null) {
                break missingId;
            }

            id = ResourceIds.text_sparkly_guideline;
            View textSparklyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (textSparklyGuideline == null) {
                break missingId;
            }

            id = ResourceIds.txtDescription;
            CustomTextView descriptionText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.txtDescription1;
            CustomTextView descriptionTextSecondary = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextSecondary == null) {
                break missingId;
            }

            id = ResourceIds.txtTitle;
            CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.txtTitleBackImage;
            ImageView titleBackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleBackImage == null) {
                break missingId;
            }

            id = ResourceIds.viewContainer;
            View viewContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException unless the layout's root is a
            // CoordinatorLayout, even when every child was found.
            return new OnboardingDialogBinding((CoordinatorLayout) rootView, dialogLayout,
                    closeButton, laterButton, signInButton,
                    guidelineHorizontalBegin, guidelineHorizontalEnd,
                    guidelineVerticalBegin, guidelineVerticalEnd, plusIcon,
                    sparklyIcon, descriptionScroll, sparklyGuideline,
                    textSparklyGuideline, descriptionText, descriptionTextSecondary,
                    titleText, titleBackImage, viewContainer);
        }
        // Example: if btnLater is absent, id still holds ResourceIds.btnLater when the break
        // happens. getResourceName turns it into the full resource name, and the message reads
        // Missing required view with ID: followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

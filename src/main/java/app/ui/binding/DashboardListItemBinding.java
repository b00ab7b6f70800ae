/*
 * Declares the typed view handles and bindable values for one dashboard list row, and leaves the
 * setters to a concrete data-binding subclass. Inflation goes through
 * ViewDataBinding.inflateInternal with the kids_dashboard_list_item layout, and the result is cast
 * to this type. Callers then pass values through the setters, and the subclass copies them into
 * the views on its next binding pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.philips.cl.di.ohc.kids.LayoutIds;

public abstract class DashboardListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    /**
     * Each protected variable field holds the last value given to its setter and is null until
     * set. The subclass reads these fields when it binds, so writing a field directly skips the
     * dirty bit and the rebind request that the setters make.
     */
    protected String label;

    protected String primaryText;

    protected String secondaryText;

    protected Drawable imageDrawable;

    protected Boolean expanded;

    protected Drawable backgroundDrawable;

    @NonNull
    public final ConstraintLayout itemContainer;

    protected Boolean highlighted;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final ImageView indicatorOne;

    @NonNull
    public final ImageView indicatorTwo;

    @NonNull
    public final ImageView indicatorThree;

    @NonNull
    public final ImageView indicatorFour;

    @NonNull
    public final ImageView indicatorFive;

    @NonNull
    public final RelativeLayout backgroundLayout;

     /**
      * Only stores the view references. _localFieldCount tells ViewDataBinding how many observable
      * fields the subclass tracks, and every view must already have been found in the inflated
      * layout before this runs.
      */
     protected DashboardListItemBinding(Object _bindingComponent,
                                       View _root, int _localFieldCount,
                                       ImageView icon, ConstraintLayout itemContainer,
                                       ConstraintLayout contentContainer, TextView primaryLabel,
                                       TextView secondaryLabel, ImageView indicatorOne,
                                       ImageView indicatorTwo, ImageView indicatorThree,
                                       ImageView indicatorFour, ImageView indicatorFive,
                                       RelativeLayout backgroundLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.itemContainer = itemContainer;
        this.contentContainer = contentContainer;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.indicatorOne = indicatorOne;
        this.indicatorTwo = indicatorTwo;
        this.indicatorThree = indicatorThree;
        this.indicatorFour = indicatorFour;
        this.indicatorFive = indicatorFive;
        this.backgroundLayout = backgroundLayout;
    }

    /**
     * Every setter accepts null. The implementation stores the value, marks it dirty and requests
     * a rebind instead of changing the views at once.
     */
    public abstract void setImageDrawable(@Nullable Drawable imageDrawable);

    public abstract void setSecondaryText(@Nullable String secondaryText);

    public abstract void setBackgroundDrawable(@Nullable Drawable backgroundDrawable);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    public abstract void setExpanded(@Nullable Boolean expanded);

    public abstract void setLabel(@Nullable String label);

    public abstract void setPrimaryText(@Nullable String primaryText);

    /**
     * Returns the last value passed to setExpanded, or null if it was never set or was set to
     * null.
     */
    @Nullable
    public Boolean getExpanded() {
        return expanded;
    }

    /**
     * Passes no explicit binding component: it delegates to the four-argument form with a null
     * component.
     */
    @NonNull

    public static DashboardListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the row layout under root, attaches it only when attachToRoot is true, and casts
     * the returned binding to this type.
     */
    @NonNull

    public static DashboardListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return (DashboardListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.kids_dashboard_list_item, root, attachToRoot,
                component);
    }

}

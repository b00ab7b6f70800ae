/*
 * Implements the dashboard row binding with a dirty mask. Each setter records its value and sets
 * one bit, and executeBindings later copies only the dirty values into the views. The bits are 1
 * primaryText, 2 backgroundDrawable, 4 secondaryText, 8 highlighted, 16 expanded, 32
 * imageDrawable, 64 label, and 128 for a full rebind, so each view update tests its own bit
 * together with 128. The mask is only touched inside synchronized blocks, so a setter that races
 * with a binding pass either lands in the current snapshot or leaves its bit for the next pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.cl.di.ohc.kids.BR;
import com.philips.cl.di.ohc.kids.ResourceIds;

import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;

public class DashboardListItemBindingImpl extends DashboardListItemBinding {

    /**
     * These views have ids but no binding expressions. They get the fixed slots 11 and 12 in the
     * 13-entry array that mapBindings fills, after the views in slots 0 through 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.layout_main, 11);
        sViewsWithIds.put(ResourceIds.layout_base_image, 12);
    }

    // views
    @NonNull
    private final ConstraintLayout containerLayout;

    /**
     * Slot 10 of the mapped views; it receives the label text and, on full rebinds, the font.
     */
    @NonNull
    private final TextView labelView;

    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll replaces it with 128
     * before any binding pass. A value of zero means no binding is pending.
     */
    private long dirtyFlags = -1;
    /**
     * Finds the 13 views in the inflated tree and hands the array to the private constructor,
     * which casts each slot to its view type.
     */
    public DashboardListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null,
                sViewsWithIds));
    }

    private DashboardListItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The slot order must match the base constructor's parameters: 1 icon, 12 itemContainer,
        // 11 contentContainer, 9 primaryLabel, 8 secondaryLabel, 2 to 6 the indicators, and 7
        // backgroundLayout.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]);
        // Clears the tag of each view mapped into slots 0 to 10. The two id-only views in slots 11
        // and 12 are left untouched.
        this.icon.setTag(null);
        this.primaryLabel.setTag(null);

        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);

        this.labelView = (android.widget.TextView) bindings[10];
        this.labelView.setTag(null);

        this.secondaryLabel.setTag(null);
        this.indicatorOne.setTag(null);
        this.indicatorTwo.setTag(null);
        this.indicatorThree.setTag(null);

        this.indicatorFour.setTag(null);
        this.indicatorFive.setTag(null);
        this.backgroundLayout.setTag(null);

        // root
        setRootTag(root);
        // Schedules the first binding pass with the full-rebind bit, so every view, including the
        // label font, is set once even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while any dirty bit, including the full-rebind bit, is still waiting for
        // executeBindings to clear the mask.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Overwrites the mask with 128 instead of OR-ing it in. That is enough because every update
     * block also tests bit 128.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable imageDrawable) {
        // Every setter follows the same order: store the value, set its bit under the lock, notify
        // property listeners, then request a rebind. Calling a setter twice before the pass keeps
        // only the last value, which is applied once.
        this.imageDrawable = imageDrawable;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.imageDrawable);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(@Nullable String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.secondaryText);
        super.requestRebind();
    }

    @Override
    public void setBackgroundDrawable(@Nullable Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.backgroundDrawable);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(@Nullable Boolean highlighted) {
        // At bind time null counts as false, which hides both text labels.
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        // At bind time null counts as false, which removes all five indicators from the layout.
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    public void setPrimaryText(@Nullable String primaryText) {
        // A null or empty value is replaced at bind time before it reaches a label.
        this.primaryText = primaryText;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.primaryText);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Generic entry point keyed by BR ids; it returns false for any id this layout does not
        // declare. A value of the wrong type fails with ClassCastException at the cast, while null
        // passes through to the setter.
        if (BR.imageDrawable == variableId) {
            setImageDrawable((Drawable) variable);
        } else if (BR.secondaryText == variableId) {
            setSecondaryText((String) variable);
        } else if (BR.backgroundDrawable == variableId) {
            setBackgroundDrawable((Drawable) variable);
        } else if (BR.highlighted == variableId) {
            setHighlighted((Boolean) variable);
        } else if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        } else if (BR.label == variableId) {
            setLabel((String) variable);
        } else if (BR.primaryText == variableId) {
            setPrimaryText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    /** No observable fields are bound (the local field count is 0). */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field. The field is cleared under the lock, so setters that
        // run during this pass mark bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one set of values.
        java.lang.String primaryTextGetValue = primaryText;
        android.graphics.drawable.Drawable backgroundDrawableGetValue = backgroundDrawable;
        java.lang.String secondaryTextGetValue = secondaryText;
        java.lang.Boolean highlightedGetValue = highlighted;
        java.lang.Boolean expandedGetValue = expanded;
        android.graphics.drawable.Drawable imageDrawableGetValue = imageDrawable;
        java.lang.String labelGetValue = label;
        boolean backgroundDrawableIsNull = false;
        boolean secondaryTextJavaLangStringIsEmpty = false;
        boolean secondaryTextJavaLangStringIsEmpty1 = false;
        boolean primaryTextJavaLangStringIsEmpty1 = false;
        boolean primaryTextJavaLangObjectNull;
        boolean secondaryTextJavaLangObjectNull;
        int highlightedViewVISIBLEViewINVISIBLE = 0;
        int expandedViewVISIBLEViewGONE = 0;
        int backgroundDrawableJavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean highlightedViewVISIBLETrue = false;
        boolean expandedViewVISIBLETrue = false;

        // Bit 0x400 marks a non-null primary text, and the later isEmpty block checks that bit
        // before it runs.
        if ((dirtyFlags & 0x81L) != 0) {

            if (primaryTextGetValue == null) {
                // primaryTextJavaLangObjectNull
                primaryTextJavaLangObjectNull = true;
            } else {
                // primaryTextJavaLangObjectNull
                primaryTextJavaLangObjectNull = false;
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if (primaryTextJavaLangObjectNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            // primaryTextJavaLangObjectNull
            primaryTextJavaLangObjectNull = false;
        }

        // Only the null check matters here: a null drawable maps to GONE and any other drawable
        // maps to VISIBLE.
        if ((dirtyFlags & 0x82L) != 0) {

            if (backgroundDrawableGetValue == null) {
                // backgroundDrawableJavaLangObjectNull
                backgroundDrawableIsNull = true;
            } else {
                // backgroundDrawableJavaLangObjectNull
                backgroundDrawableIsNull = false;
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (backgroundDrawableIsNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }

            backgroundDrawableJavaLangObjectNullViewGONEViewVISIBLE = backgroundDrawableIsNull ? View.GONE : View.VISIBLE;
        }
        // Follows the same pattern as the primary text; bit 0x40000 marks a non-null secondary
        // text.
        if ((dirtyFlags & 0x84L) != 0) {

            if (secondaryTextGetValue == null) {
                // secondaryTextJavaLangObjectNull
                secondaryTextJavaLangObjectNull = true;
            } else {
                // secondaryTextJavaLangObjectNull
                secondaryTextJavaLangObjectNull = false;
            }
            if ((dirtyFlags & 0x84L) != 0) {
                if (secondaryTextJavaLangObjectNull) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            // secondaryTextJavaLangObjectNull
            secondaryTextJavaLangObjectNull = false;
        }

        // A null value skips safeUnbox and leaves the flag false. Null and false therefore both
        // give INVISIBLE, which keeps the labels' layout space.
        if ((dirtyFlags & 0x88L) != 0) {

            if (highlightedGetValue != null) {
                highlightedViewVISIBLETrue = ViewDataBinding.safeUnbox(highlightedGetValue);
            }
            if ((dirtyFlags & 0x88L) != 0) {

                if (highlightedViewVISIBLETrue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }

            }

            highlightedViewVISIBLEViewINVISIBLE = highlightedViewVISIBLETrue ? View.VISIBLE : View.INVISIBLE;
        }
        // As with highlighted, null counts as false, but the fallback here is GONE, so the
        // indicators take no space unless expanded is true.
        if ((dirtyFlags & 0x90L) != 0) {

            if (expandedGetValue != null) {
                expandedViewVISIBLETrue = ViewDataBinding.safeUnbox(expandedGetValue);
            }
            if ((dirtyFlags & 0x90L) != 0) {

                if (expandedViewVISIBLETrue) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }

            }

            expandedViewVISIBLEViewGONE = expandedViewVISIBLETrue ? View.VISIBLE : View.GONE;
        }

        // Runs only when primaryText changed and is non-null, so isEmpty is never called on null.
        if ((dirtyFlags & 0x400L) != 0) {

            if (primaryTextGetValue != null) {
                primaryTextJavaLangStringIsEmpty1 = primaryTextGetValue.isEmpty();
            }
        }

        if ((dirtyFlags & 0x40000L) != 0) {

            if (secondaryTextGetValue != null) {
                secondaryTextJavaLangStringIsEmpty1 = secondaryTextGetValue.isEmpty();
            }
        }

        // Folds the null case into the empty flag. Null and "" give true, while " " gives false
        // because isEmpty does not trim.
        if ((dirtyFlags & 0x81L) != 0) {

            if (primaryTextJavaLangObjectNull) {
                primaryTextJavaLangStringIsEmpty1 = true;
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if (primaryTextJavaLangStringIsEmpty1) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        // Copies the non-null result, then forces true for null. The primary text uses one flag
        // for this instead of a copy, with the same outcome.
        if ((dirtyFlags & 0x84L) != 0) {

            secondaryTextJavaLangStringIsEmpty = secondaryTextJavaLangStringIsEmpty1;
            if (secondaryTextJavaLangObjectNull) {
                secondaryTextJavaLangStringIsEmpty = true;
            }
            if ((dirtyFlags & 0x84L) != 0) {
                if (secondaryTextJavaLangStringIsEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // A missing or empty text is shown as "00"
        if ((dirtyFlags & 0x84L) != 0) {

            if (secondaryTextJavaLangStringIsEmpty) {
                secondaryTextGetValue = "00";
            }
        }
        // Example: a primaryText of null or "" ends up as "00", while "7" passes through
        // unchanged.
        if ((dirtyFlags & 0x81L) != 0) {

            if (primaryTextJavaLangStringIsEmpty1) {
                primaryTextGetValue = "00";
            }
        }

        // Applies the secondary text after its fallback has been substituted; this runs on bit 4
        // or on a full rebind.
        if ((dirtyFlags & 0x84L) != 0) {

            this.primaryLabel.setText(secondaryTextGetValue);
        }

        if ((dirtyFlags & 0x88L) != 0) {

            this.primaryLabel.setVisibility(highlightedViewVISIBLEViewINVISIBLE);
            this.secondaryLabel.setVisibility(highlightedViewVISIBLEViewINVISIBLE);
        }

        // 0xc0 is the label bit 64 plus the full-rebind bit. A null label leaves the text view
        // empty.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.labelView.setText(labelGetValue);
        }
        // The font is set only on full rebinds, meaning the first pass and any later
        // invalidateAll, because no setter changes it.
        if ((dirtyFlags & 0x80L) != 0) {

            String fontPath = "fonts/CentraleSans-XBold.otf";
            FontTypeFace.getInstance().setTypeface(this.labelView, fontPath);
        }

        // Applies the primary text after its fallback; this runs on bit 1 or on a full rebind.
        if ((dirtyFlags & 0x81L) != 0) {

            this.secondaryLabel.setText(primaryTextGetValue);
        }

        if ((dirtyFlags & 0x90L) != 0) {

            this.indicatorOne.setVisibility(expandedViewVISIBLEViewGONE);
            this.indicatorTwo.setVisibility(expandedViewVISIBLEViewGONE);
            this.indicatorThree.setVisibility(expandedViewVISIBLEViewGONE);
            this.indicatorFour.setVisibility(expandedViewVISIBLEViewGONE);
            this.indicatorFive.setVisibility(expandedViewVISIBLEViewGONE);
        }
        // Sets the image as the icon view's background, not its source; null clears it.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.icon.setBackground(imageDrawableGetValue);
        }
        // The drawable and the visibility change together: for null, the background is cleared and
        // the layout becomes GONE.
        if ((dirtyFlags & 0x82L) != 0) {

            this.backgroundLayout.setBackground(backgroundDrawableGetValue);
            this.backgroundLayout.setVisibility(backgroundDrawableJavaLangObjectNullViewGONEViewVISIBLE);
        }
    }
}

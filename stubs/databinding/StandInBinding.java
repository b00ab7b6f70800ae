// What the stand-ins for the vendor's generated data bindings share: the dirty flags that the
// variables' setters and invalidateAll set and executeBindings clears, and inflation through the
// data binding library (which asks the mappers for the layout's binding).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class StandInBinding extends ViewDataBinding {
    /** The flag invalidateAll sets: rebind everything. */
    private final long all;

    private long dirtyFlags = -1;

    StandInBinding(DataBindingComponent bindingComponent, View root, long all) {
        super(bindingComponent, root, 0);
        this.all = all;
    }

    /** A variable changed: marks its flag, tells the observers and asks for a rebind. */
    void changed(long flag, int property) {
        synchronized (this) {
            dirtyFlags |= flag;
        }
        notifyPropertyChanged(property);
        super.requestRebind();
    }

    /** Shows the variables; dirtyFlags are the flags set since the last bind. */
    abstract void bind(long dirtyFlags);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = all;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        bind(dirtyFlags);
    }

    @NonNull
    static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, layoutId, root, attachToRoot, null);
    }
}

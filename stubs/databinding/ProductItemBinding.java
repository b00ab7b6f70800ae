// Stand-in for the vendor's generated data binding of prodreg_ctn_item (one product row of the
// product picker; also known as na.ProdregCtnItemBinding): the variable item is a RegisteredProduct
// whose CTN the row's tv_ctn label shows.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.cdp.product_registration_lib.BR;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.platform.uid.view.widget.Label;

public class ProductItemBinding extends StandInBinding {
    @NonNull
    public final RelativeLayout rlItemCtn;

    @NonNull
    public final Label tvCtn;

    private RegisteredProduct item;

    /** Dirty flags: 1 = item changed, 2 = rebind everything. */
    public ProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.rlItemCtn = (RelativeLayout) bindings[0];
        this.rlItemCtn.setTag(null);
        this.tvCtn = (Label) bindings[1];
        this.tvCtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public RegisteredProduct getItem() {
        return item;
    }

    public void setItem(@Nullable RegisteredProduct item) {
        this.item = item;
        changed(1, BR.item);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((RegisteredProduct) variable);
            return true;
        }
        return false;
    }

    @Override
    void bind(long dirtyFlags) {
        if ((dirtyFlags & 3) != 0) {
            RegisteredProduct product = item;
            tvCtn.setText(product != null ? product.getCtn() : null);
        }
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, LayoutIds.prodreg_ctn_item, root, attachToRoot);
    }
}

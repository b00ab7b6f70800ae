// Stand-in for the vendor's generated data binding of prodreg_ctn_group_item (one product group of
// the product picker; also known as na.ProdregCtnGroupItemBinding): the variable item is a
// ProductsWithGroupName whose name the groupName label shows and whose products fill
// productContainer, one prodreg_ctn_item row each; tapping a row selects its product and hands it to
// the variable itemClickListener.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.philips.cdp.prodreg.register.ProductsWithGroupName;
import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.cdp.prodreg.util.ItemClickListener;
import com.philips.cdp.product_registration_lib.BR;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.platform.uid.view.widget.Label;

public class GroupItemBinding extends StandInBinding {
    @NonNull
    public final Label groupName;

    @NonNull
    public final LinearLayout productContainer;

    private ProductsWithGroupName item;

    private ItemClickListener itemClickListener;

    /** Dirty flags: 1 = item, 2 = itemClickListener, 4 = rebind everything. */
    public GroupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private GroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        this.groupName = (Label) bindings[1];
        this.groupName.setTag(null);
        this.productContainer = (LinearLayout) bindings[2];
        this.productContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public ProductsWithGroupName getItem() {
        return item;
    }

    public void setItem(@Nullable ProductsWithGroupName item) {
        this.item = item;
        changed(1, BR.item);
    }

    @Nullable
    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(@Nullable ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        changed(2, BR.itemClickListener);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((ProductsWithGroupName) variable);
            return true;
        }
        if (variableId == BR.itemClickListener) {
            setItemClickListener((ItemClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    void bind(long dirtyFlags) {
        if (dirtyFlags == 0) {
            return;
        }
        ProductsWithGroupName group = item;
        final ItemClickListener listener = itemClickListener;
        groupName.setText(group != null ? group.getGroupName() : null);
        // The rows are rebuilt from the products, so their selection shows the products' flags.
        productContainer.removeAllViews();
        if (group == null || group.getProducts() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(productContainer.getContext());
        for (final RegisteredProduct product : group.getProducts()) {
            ProductItemBinding row = ProductItemBinding.inflate(inflater, productContainer, false);
            row.setItem(product);
            row.executePendingBindings();
            row.getRoot().setSelected(product.isSelected());
            row.getRoot().setOnClickListener(v -> {
                product.setSelected(true);
                if (listener != null) {
                    listener.onItemClick(product);
                }
            });
            productContainer.addView(row.getRoot());
        }
    }

    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflate(inflater, LayoutIds.prodreg_ctn_group_item, root, attachToRoot);
    }
}

// Stand-in for the vendor's generated data binding of prodreg_ctn_group (the product picker screen;
// also known as na.ProdregCtnGroupBinding): the search bar with its text field, the list of products
// or groups, the "no result" panel with its text, and the select button. The layout has no
// variables.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cl.di.ohc.kids.LayoutIds;

public class CtnListBinding extends StandInBinding {
    /** The included search bar: its root and the text field the search is typed into. */
    public static class SearchBar {
        @NonNull
        public final LinearLayout root;

        @NonNull
        public final EditText searchTextView;

        SearchBar(LinearLayout root, EditText searchTextView) {
            this.root = root;
            this.searchTextView = searchTextView;
        }
    }

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout mecEmptyResult;

    @NonNull
    public final TextView noResultText;

    @NonNull
    public final Button selectButton;

    public CtnListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private CtnListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.searchBar = new SearchBar((LinearLayout) bindings[1], (EditText) bindings[2]);
        this.searchBar.root.setTag(null);
        this.searchBar.searchTextView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        // The screen sets only an adapter; the rows are stacked vertically.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        this.mecEmptyResult = (LinearLayout) bindings[4];
        this.mecEmptyResult.setTag(null);
        this.noResultText = (TextView) bindings[5];
        this.noResultText.setTag(null);
        this.selectButton = (Button) bindings[6];
        this.selectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    void bind(long dirtyFlags) {
    }

    @NonNull
    public static CtnListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtnListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                         boolean attachToRoot) {
        return inflate(inflater, LayoutIds.prodreg_ctn_group, root, attachToRoot);
    }
}

/*
 * Lists registered products in a RecyclerView and filters them by CTN substring. The constructor
 * list stays as the full source, and a second list is what gets bound and counted. getFilter's
 * Filter builds matches from the full list, and publishResults installs them, toggles the
 * no-result view and notifies the view.
 */
package com.philips.cdp.prodreg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.util.ItemClickListener
import databinding.ProductItemBinding

class ProdRegProductListAdapter(
    private val productList: MutableList<RegisteredProduct>, private val itemClickListener: ItemClickListener,
) : RecyclerView.Adapter<ProductHolder>() {
    /**
     * Starts as the constructor list itself, so every product is shown until a filter publishes a
     * narrower list.
     */
    var mFilteredProductList: MutableList<RegisteredProduct> = ArrayList()

    init {
        mFilteredProductList = productList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        return ProductHolder(ProductItemBinding.inflate(LayoutInflater.from(parent.context)), itemClickListener)
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.bind(mFilteredProductList[position])
    }

    override fun getItemCount(): Int {
        return mFilteredProductList.size
    }

    fun getFilter(noSearchResultView: View): Filter {
        return object : Filter() {
            /**
             * This field belongs to the Filter object and keeps its value between runs. Each run
             * reassigns it before use.
             */
            var filteredList: MutableList<RegisteredProduct> = ArrayList()
            protected override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val searchString = charSequence.toString()

                if (searchString.isEmpty()) {
                    // An empty search points the results back at the full product list, which
                    // restores every row.
                    filteredList = productList
                } else {
                    // Start from a fresh list so earlier results never leak into this search or into productList
                    filteredList = ArrayList()
                    for (registeredProduct in productList) {
                        if (isSearchCtnPresentInProductList(searchString, registeredProduct)) {
                            filteredList.add(registeredProduct)
                        }
                    }
                }
                // Handed to publishResults, which sets it on the main thread before notifying the view.
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            protected override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                if (filterResults != null && filterResults.values != null) {
                    val filteredList: MutableList<RegisteredProduct> = filterResults.values as MutableList<RegisteredProduct>
                    mFilteredProductList = filteredList
                    // The no-result view is shown only when the search matched no product.
                    noSearchResultView.visibility = if (filteredList.size > 0) View.GONE else View.VISIBLE
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * A case-sensitive substring check on the CTN. For example, "12" matches "AB12/00", but "ab"
     * does not.
     */
    fun isSearchCtnPresentInProductList(searchString: String, registeredProduct: RegisteredProduct): Boolean {
        return registeredProduct.ctn.contains(searchString)
    }
}

/*
 * Shows registered products grouped by group name in a RecyclerView and filters them by CTN. The
 * full list is kept as given, and a second list of groups is what the adapter actually binds and
 * counts. getFilter returns a Filter that builds a reduced list of groups holding only matching
 * products, then swaps it in on publish and shows or hides the no-result view.
 */
package com.philips.cdp.prodreg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.prodreg.register.ProductsWithGroupName
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.util.ItemClickListener
import databinding.GroupItemBinding

class ProdRegGroupAdapter(
    productsWithGroupNameList: MutableList<ProductsWithGroupName>, private val itemClickListener: ItemClickListener,
) : RecyclerView.Adapter<GroupHolder>() {
    /**
     * Holds the unfiltered groups and is the source for every search. It is never changed by
     * filtering.
     */
    var mProductsWithGroupNameList: MutableList<ProductsWithGroupName> = productsWithGroupNameList
    var mFilteredList: MutableList<ProductsWithGroupName> = ArrayList()

    init {
        // The filtered list starts as the same list object as the full list, so every group is
        // shown before any search runs.
        mFilteredList = productsWithGroupNameList
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        holder.bind(mFilteredList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        return GroupHolder(GroupItemBinding.inflate(LayoutInflater.from(parent.context)), itemClickListener)
    }

    /**
     * Builds new group objects that hold only the matching products and drops groups left empty.
     * For example, searching "12" against group A with CTNs "AB12/00" and "CD34/00" yields group A
     * with just "AB12/00".
     */
    private fun getFilteredList(searchString: String): MutableList<ProductsWithGroupName> {
        val filteredList: MutableList<ProductsWithGroupName> = ArrayList()
        for (productsWithGroupName in mProductsWithGroupNameList) {
            val products: MutableList<RegisteredProduct?> = ArrayList()
            for (registeredProduct in productsWithGroupName.getProducts()) {
                // The match is a case-sensitive substring test on the CTN, so "ab12" does not
                // match "AB12/00".
                if (registeredProduct!!.getCtn().contains(searchString)) products.add(registeredProduct)
            }
            if (!products.isEmpty()) {
                filteredList.add(ProductsWithGroupName(productsWithGroupName.getGroupName(), products))
            }
        }
        return filteredList
    }

    fun getFilter(noSearchResultView: View): Filter {
        return object : Filter() {
            protected override fun performFiltering(constraint: CharSequence?): FilterResults {
                val searchString = constraint.toString()
                var filteredList: MutableList<ProductsWithGroupName> = ArrayList()
                if (searchString.isEmpty()) {
                    // An empty search returns the full list object itself, which restores every
                    // group.
                    filteredList = mProductsWithGroupNameList
                } else {
                    filteredList = getFilteredList(searchString)
                }
                // Filter runs this on a worker thread, so the adapter's list is replaced only in
                // publishResults on the main thread, just before it notifies the view.
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            protected override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null && results.values != null) {
                    val filteredList: MutableList<ProductsWithGroupName> = results.values as MutableList<ProductsWithGroupName>
                    mFilteredList = filteredList
                    // The no-result view is shown only when no group matched.
                    noSearchResultView.visibility = if (filteredList.size > 0) View.GONE else View.VISIBLE
                }
                // Called even when the results are null, so the view redraws with whatever list
                // was last set.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return mFilteredList.size
    }
}

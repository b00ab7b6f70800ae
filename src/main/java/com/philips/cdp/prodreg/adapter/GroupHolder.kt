/*
 * Binds one ProductsWithGroupName row by handing the group and the shared click listener to the
 * data-binding layout for each RecyclerView item.
 */
package com.philips.cdp.prodreg.adapter

import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.prodreg.register.ProductsWithGroupName
import com.philips.cdp.prodreg.util.ItemClickListener
import databinding.GroupItemBinding

class GroupHolder(val binding: GroupItemBinding, val itemClickListener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(productsWithGroupName: ProductsWithGroupName) {
        binding.item = productsWithGroupName
        binding.itemClickListener = itemClickListener
    }

}

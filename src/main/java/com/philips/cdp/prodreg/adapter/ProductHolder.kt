/*
 * Binds one RegisteredProduct into a recycler row and colours the row by the item's selection
 * flag. A tap marks the item selected and hands it to the shared ItemClickListener. The row does
 * not repaint itself on tap, so its highlight only changes when bind runs again for that item.
 */
package com.philips.cdp.prodreg.adapter

import android.content.Context
import android.content.res.TypedArray
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.util.ItemClickListener
import com.philips.platform.uid.view.widget.Label
import com.philips.cl.di.ohc.kids.R.attr as ResourceAttr
import com.philips.cl.di.ohc.kids.R.drawable as ResourceDrawable
import com.philips.cl.di.ohc.kids.R.id as ResourceId
import databinding.ProductItemBinding

class ProductHolder (
    private val binding: ProductItemBinding,
    val itemClickListener: ItemClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reads a theme colour attribute through a one-entry styled-attribute array, so index 0 is the
     * only slot. It returns 0 when the theme does not define the attribute, and the array is
     * recycled after the read.
     */
    private fun getAttributeColor(context: Context, id: Int): Int {
        val array: TypedArray = context.obtainStyledAttributes(intArrayOf(id))
        val attributeResourceId = array.getColor(0, 0)
        array.recycle()
        return attributeResourceId
    }

    fun bind(item: RegisteredProduct) {
        binding.item = item

        // Whole row tap listener
        binding.root.setOnClickListener {
            // The flag is set before the listener runs, so the callee already sees the item as
            // selected.
            item.isSelected = true
            itemClickListener.onItemClick(item)
        }

        // Highlight the selected row.
        if (item.isSelected) {
            binding.root.findViewById<Label>(ResourceId.tv_ctn).setTextColor(
                getAttributeColor(
                    binding.root.context, ResourceAttr.uidTextBoxDefaultValidatedTextColor
                )
            )
            binding.root.findViewById<RelativeLayout>(ResourceId.rl_item_ctn)
                .setBackgroundResource(ResourceDrawable.product_selector)
        } else {
            binding.root.findViewById<Label>(ResourceId.tv_ctn).setTextColor(
                getAttributeColor(
                    binding.root.context, ResourceAttr.uidContentItemPrimaryNormalTextColor
                )
            )
            binding.root.findViewById<RelativeLayout>(ResourceId.rl_item_ctn)
                .setBackgroundResource(ResourceDrawable.product_deselector)
        }
    }
}

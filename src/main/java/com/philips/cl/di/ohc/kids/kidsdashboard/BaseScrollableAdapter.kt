/*
 * Supplies the pages of a horizontal pager: each ViewPagerAdapterItem becomes one inflated item
 * view that shows its image and its localized title. One constructor flag shows or hides the
 * colour palette view for the whole list. RecyclerView calls onCreateViewHolder to inflate a view
 * and look up its three child views, then calls onBindViewHolder, which hands the data over to
 * bindItem.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.LayoutIds
import com.philips.cl.di.ohc.kids.ResourceIds

class BaseScrollableAdapter(
    private val items: List<ViewPagerAdapterItem>,
    private val context: Context,
    private val showPalette: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BaseItemViewHolder.
        bindItem(holder as BaseItemViewHolder, position)
    }

    fun bindItem(holder: BaseItemViewHolder, position: Int) {
        holder.image.setImageResource(items[position].imageResource)
        // The title is resolved through CustomResource.getResString, so the context's resources
        // must be a CustomResource or this cast throws ClassCastException.
        holder.text.text = (context.resources as CustomResource).getResString(items[position].title)
        if (showPalette) {
            holder.colorPalette.visibility = View.VISIBLE
        } else {
            holder.colorPalette.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.base_scrollable_item_layout, parent, false)
        return BaseItemViewHolder(view)
    }

    class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder, so rebinding a recycled holder does not repeat
         * findViewById.
         */
        val image: ImageView = itemView.findViewById(ResourceIds.base_image_view)
        val text: TextView = itemView.findViewById(ResourceIds.base_text_view)
        val colorPalette: View = itemView.findViewById(ResourceIds.base_color_palette_view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

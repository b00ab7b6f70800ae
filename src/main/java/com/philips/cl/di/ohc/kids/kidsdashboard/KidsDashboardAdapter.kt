/*
 * Displays dashboard tiles from a list of KidsDashboardListItems through data binding. Each item's
 * viewType serves both as the RecyclerView view type and as the key for in-place updates. The
 * update methods change every item whose viewType matches and call notifyItemChanged, so the tile
 * is bound again. Binding fills in the texts and images and installs a click handler that can
 * flash the expanded state before calling the item's listener. After layout, it repositions the
 * score and shake layouts with a ConstraintSet. imageWidth and imageHeight carry the measured size
 * of the viewType 1 tile to viewType 2 tiles, so the type 1 tile must be laid out first for type 2
 * to be aligned.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.DashboardListItemBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KidsDashboardAdapter(private val items: List<KidsDashboardListItems>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are set when a viewType 1 tile finishes layout and stay 0 until then. viewType 2 tiles
     * skip the alignment while either value is 0.
     */
    var imageWidth: Int = 0
    var imageHeight: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        bindItem(holder as ItemViewHolder, position)
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DashboardListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ItemViewHolder(binding)
    }

    fun updateItemDetails(
        viewType: Int,
        maxItem: String,
        unlockedItem: String,
        showAwards: Boolean,
        showSparkleOnClick: Boolean,
    ) {
        // Every matching item is updated, not just the first. If none match, nothing changes and
        // no notification is sent. The fields are assigned in place, so the items must be mutable
        // objects.
        items.forEachIndexed { index, item ->
            if (item.viewType == viewType) {
                items[index].maxItem = maxItem
                items[index].unlockedItem = unlockedItem
                items[index].showAwards = showAwards
                items[index].showSparkleOnClick = showSparkleOnClick
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Works like updateItemDetails but leaves showAwards and showSparkleOnClick as they were.
     */
    fun updateItemText(viewType: Int, maxItem: String, unlockedItem: String) {
        items.forEachIndexed { index, item ->
            if (item.viewType == viewType) {
                items[index].maxItem = maxItem
                items[index].unlockedItem = unlockedItem
                notifyItemChanged(index)
            }
        }
    }

    fun updateOverlayImage(viewType: Int, overlayImage: Drawable) {
        items.forEachIndexed { index, item ->
            if (item.viewType == viewType) {
                items[index].overlayImage = overlayImage
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item's own viewType keeps holders separate per type in the recycled pool, even though
     * onCreateViewHolder builds the same layout for every type.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    inner class ItemViewHolder(private val binding: DashboardListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: KidsDashboardListItems) {
            binding.setLabel(item.title)
            binding.setImageDrawable(item.image)
            // expanded is reset on each bind, so a recycled holder that was flashing starts out
            // collapsed.
            binding.expanded = false
            binding.setBackgroundDrawable(item.overlayImage)
            binding.setPrimaryText(item.unlockedItem)
            binding.setSecondaryText(item.maxItem)
            binding.setHighlighted(item.showAwards)
            binding.contentContainer.setOnClickListener {
                if (item.showSparkleOnClick) {
                    // Toggle the expanded state every 300 ms for two seconds before handling the click
                    CoroutineScope(Dispatchers.Main).launch {
                        // The child job toggles expanded at 0, 300, … 1800 ms, seven times in all,
                        // before the parent cancels it at 2000 ms.
                        val job = launch {
                            while (true) {
                                binding.expanded = binding.expanded != true
                                delay(300)
                            }
                        }
                        delay(2000)
                        job.cancel()
                        // The listener runs only after the flashing stops, so the click is
                        // answered about two seconds late; expanded is then reset to collapsed.
                        item.mClickListener.onAction()
                        binding.expanded = false
                    }
                } else {
                    item.mClickListener.onAction()
                }
            }
            // Pending bindings are flushed at once, so the views already hold the new content when
            // the posted measurement below runs.
            binding.executePendingBindings()
            val mainImage = binding.icon
            val scoreLayout = binding.backgroundLayout
            val constraintLayout = binding.contentContainer
            val shakeLayout = binding.itemContainer
            // The block is posted so it runs after layout, when the widths and heights have been
            // measured.
            mainImage.post {
                var width = mainImage.width
                var height = mainImage.height
                val widthSecondary = scoreLayout.width
                val heightSecondary = scoreLayout.height
                var marginStartExcess = 0
                var marginTopExcess = 0
                // The first item's image size is the reference for aligning the second item
                if (item.viewType == 1) {
                    imageWidth = width
                    imageHeight = height
                } else if (item.viewType == 2 && imageWidth != 0 && imageHeight != 0) {
                    marginStartExcess = (width - imageWidth)
                    marginTopExcess = (height - imageHeight)
                    height = imageHeight
                    width = imageWidth
                }
                val set = ConstraintSet()
                set.clone(constraintLayout)
                // The top margin is half of the score height plus the excess; for example, a score
                // height of 80 with an excess of 60 gives 70.
                set.connect(
                    binding.backgroundLayout.id,
                    ConstraintSet.TOP,
                    binding.icon.id,
                    ConstraintSet.TOP,
                    (heightSecondary + marginTopExcess) / 2
                )
                // The start margin is width plus excess minus 1.5 times the score width, with
                // integer division. For example, width 240, excess 60 and score width 100 give 240
                // + 60 - 200 + 50 = 150.
                set.connect(
                    binding.backgroundLayout.id,
                    ConstraintSet.START,
                    binding.icon.id,
                    ConstraintSet.START,
                    width + marginStartExcess - (widthSecondary * 2) + widthSecondary / 2
                )
                // Only a type 2 image taller than the reference moves the shake layout. Its top is
                // placed a third of its own height above the bottom of the reference-size image;
                // for example, 200 - 90 / 3 = 170.
                if (marginTopExcess > 0) {
                    val shakeLayoutHeight = shakeLayout.height
                    set.connect(
                        shakeLayout.id,
                        ConstraintSet.TOP,
                        constraintLayout.id,
                        ConstraintSet.TOP,
                        height - (shakeLayoutHeight / 3)
                    )
                }
                // The set is applied back to the same layout it was cloned from, so only these
                // connections change.
                set.applyTo(constraintLayout)
            }
        }
    }
}

/*
 * Base screen that shows the profile's name and photo above a ViewPager2 carousel and an OK
 * button. The button passes the item on the current page to the subclass. Subclasses supply the
 * items, the button text, the palette flag and the selection handler. onViewCreated wires these
 * into a BaseScrollableAdapter, a spacing decoration, a page transformer and a one-time slide-in
 * animation. onActivityCreated fills in the user name and image from profile.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.philips.cl.di.ohc.kids.KidsResourceIds
import com.philips.cl.di.ohc.kids.LayoutIds
import com.philips.cl.di.ohc.kids.ResourceIds
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace

import app.base.BaseFragment

import java.io.IOException

import kotlin.math.abs

abstract class BaseViewPagerFragment : BaseFragment() {

    override fun createContentView(): View {
        // The layout is inflated with a null parent, so layout params from its root are not
        // applied here.
        return LayoutInflater.from(requireActivity()).inflate(LayoutIds.base_viewpager_layout, null)
    }

    override fun createBannerView(): View? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val userNameTextView = userNameText
        userNameTextView.setText(profile.userName)
        FontTypeFace.getInstance()
            .setTypeface(userNameTextView, "fonts/CentraleSans-XBold.otf")

        val imgView = userImage
        // decodeFile returns null when the file cannot be decoded, and the gfx_silo background is
        // shown instead.
        val bitmap = BitmapFactory.decodeFile(profile.userImage)
        if (bitmap != null) {
            imgView.setImageBitmap(bitmap)
        } else {
            imgView.setBackgroundResource(KidsResourceIds.gfx_silo)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager: ViewPager2 = view.findViewById(ResourceIds.base_recycler_view)
        val items = getItems()

        pager.adapter = BaseScrollableAdapter(items, requireContext(), shouldShowPalette())
        // Keeping two pages alive on each side, with clipping turned off, lets the neighbouring
        // pages stay visible beside the current one.
        pager.offscreenPageLimit = 2
        pager.clipChildren = false
        pager.clipToPadding = false
        // Child 0 of a ViewPager2 is its internal RecyclerView, so turning off its overscroll
        // removes the edge glow.
        pager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

        // Each item gets 30% of the screen width as left and right spacing; on a 1080 px wide
        // screen that is 324 px on each side.
        val pageWidth = (resources.displayMetrics.widthPixels * 0.3).toInt()
        pager.addItemDecoration(SpacingItemDecoration(pageWidth))
        pager.setPageTransformer { page, position -> transformPage(page, position) }
        // The listener removes itself on its first call, so the slide-in runs only once, after the
        // first layout.
        pager.viewTreeObserver.addOnGlobalLayoutListener(ChildSlideInListener(pager))

        val okButton: Button = view.findViewById(ResourceIds.base_button)
        okButton.text = getButtonText()
        okButton.setOnClickListener {
            try {
                // items is the same list that was given to the adapter, so currentItem indexes the
                // page the user sees. An IOException from onItemSelected is printed and swallowed,
                // and the screen stays as it is.
                onItemSelected(items[pager.currentItem])
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pages within one page of the centre are shifted against their scroll offset by 1.2 times
     * their width. For example, position 0.5 on a 400 px page gives -240 px. Pages further away
     * keep their last translation.
     */
    private fun transformPage(page: View, position: Float) {
        if (abs(position) <= 1.0f) {
            val translationFactor = 1.2f
            page.translationX = -position * (page.width * translationFactor)
        }
    }

    abstract fun shouldShowPalette(): Boolean

    abstract fun getItems(): List<ViewPagerAdapterItem>

    abstract fun getButtonText(): String

    @Throws(IOException::class)
    abstract fun onItemSelected(item: ViewPagerAdapterItem)

    private class SpacingItemDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the horizontal offsets are set; top and bottom stay at the zero set by the
            // default implementation.
            outRect.left = spacing
            outRect.right = spacing
        }
    }

    private class ChildSlideInListener(private val pager: ViewPager2) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener is removed first, so later layouts do not restart the animation.
            pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val childCount = pager.childCount
            for (i in 0 until childCount) {
                val child = pager.getChildAt(i)
                // Each child present at that moment starts half the pager height above its place
                // and drops back to 0 over 300 ms.
                child.translationY = -pager.height / 2.0f
                child.animate()
                    .translationY(0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setDuration(300)
                    .start()
            }
        }
    }
}

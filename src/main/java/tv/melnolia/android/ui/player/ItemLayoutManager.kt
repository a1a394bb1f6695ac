package tv.melnolia.android.ui.player

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView

/**
 * Horizontal layout manager of the player's bottom panel. Scrolling to an item, at once or
 * smoothly, puts the item's start edge at the centred-item offset from the list's start, so an
 * offset of (list width - item width) / 2 leaves the item in the middle.
 */
class ItemLayoutManager(private val context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    private var centeredItemOffset: Int = 0

    fun setCenteredItemOffset(offset: Int) {
        centeredItemOffset = offset
    }

    override fun scrollToPosition(position: Int) {
        scrollToPositionWithOffset(position, centeredItemOffset)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(context) {
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                boxStart + centeredItemOffset - viewStart
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}

/*
 * Groups the grid's scroll callbacks: end of a scroll, over-scroll past the left or right edge,
 * and a scroll that reports the scrolled view.
 */
package tv.melnolia.common.view.epg

import android.view.View

sealed class EpgInterface {
    interface ScrollEndListener {
        fun scrollEnd()
    }

    interface OverScrollListener {
        fun onOverScrollLeft()
        fun onOverScrollRight()
    }

    interface ScrollListener {
        fun onScroll(scrolledView: View)
    }
}

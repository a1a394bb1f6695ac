package tv.melnolia.common.view.epg

import android.view.View
import android.view.ViewGroup

abstract class GridAdapter {
    /**
     * viewType is the GridItem itself; createView builds a view and fillView binds it to a line
     * and item index.
     */
    abstract fun createView(viewType: GridItem, parent: ViewGroup): View

    abstract fun fillView(lineIndex: Int, itemIndex: Int, viewType: GridItem, view: View)

    abstract fun updateScroll(left: Int)
}

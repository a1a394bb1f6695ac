/*
 * One row of grid items whose vertical position is derived from index, height and shift. Items are
 * expected in ascending, non-overlapping left-to-right order, which width and findItemIndex rely
 * on.
 */
package tv.melnolia.common.view.epg

abstract class GridLine(val index: Int, val items: List<GridItem>) {
    var height: Int = 0
    var shift: Int = 0

    var firstVisibleItemIndex = -1
    var lastVisibleItemIndex = -1

    /**
     * All rows share one height, so top is index × height + shift: index 3, height 100 and shift
     * -40 give 260.
     */
    val top get() = index * height + shift

    val bottom get() = top + height

    /**
     * The width is the last item's right edge, or 0 when the row is empty.
     */
    val width get() = if (items.isEmpty()) 0 else items.lastOrNull()?.right ?: 0

    val size get() = items.size

    operator fun get(gItemIndex: Int): GridItem = items[gItemIndex]

    // Binary search for the item whose [left, right] range contains the given position
    fun findItemIndex(left: Int): Int {
        if (items.isEmpty()) return -1

        var min = 0
        var max = items.size - 1

        while (min <= max) {
            // With items [0,100], [100,250], [250,400] and left 300, index 1 moves min to 2, then
            // index 2 contains 300 and is returned.
            val index = (max + min).div(2)
            val itemAtIndex = get(index)

            when {
                left > itemAtIndex.right -> min = index + 1
                left < itemAtIndex.left -> max = index - 1
                // This branch is reached only when left lies inside the item, so it always
                // matches; edges are inclusive, so a shared edge returns whichever neighbour the
                // search reaches first.
                itemAtIndex.left <= left -> return index
            }
        }
        // -1 is returned when left falls in a gap or outside every item.
        return -1
    }
}

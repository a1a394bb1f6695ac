/*
 * Horizontal extent of one grid cell; the subclass names the cell's kind and itemType numbers it.
 */
package tv.melnolia.common.view.epg

sealed class GridItem private constructor(val left: Int, val right: Int) {
    /**
     * The kinds are numbered 0 to 3; the when needs no else because the class is sealed.
     */
    val itemType: Int get() {
        return when (this) {
            is Epg -> 0
            is Detail -> 1
            is Channel -> 2
            is Timeline -> 3
        }
    }

    class Epg(left: Int, right: Int) : GridItem(left, right)
    class Detail(left: Int, right: Int) : GridItem(left, right)
    class Channel(left: Int, right: Int) : GridItem(left, right)
    class Timeline(left: Int, right: Int) : GridItem(left, right)
}

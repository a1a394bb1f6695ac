package tv.melnolia.common.view.epg

/**
 * The edge the grid was last dragged past, which tells which end of the newly shown day to scroll
 * to. UNDEFINED means the day was not reached by overscrolling.
 */
enum class OverscrollDirection {
    UNDEFINED,
    LEFT,
    RIGHT
}

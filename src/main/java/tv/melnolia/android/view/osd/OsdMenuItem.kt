/*
 * Holds one on-screen menu entry's title, subtitle and selection state.
 */
package tv.melnolia.android.view.osd

data class OsdMenuItem(
    val TYPE: Int = -1,
    val title: String = "",
    var subtitle: String = "",
    val isSelectable: Boolean = false,
    var isSelected: Boolean = false
)

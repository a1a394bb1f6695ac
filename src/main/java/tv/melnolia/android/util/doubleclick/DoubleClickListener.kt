/*
 * Callbacks that DoubleClick calls, where clicks is the number of click pairs.
 */
package tv.melnolia.android.util.doubleclick

import android.view.View

interface DoubleClickListener {
    fun onSingleClick(view: View)
    fun onDoubleClick(view: View, clicks: Int)
    fun onDoubleClickFinished(view: View, clicks: Int)
}

/*
 * Draws EPG timing on top of the base grid: each item gets a background fill if it is checked or
 * spans the current time, and a vertical current-time marker is drawn after the children. Current
 * time comes from progress, which is whole minutes since startTimestamp times minuteWidth, so
 * setStartTimestamp must be called for the marker and highlight to line up. setCheckedItem moves
 * the selected state to a new position, and dispatchDraw applies it again on every pass.
 */
package tv.melnolia.common.view.epg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import tv.melnolia.common.R
import tv.melnolia.common.util.getCompatColor
import tv.melnolia.common.util.getDimension
import tv.melnolia.common.util.now
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class EpgGridView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {
    /**
     * Origin of the time axis in milliseconds, on the same clock as now; it stays 0 until
     * setStartTimestamp is called.
     */
    private var startTimestamp: Long = 0

    private val dividerWidth = context.getDimension(R.dimen.epg_view_divider_width)
    private val minuteWidth = context.getDimension(R.dimen.epg_view_minute_width).roundToInt()
    /**
     * The marker width reuses the divider width dimension.
     */
    private val currentTimeWidth = context.getDimension(R.dimen.epg_view_divider_width).roundToInt()
    private val currentTimeDrawable = ColorDrawable().apply {
        color = context.getCompatColor(R.color.epgView_colorVerticalLine)
    }
    private val currentItemPaint = Paint().apply {
        color = context.getCompatColor(R.color.epgView_colorCurrentItemBackground)
    }
    private val checkedItemPaint = Paint().apply {
        color = context.getCompatColor(R.color.epgView_colorCheckedItemBackground)
    }

    /**
     * -1 means nothing is checked; both indices are always assigned together.
     */
    private var checkedLineIndex = -1
    private var checkedItemIndex = -1

    // Horizontal position of the current time, in pixels from the grid start
    internal val progress: Int get() = (TimeUnit.MILLISECONDS.toMinutes(now - startTimestamp) * minuteWidth).toInt()

    fun setStartTimestamp(gStartTimestamp: Long) {
        startTimestamp = gStartTimestamp
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        setViewSelected(checkedLineIndex, checkedItemIndex, true)
        super.dispatchDraw(canvas)

        progress.apply {
            // The marker ends at progress and spans the full view height: 90 minutes after start
            // with a minute width of 4 gives x = 360, so it covers 360 minus its width up to 360.
            currentTimeDrawable.setBounds(this - currentTimeWidth, 0, this, height)
            currentTimeDrawable.draw(canvas)
        }
    }

    fun setCheckedItem(lineIndex: Int, itemIndex: Int) {
        // The old position is deselected first, so the previously checked view does not stay
        // selected.
        setViewSelected(checkedLineIndex, checkedItemIndex, false)

        checkedLineIndex = lineIndex
        checkedItemIndex = itemIndex

        setViewSelected(checkedLineIndex, checkedItemIndex, true)
    }

    private fun setViewSelected(lineIndex: Int, itemIndex: Int, selected: Boolean) {
        getView(lineIndex, itemIndex)?.isSelected = selected
    }

    override fun onDrawItem(
            canvas: Canvas,
            line: GridLine,
            item: GridItem,
            gLineIndex: Int,
            gItemIndex: Int
    ) {
        super.onDrawItem(canvas, line, item, gLineIndex, gItemIndex)
        val progress = progress
        // Checked takes precedence, so an item that is both checked and current gets only the
        // checked colour.
        val checked = gLineIndex == checkedLineIndex && gItemIndex == checkedItemIndex
        when {
            checked -> {
                // Left and top are inset by dividerWidth, which leaves a divider-wide strip
                // unfilled along those edges.
                canvas.drawRect(
                        item.left.toFloat() + dividerWidth,
                        line.top + dividerWidth,
                        item.right.toFloat(),
                        line.bottom.toFloat(),
                        checkedItemPaint)
            }
            // The bounds are strict: if progress equals an item's edge, neither neighbouring item
            // is filled as current.
            item.left < progress && progress < item.right -> {
                canvas.drawRect(
                        item.left.toFloat() + dividerWidth,
                        line.top + dividerWidth,
                        item.right.toFloat(),
                        line.bottom.toFloat(),
                        currentItemPaint)
            }
        }
    }
}

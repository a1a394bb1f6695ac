/*
 * Lays out a two-dimensional grid of GridLine rows whose GridItems carry pixel left/right bounds,
 * creating child views only for items that intersect the rectangle shown by the attached vertical
 * and horizontal scroll views. Scrolling, layout and invalidate all go through onScroll, which
 * builds the visible Rect and passes it to onVisibleRectChanged. There, updateLines adds or drops
 * whole rows at the top and bottom edges, and updateItems re-clips each visible row horizontally.
 * Hidden views are set to GONE, stay children and go into a per-itemType pool that showItem reuses
 * before asking the adapter for a new view. onDraw paints dividers and a fading highlight over the
 * item under the horizontal scroll position.
 */
package tv.melnolia.common.view.epg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import java.util.ArrayDeque
import kotlin.math.max
import kotlin.math.roundToInt
import tv.melnolia.common.R
import tv.melnolia.common.util.getDimension
import tv.melnolia.common.util.toPx

open class GridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    init {
        // FrameLayout skips onDraw by default, and the dividers and highlight are drawn there.
        setWillNotDraw(false)
    }

    /**
     * Recycled views keyed by GridItem.itemType. Pooled views remain attached as GONE children,
     * which is why showItem only calls addView when a view has no parent.
     */
    private val viewPool: SparseArray<ArrayDeque<View>> = SparseArray()
    /**
     * Assigned to every line by updateLineHeight whenever lines is replaced, so any height a line
     * arrived with is overwritten.
     */
    open val lineHeight = context.getDimension(R.dimen.epg_view_line_height).roundToInt()
    /**
     * The initializer does not run the setter, so dividerPaint stays null and no dividers are
     * drawn until a colour is assigned.
     */
    var dividerColor = 0
        set(gColor) {
            field = gColor
            val gPaint = Paint()
            gPaint.color = gColor
            dividerPaint = gPaint
        }
    private var dividerPaint: Paint? = null
    private var firstVisibleColor = 0
    private var firstVisiblePaint: Paint? = null
    var lineShiftPivot = 0
    /**
     * Moves the views of every line after lineShiftPivot vertically: the first one is placed at
     * the pivot line's bottom plus shift, and each later line follows by its height. For example,
     * pivot bottom 300, shift 50 and height 100 put the next two lines' views at y 350 and 450. If
     * the pivot index is out of range, only the value is stored.
     */
    var lineShift = 0
        set(shift) {
            field = shift
            val count = lines.size
            val gLine = lines.getOrNull(lineShiftPivot) ?: return
            var position = gLine.bottom + shift
            for (i in lineShiftPivot + 1 until count) {
                val line = lines[i]
                line.shift = shift
                val firstVisibleLineIndex = firstVisibleLineIndex
                val lastVisibleLineIndex = lastVisibleLineIndex
                if (firstVisibleLineIndex <= i && lastVisibleLineIndex >= i) {
                    // Only lines in the visible range have views in currentViews; the others just
                    // get line.shift.
                    for (j in line.firstVisibleItemIndex..line.lastVisibleItemIndex) {
                        val view = currentViews[i].get(j)
                        view?.y = position.toFloat()
                    }
                }
                position += line.height
            }
            invalidate()
        }

    /**
     * Resolved once, on first use, because it needs resources.
     */
    private val dividerWidth: Float by lazy {
        1.toPx(resources)
    }
    var isVerticalDividerEnabled: Boolean = true
    var isHorizontalDividerEnabled: Boolean = true

    private val visibleRect = Rect(0, 0, 0, 0)

    private val onScrollListener: EpgInterface.ScrollListener = object : EpgInterface.ScrollListener {
        override fun onScroll(scrolledView: View) {
            this@GridView.onScroll()
        }
    }
    /**
     * When true, showItem and onDraw clear isSelected on item views, so only the highlight code in
     * onDraw can leave one selected.
     */
    var shouldInvalidateSelection = true
    open var adapter: GridAdapter? = null
    var verticalScrollView: MyVerticalScrollView? = null
        set(value) {
            // The listener is registered before the field is assigned, and onScroll runs
            // immediately so the visible rect reflects the new scroll view.
            value?.setScrollListener(onScrollListener)
            field = value
            onScroll()
        }
    var horizontalScrollView: MyHorizontalScrollView? = null
        set(value) {
            value?.setScrollListener(onScrollListener)
            field = value
            onScroll()
        }
    /**
     * One SparseArray per line index, mapping item index to the view currently shown for it; it is
     * rebuilt whenever lines is replaced.
     */
    private var currentViews = mutableListOf<SparseArray<View>>()
    var lines: List<GridLine> = mutableListOf()
        set(gItems) {
            // The old rows are hidden while the field still holds the old list, because hideLine
            // and currentViews are indexed by the old lines.
            if (firstVisibleLineIndex != -1 && lastVisibleLineIndex != -1) {
                for (i in firstVisibleLineIndex..lastVisibleLineIndex) {
                    hideLine(lines[i], i)
                }
                firstVisibleLineIndex = -1
                lastVisibleLineIndex = firstVisibleLineIndex
            }
            field = gItems
            updateLineHeight()
            // The list is sized to the new lines, one empty SparseArray per line, before any view
            // is shown.
            currentViews = ArrayList(lines.size)
            for (i in lines) {
                currentViews.add(SparseArray())
            }
            updateSize()
            // visibleRect is unchanged here, so onVisibleRectChanged would skip the update; rows
            // are therefore shown directly for the last known rect.
            updateLines()
            // Reassigning the same value runs the setter again, applying the stored shift to the
            // new lines.
            lineShift = lineShift
        }
    /**
     * Inclusive range of lines that currently have views; -1 in both means none.
     */
    private var firstVisibleLineIndex = -1
    private var lastVisibleLineIndex = -1

    private fun onScroll() {
        // Height comes from the vertical scroll view, falling back to the horizontal one; width
        // does the reverse. A missing scroll offset counts as 0.
        val height = this.verticalScrollView?.height ?: this.horizontalScrollView?.height
        val scrollY = this.verticalScrollView?.scrollY ?: 0
        val scrollX = this.horizontalScrollView?.scrollX ?: 0
        val width = this.horizontalScrollView?.width ?: this.verticalScrollView?.width
        val gLeft = scrollX
        val gTop = scrollY
        val gRight = (width ?: 0) + scrollX
        val gBottom = (height ?: 0) + scrollY
        this.onVisibleRectChanged(Rect(gLeft, gTop, gRight, gBottom))

        onInternalScroll(scrollX, scrollY)
        onScrolledListener(scrollX, scrollY)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val params = this.layoutParams
        // The incoming specs are ignored. The size is exactly what updateSize wrote into
        // layoutParams, the widest line by the sum of line heights.
        this.setMeasuredDimension(params.width, params.height)
    }

    override fun onLayout(changed: Boolean, gLeft: Int, gTop: Int, gRight: Int, gBottom: Int) {
        // Children are already positioned by showItem, so layout only refreshes the visible rect.
        onScroll()
    }
    var onScrolledListener: (scrollX: Int, scrollY: Int) -> Unit = { _, _ -> }
    protected open fun onInternalScroll(scrollX: Int, scrollY: Int) {
        adapter?.updateScroll(scrollX)
    }

    fun onVisibleRectChanged(rect: Rect) {
        // An empty rect, such as before the scroll views are measured, leaves the grid and
        // visibleRect as they are.
        if (rect.isEmpty) {
            return
        }
        if (rect != visibleRect) {
            // Rows are updated first so that updateItems only re-clips lines already inside the
            // new vertical range.
            updateLines(rect)
            updateItems(rect)
        }
        visibleRect.set(rect)
    }

    private fun updateItems(rect: Rect = this.visibleRect) {
        updateItems(rect.left, rect.right)
    }

    /**
     * Reads items in index order and takes the first non-intersecting item after an intersecting
     * one as the end of the visible run, so items are expected to be sorted by left. Intersection
     * is strict: an item ending exactly at gLeft is hidden.
     */
    private fun updateItems(gLeft: Int, gRight: Int) {
        val gLines1 = lines
        if (gLines1.isEmpty()) {
            return
        }
        if (firstVisibleLineIndex != -1) {
            for (i in firstVisibleLineIndex..lastVisibleLineIndex) {
                val line = gLines1[i]
                line.firstVisibleItemIndex = -1
                line.lastVisibleItemIndex = -1
                for (j in 0 until line.size) {
                    val item = line[j]
                    val view = currentViews[i].get(j)
                    if (item.right > gLeft && item.left < gRight) {
                        if (view == null) {
                            showItem(line, item, i, j)
                        }
                        if (line.firstVisibleItemIndex == -1) {
                            line.firstVisibleItemIndex = j
                        }
                    } else if (line.firstVisibleItemIndex != -1 && line.lastVisibleItemIndex == -1) {
                        line.lastVisibleItemIndex = j - 1
                    }
                    // Views of items that left the window go back to the pool; new intersecting
                    // items were shown above.
                    if (view != null && (item.right <= gLeft || item.left >= gRight)) {
                        hideItem(item, i, j)
                    }
                }
                // The run reached the end of the line, so the last item is the last visible one.
                if (line.firstVisibleItemIndex != -1 && line.lastVisibleItemIndex == -1) {
                    line.lastVisibleItemIndex = line.size - 1
                }
            }
        }
    }

    private fun updateLines(rect: Rect = this.visibleRect) {
        updateLines(rect.top, rect.left, rect.right, rect.bottom)
    }

    /**
     * Updates the visible range incrementally from the current first and last rows. For example,
     * with 100px rows, visible rows 0..2 and a new rect from 150 to 400, row 0 (bottom 100) is
     * hidden, first becomes 1, and row 3 is shown, with last set to 3 because 400 <= its bottom.
     */
    private fun updateLines(gTop: Int, gLeft: Int, gRight: Int, gBottom: Int) {
        val lines = lines
        val lineCount = lines.size
        if (lineCount < 1) {
            return
        }
        val top: Int = if (firstVisibleLineIndex >= 0) {
            lines[firstVisibleLineIndex].top
        } else {
            0
        }
        val bottom: Int = if (lastVisibleLineIndex >= 0) {
            lines[lastVisibleLineIndex].bottom
        } else {
            0
        }
        // Scrolled up past the current first row: rows above are shown until one starts at or
        // above gTop.
        if (gTop < top && firstVisibleLineIndex > 0) {
            var i = firstVisibleLineIndex - 1
            while (true) {
                val line = lines[i]
                showLine(line, i, gLeft, gRight)
                if (lastVisibleLineIndex < 0) {
                    lastVisibleLineIndex = i
                }
                if (gTop >= line.top || i == 0) {
                    firstVisibleLineIndex = i
                    break
                }
                i--
            }
        } else {
            // Otherwise rows that end at or above gTop are hidden, but the last line is never
            // hidden here.
            if (firstVisibleLineIndex >= 0) {
                var i = firstVisibleLineIndex
                while (true) {
                    val line = lines[i]
                    if (gTop < line.bottom || i == lineCount - 1) {
                        break
                    }
                    hideLine(line, i)
                    i++
                }
                firstVisibleLineIndex = i
            }
        }
        if (gBottom > bottom) {
            for (i in max(lastVisibleLineIndex + 1, firstVisibleLineIndex) until lineCount) {
                val line = lines[i]
                showLine(line, i, gLeft, gRight)
                if (firstVisibleLineIndex < 0) {
                    firstVisibleLineIndex = i
                }
                if (gBottom <= line.bottom || i == lineCount - 1) {
                    lastVisibleLineIndex = i
                    break
                }
            }
        } else if (lastVisibleLineIndex >= 0) {
            var i = lastVisibleLineIndex
            while (true) {
                val line = lines[i]
                if (gBottom > line.top || i == 0) {
                    break
                }
                hideLine(line, i)
                i--
            }
            lastVisibleLineIndex = i
        }
    }

    private fun updateLineHeight() {
        for (i in lines) {
            i.height = lineHeight
        }
    }

    private fun hideLine(line: GridLine, gLineIndex: Int) {
        if (line.firstVisibleItemIndex != -1) {
            for (i in line.firstVisibleItemIndex..line.lastVisibleItemIndex) {
                hideItem(line[i], gLineIndex, i)
            }
            line.firstVisibleItemIndex = -1
            line.lastVisibleItemIndex = -1
        }
    }

    private fun hideItem(item: GridItem, gLineIndex: Int, gItemIndex: Int) {
        // Changing visibility would request a layout of the grid; requestLayout is suppressed
        // while the flag is set.
        ignoreLayoutRequests = true
        val gItemViews = currentViews[gLineIndex]
        val view = gItemViews.get(gItemIndex)
        view?.visibility = View.GONE
        var queue = viewPool.get(item.itemType)
        if (queue == null) {
            queue = ArrayDeque()
            viewPool.put(item.itemType, queue)
        }
        queue.add(view)
        gItemViews.remove(gItemIndex)
        ignoreLayoutRequests = false
    }

    /**
     * Items left of the window are skipped; the loop stops at the first item starting at or past
     * gRight and marks the previous one as last, so items are expected to be sorted by left.
     */
    private fun showLine(line: GridLine, gLineIndex: Int, gLeft: Int, gRight: Int) {
        line.firstVisibleItemIndex = -1
        line.lastVisibleItemIndex = -1
        var i = 0
        while (i < line.size) {
            val item = line[i]
            if (item.right > gLeft && item.left < gRight) {
                if (line.firstVisibleItemIndex == -1) {
                    line.firstVisibleItemIndex = i
                }
                showItem(line, item, gLineIndex, i)
            } else if (item.left >= gRight) {
                if (line.firstVisibleItemIndex != -1) {
                    i--
                    line.lastVisibleItemIndex = i
                }
                break
            }
            i++
        }
        if (line.firstVisibleItemIndex != -1 && line.lastVisibleItemIndex == -1) {
            line.lastVisibleItemIndex = line.size - 1
        }
    }

    private fun showItem(line: GridLine, item: GridItem, gLineIndex: Int, gItemIndex: Int) {
        ignoreLayoutRequests = true
        // A pooled view of the same itemType is preferred; getView only calls adapter.createView
        // when the pool is empty, so an adapter must be set by then.
        val view = getView(item)
        if (view.parent == null) {
            addView(view)
        }
        // The adapter fills the view before it is measured, so content affecting measurement is
        // already in place.
        adapter?.fillView(gLineIndex, gItemIndex, item, view)
        view.measure(MeasureSpec.makeMeasureSpec(item.right - item.left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(line.height, MeasureSpec.EXACTLY))
        // Clears any offset from earlier use, such as the y set by the lineShift setter, so the
        // view sits exactly at the item's bounds.
        view.translationX = 0f
        view.translationY = 0f
        view.layout(item.left, line.top, item.right, line.bottom)
        view.visibility = View.VISIBLE
        if (shouldInvalidateSelection) {
            view.isSelected = false
        }
        val views = currentViews[gLineIndex]
        views.put(gItemIndex, view)
        view.isClickable = true
        ignoreLayoutRequests = false
    }

    /**
     * A colour of 0 disables the highlight in onDraw.
     */
    fun setFirstVisibleColor(gColor: Int) {
        this.firstVisibleColor = gColor
        val paint = Paint()
        paint.color = gColor
        firstVisiblePaint = paint
    }

    /**
     * Showing and hiding items changes children, which would otherwise trigger a layout pass of
     * the grid for every item.
     */
    override fun requestLayout() {
        if (!ignoreLayoutRequests) {
            super.requestLayout()
        }
    }

    /**
     * layoutParams is read and written back, so it must already be set before lines is assigned.
     */
    private fun updateSize() {
        var width = 0
        var height = 0
        for (i in lines) {
            width = max(width, i.width)
            height += i.height
        }
        val params = this.layoutParams
        params.width = width
        params.height = height
        this.layoutParams = params
    }

    fun getView(gLineIndex: Int, gItemIndex: Int): View? {
        // Returns null for an out-of-range line or for an item that currently has no view.
        return if (currentViews.size > gLineIndex && gLineIndex >= 0) currentViews[gLineIndex].get(gItemIndex) else null
    }

    override fun invalidate() {
        super.invalidate()
        // Every invalidate, including the one from the lineShift setter, also recomputes the
        // visible rect and updates lines and items.
        onScroll()
    }

    private var ignoreLayoutRequests = false

    private fun getView(type: GridItem): View {
        var view: View? = null
        val queue = viewPool.get(type.itemType)
        if (queue != null) {
            view = queue.poll()
        }
        if (view == null) {
            view = adapter!!.createView(type, this)
        }
        return view
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val lastItem = lines.size - 1
        for (index in firstVisibleLineIndex..lastVisibleLineIndex) {
            // When no line is visible both indices are -1, getOrNull returns null and drawing
            // stops, so the highlight code below only runs with a valid visible range.
            val line = lines.getOrNull(index) ?: return
            val endY = line.bottom.toFloat()
            val topY = line.top.toFloat()
            // No horizontal divider is drawn under the last line.
            if (isHorizontalDividerEnabled && dividerPaint != null && lastItem != index) {
                canvas.drawRect(0f, endY, width.toFloat(), endY + dividerWidth, dividerPaint!!)
            }
            if (line.firstVisibleItemIndex < 0 && line.lastVisibleItemIndex < 0) {
                continue
            }
            // Each item gets vertical dividers on both edges, so neighbouring items draw over the
            // same boundary.
            for (itemIndex in line.firstVisibleItemIndex..line.lastVisibleItemIndex) {
                val item = line[itemIndex]
                if (isVerticalDividerEnabled && dividerPaint != null) {
                    canvas.drawRect(item.left.toFloat(), topY, item.left + dividerWidth, endY, dividerPaint!!)
                    canvas.drawRect(item.right.toFloat(), topY, item.right + dividerWidth, endY, dividerPaint!!)
                }
                if (shouldInvalidateSelection) {
                    currentViews[index].get(itemIndex).isSelected = false
                }
                onDrawItem(canvas, line, item, index, itemIndex)
            }
        }
        val hSV = horizontalScrollView
        val vSV = verticalScrollView
        // The highlight needs both scroll positions and is skipped unless both scroll views are
        // attached.
        if (hSV == null || vSV == null) {
            return
        }
        if (firstVisibleColor == 0) {
            return
        }
        // Adds this view's own scrollY to the vertical scroll view's offset.
        val y = scrollY + vSV.scrollY
        // First visible line starting at or below the scroll position, otherwise the last visible line
        var firstLineIndex = -1
        var foundLine: GridLine? = null
        for (i in firstVisibleLineIndex..lastVisibleLineIndex) {
            firstLineIndex = i
            foundLine = lines[i]
            if (foundLine.top >= y) {
                break
            }
        }
        val gLine = foundLine!!
        val xWithOverScroll = hSV.scrollXWithOverScroll
        // Visible item under the horizontal scroll position, otherwise the last visible item
        var firstItemIndex = -1
        var foundItem: GridItem? = null
        if (gLine.firstVisibleItemIndex < 0) {
            return
        }
        for (j in gLine.firstVisibleItemIndex..gLine.lastVisibleItemIndex) {
            firstItemIndex = j
            foundItem = gLine[j]
            if (foundItem.left <= xWithOverScroll && xWithOverScroll < foundItem.right) {
                break
            }
        }
        val gItem = foundItem ?: return

        // Fraction of the item still to the right of the scroll position: for left 100, right 300
        // and x 150, alpha is 0.75 and the paint alpha is 191.
        val gAlpha = (gItem.right - xWithOverScroll).toFloat() / (gItem.right - gItem.left)
        firstVisiblePaint?.alpha = (255 * gAlpha).toInt()
        canvas.drawRect(gItem.left + dividerWidth, gLine.top.toFloat(), gItem.right.toFloat(), gLine.bottom.toFloat(), firstVisiblePaint as Paint)
        // Above 0.95 the item is almost fully in view, so its view is marked selected; otherwise
        // it keeps the selection cleared earlier in the pass.
        if (gAlpha > 0.95) {
            currentViews[firstLineIndex].get(firstItemIndex).isSelected = true
        }
        if (firstItemIndex + 1 >= gLine.size) {
            return
        }
        val nextItem = gLine[firstItemIndex + 1]
        // The next item fades in as the current one fades out: with 0.75 above it gets 0.25, which
        // is paint alpha 63.
        val nextAlpha = 1 - gAlpha
        firstVisiblePaint?.alpha = (255 * nextAlpha).toInt()
        canvas.drawRect(nextItem.left + dividerWidth, gLine.top.toFloat(), nextItem.right.toFloat(), gLine.bottom.toFloat(), firstVisiblePaint as Paint)
    }

    /**
     * Hook called for every visible item after its dividers are drawn; does nothing unless a
     * subclass overrides it.
     */
    protected open fun onDrawItem(canvas: Canvas, line: GridLine, item: GridItem, lineIndex: Int, itemIndex: Int) {

    }
}

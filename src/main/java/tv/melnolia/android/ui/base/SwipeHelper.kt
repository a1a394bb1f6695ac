package tv.melnolia.android.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.GestureDetector
import android.view.MotionEvent
import java.util.LinkedList
import tv.melnolia.android.R

/**
 * Swipe a row to the left to uncover the buttons that [instantiateUnderlayButtons] gives; the row
 * stops once they are all uncovered and stays there. A tap on a button runs its listener with the
 * row's adapter position, then the row is drawn back in place, as it is when the list is touched
 * outside the row or another row is swiped. With [isDragEnabled], a long press drags a row up or
 * down and every step is reported to [SwipeHelperListener.onItemMove]; one let go unmoved is
 * reported to [SwipeHelperListener.onItemLongPressed].
 */
abstract class SwipeHelper(
        private val context: Context,
        private val listener: SwipeHelperListener,
        private val isDragEnabled: Boolean = false
) : ItemTouchHelper.SimpleCallback(if (isDragEnabled) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, ItemTouchHelper.LEFT) {

    interface SwipeHelperListener {
        /**
         * Whether the row at [pos] is recorded; a button without a label says what it does to it.
         */
        fun isRecorded(pos: Int): Boolean

        fun onItemMove(from: Int, to: Int)

        /** The row at [pos] was long-pressed and let go where it was, not dragged. */
        fun onItemLongPressed(pos: Int) {}
    }

    interface UnderlayButtonClickListener {
        fun onClick(pos: Int)
    }

    /**
     * One button under a swiped row: [color] fills it, and it shows the image [imageResId] or,
     * when that is 0, [text]. An empty text shows record or delete, after the row's recorded state.
     */
    class UnderlayButton(
            private val context: Context,
            private val text: String,
            @DrawableRes private val imageResId: Int,
            @ColorInt private val color: Int,
            private val clickListener: UnderlayButtonClickListener
    ) {
        /**
         * Where the button was last drawn, in the list's coordinates; null until then.
         */
        private var clickRegion: RectF? = null

        fun onClick(x: Float, y: Float, pos: Int): Boolean {
            if (clickRegion?.contains(x, y) != true) return false
            clickListener.onClick(pos)
            return true
        }

        fun onDraw(canvas: Canvas, rect: RectF, isRecorded: Boolean) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            canvas.drawRect(rect, paint)

            if (imageResId != 0) {
                val drawable = ContextCompat.getDrawable(context, imageResId)
                if (drawable != null) {
                    val left = (rect.centerX() - drawable.intrinsicWidth / 2f).toInt()
                    val top = (rect.centerY() - drawable.intrinsicHeight / 2f).toInt()
                    drawable.setBounds(left, top, left + drawable.intrinsicWidth, top + drawable.intrinsicHeight)
                    drawable.draw(canvas)
                }
            } else {
                val label = if (text.isNotEmpty()) text
                else context.getString(if (isRecorded) R.string.cell_swipe_delete else R.string.cell_swipe_record)
                paint.color = Color.WHITE
                paint.textSize = context.resources.getDimension(R.dimen.swipe_button_text_size)
                paint.textAlign = Paint.Align.CENTER
                // Centres the text line vertically on the button.
                val baseline = rect.centerY() - (paint.descent() + paint.ascent()) / 2f
                canvas.drawText(label, rect.centerX(), baseline, paint)
            }
            clickRegion = RectF(rect)
        }
    }

    private val buttonWidth = context.resources.getDimension(R.dimen.swipe_button_width)

    private var recyclerView: RecyclerView? = null

    /**
     * Adapter position of the row that shows its buttons; -1 when none does.
     */
    private var swipedPos = -1

    /**
     * Buttons made for each row that was swiped, so each keeps the region it was drawn in.
     */
    private val buttonsBuffer = mutableMapOf<Int, ArrayList<UnderlayButton>>()

    /**
     * Rows to draw back in place, by adapter position.
     */
    private val recoverQueue = LinkedList<Int>()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val pos = swipedPos
            buttonsBuffer[pos]?.firstOrNull { it.onClick(e.x, e.y, pos) }
            recover()
            return true
        }
    })

    private val onItemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (swipedPos < 0) return false
            val swipedItem = rv.findViewHolderForAdapterPosition(swipedPos)?.itemView
            if (swipedItem != null && e.y >= swipedItem.top && e.y <= swipedItem.bottom) {
                gestureDetector.onTouchEvent(e)
            } else if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                // A touch anywhere else in the list puts the swiped row back.
                recover()
            }
            // Never takes the event, so scrolling and the rows' own clicks keep working.
            return false
        }
    }

    /**
     * Fills [underlayButtons] with the buttons shown under a swiped row, the first one rightmost.
     */
    abstract fun instantiateUnderlayButtons(underlayButtons: ArrayList<UnderlayButton>)

    /**
     * Called when the list's screen comes back: rows may have changed meanwhile, so any swiped row
     * is put back and the buttons are made anew on the next swipe.
     */
    fun onResume() {
        recover()
        buttonsBuffer.clear()
    }

    override fun isLongPressDragEnabled() = isDragEnabled

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (!isDragEnabled) return false
        pressedPos = -1
        listener.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    /** The row a long press lifted, until it moves. */
    private var pressedPos = -1

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) pressedPos = viewHolder!!.adapterPosition
        else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && pressedPos >= 0) {
            val pos = pressedPos
            pressedPos = -1
            listener.onItemLongPressed(pos)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        if (swipedPos != pos) recoverQueue.add(swipedPos)
        swipedPos = pos
        recoverSwipedItems()
    }

    /**
     * Half of the buttons' width has to be uncovered for the swipe to hold.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        val width = viewHolder.itemView.width
        val pos = viewHolder.adapterPosition
        if (width == 0 || pos < 0) return super.getSwipeThreshold(viewHolder)
        // The row moves by the buttons' share of the finger's travel, so half of them shows at half the width.
        return 0.5f
    }

    /**
     * A row let go before it held open, or drawn back, no longer shows buttons to tap.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder.adapterPosition == swipedPos) swipedPos = -1
    }

    // A fling alone does not swipe a row open.
    override fun getSwipeEscapeVelocity(defaultValue: Float) = 0.1f * defaultValue

    override fun getSwipeVelocityThreshold(defaultValue: Float) = 5.0f * defaultValue

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        attachTo(recyclerView)
        val pos = viewHolder.adapterPosition
        val itemView = viewHolder.itemView
        var translationX = dX

        // A row no longer in the adapter has nothing under it.
        if (pos < 0) {
            swipedPos = pos
            return
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0 && itemView.width > 0) {
            val buttons = buttonsFor(pos)
            // The full swipe width maps onto the buttons' width, so the row stops there.
            translationX = dX * buttons.size * buttonWidth / itemView.width
            drawButtons(c, itemView.right.toFloat(), itemView.top.toFloat(), itemView.bottom.toFloat(), buttons, pos, translationX)
        }

        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    private fun buttonsFor(pos: Int) = buttonsBuffer.getOrPut(pos) {
        ArrayList<UnderlayButton>().also { instantiateUnderlayButtons(it) }
    }

    private fun drawButtons(c: Canvas, itemRight: Float, itemTop: Float, itemBottom: Float,
                            buttons: List<UnderlayButton>, pos: Int, translationX: Float) {
        if (buttons.isEmpty()) return
        val isRecorded = listener.isRecorded(pos)
        val width = -translationX / buttons.size
        var right = itemRight
        for (button in buttons) {
            val left = right - width
            button.onDraw(c, RectF(left, itemTop, right, itemBottom), isRecorded)
            right = left
        }
    }

    /**
     * Follows the helper to the list it draws on; a recreated screen brings a new list.
     */
    private fun attachTo(recyclerView: RecyclerView) {
        if (this.recyclerView === recyclerView) return
        this.recyclerView?.removeOnItemTouchListener(onItemTouchListener)
        this.recyclerView = recyclerView
        recyclerView.addOnItemTouchListener(onItemTouchListener)
    }

    private fun recover() {
        recoverQueue.add(swipedPos)
        swipedPos = -1
        recoverSwipedItems()
    }

    /**
     * Rebinding a row makes the touch helper clear its translation, which draws it back in place.
     */
    private fun recoverSwipedItems() {
        while (recoverQueue.isNotEmpty()) {
            val pos = recoverQueue.poll()
            if (pos > -1) {
                recyclerView?.adapter?.notifyItemChanged(pos)
            }
        }
    }
}

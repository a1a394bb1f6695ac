/*
 * Timeline header based on GridView that draws a bar along its bottom edge, from the left up to
 * the current time, plus a clock label centered on the end of the bar. The bar length is the whole
 * minutes elapsed since the start timestamp multiplied by a per-minute width, clamped to the view
 * width. The label layout is inflated once and measured by hand, because it is drawn straight onto
 * the canvas rather than added as a child.
 */
package tv.melnolia.common.view.epg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.roundToInt
import tv.melnolia.common.R
import tv.melnolia.common.util.getCompatColor
import tv.melnolia.common.util.getDimension
import tv.melnolia.common.util.inflater
import tv.melnolia.common.util.now
import tv.melnolia.common.util.toPx
import tv.melnolia.common.view.LetterCapTextView

class TimelineGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GridView(context, attrs, defStyle) {

    override val lineHeight = context.getDimension(R.dimen.epg_view_timeline_height).roundToInt()
    private val minuteWidth = context.getDimension(R.dimen.epg_view_minute_width).roundToInt()

    /**
     * Built on first draw and measured against the height the view has at that moment. It is
     * inflated with this view as parent only to get layout params, and it is never attached.
     */
    private val timeLayout: ViewGroup by lazy {
        (inflater
            .inflate(R.layout.item_obsolete_epg_time, this, false) as ViewGroup)
            .apply { prepareForDrawing(this, this@TimelineGridView.measuredHeight) }
    }

    private val linePaint: Paint = Paint().apply {
        color = context.getCompatColor(R.color.epgView_colorLine)
    }

    private val currentTimeLabelTimeFormat = android.text.format.DateFormat.getTimeFormat(context)

    private var startTimestamp = 0L

    fun setStartTimestamp(gStartTimestamp: Long) {
        startTimestamp = gStartTimestamp
    }

    /**
     * The bar is 2 units thick, converted by toPx, and sits against the bottom edge.
     */
    private val lineTop: Int
        get() {
            return lineBottom - 2.getPx()
        }

    private val lineBottom: Int
        get() {
            return measuredHeight
        }

    private val progress: Int
        get() {
            // Minutes are truncated. For example, 95,000 ms elapsed gives 1 minute, so the result
            // is one minuteWidth.
            return (TimeUnit.MILLISECONDS.toMinutes(now - startTimestamp) * minuteWidth).toInt()
        }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Before the start time, only the children are drawn.
        if (now < startTimestamp) {
            return
        }

        val progress = min(progress, width)
        // Once the bar fills the width, the label is skipped, since it would be centered on the
        // right edge.
        val ending = progress == width

        canvas.drawRect(
            0f,
            lineTop.toFloat(),
            progress.toFloat(),
            lineBottom.toFloat(),
            linePaint
        )

        if (!ending) {
            val time = currentTimeLabelTimeFormat.format(Date())
            // The label is centered horizontally on the bar end and vertically within the view.
            val timeX = progress.toFloat() - timeLayout.measuredWidth / 2f
            val timeY = measuredHeight / 2f - timeLayout.measuredHeight / 2f

            timeLayout.findViewById<LetterCapTextView>(R.id.clock_text)
                .setText(time)

            canvas.translate(timeX, timeY) {
                timeLayout.draw(it)
            }
        }
    }

    fun Int.getPx(): Int {
        return toPx(resources).roundToInt()
    }

    /**
     * save and restore keep the translation from affecting later drawing.
     */
    private fun Canvas.translate(dx: Float, dy: Float, body: (Canvas) -> Unit) {
        save()
        translate(dx, dy)
        body(this)
        restore()
    }

    /**
     * Measures and lays out a detached view so it can be drawn directly. Its width is bounded only
     * by Integer.MAX_VALUE.
     */
    private fun prepareForDrawing(view: View, maxHeight: Int) {
        val lp = view.layoutParams

        val widthSpec = measureSpecFromDimension(lp.width, Integer.MAX_VALUE)
        val heightSpec = measureSpecFromDimension(lp.height, maxHeight)

        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.requestLayout()
    }

    /**
     * WRAP_CONTENT becomes AT_MOST max, MATCH_PARENT becomes EXACTLY max, and a fixed size becomes
     * EXACTLY that size.
     */
    private fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int {
        return when (dimension) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                MeasureSpec.makeMeasureSpec(maxDimension, MeasureSpec.AT_MOST)
            }
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                MeasureSpec.makeMeasureSpec(maxDimension, MeasureSpec.EXACTLY)
            }
            else -> MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY)
        }
    }

}

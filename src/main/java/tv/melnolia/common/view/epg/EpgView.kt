/*
 * Shows a program guide as three linked grids: a half-hour timeline across the top, a channel
 * column on the left, and the program grid, all driven by one EpgMultiAdapter. Paired scroll views
 * are kept in sync so that the timeline follows the grid horizontally and the channels follow it
 * vertically. When the adapter reports data for a date, onChanged turns each program's start and
 * end seconds into pixel offsets, using minuteWidth pixels per minute. A Handler re-invalidates
 * the grids once a minute while the view is attached. scrollToTime tells the day listener when the
 * requested time falls outside the shown day.
 */
package tv.melnolia.common.view.epg

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import timber.log.Timber
import tv.melnolia.common.R
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.dayLength
import tv.melnolia.common.util.dayStart
import tv.melnolia.common.util.getCompatColor
import tv.melnolia.common.util.getDimension
import tv.melnolia.common.util.inflater
import tv.melnolia.common.util.setOnLayoutReadyListener
import tv.melnolia.common.view.LetterCapTextView

class EpgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    FrameLayout(context, attrs, style), EpgMultiAdapter.ChangeListener {

    /**
     * Lazy, so findViewById runs on first access; that first access is in init after the layout is
     * inflated, and any earlier access would find no children.
     */
    val viewHolder by lazy { ViewHolder(this) }
    inner class ViewHolder(view: View) {
        val selectedDayText: LetterCapTextView = view.findViewById(R.id.epg_view_selected_day)
        val timelineScroll: MyHorizontalScrollView = view.findViewById(R.id.epg_view_timeline_scrollview)
        val timeline: TimelineGridView = view.findViewById(R.id.epg_view_timeline_grid)
        val channelVerticalScroll: MyVerticalScrollView = view.findViewById(R.id.epg_view_channel_scrollview)
        val channels: GridView = view.findViewById(R.id.epg_view_channel_grid)
        val epgVerticalScroll: MyVerticalScrollView = view.findViewById(R.id.epg_view_vertical_grid_scrollview)
        val epgHorizontalScroll: MyHorizontalScrollView = view.findViewById(R.id.epg_view_horizontal_grid_scrollview)
        val epg: EpgGridView = view.findViewById(R.id.epg_view_grid)
    }

    private var listener: DayScrollListener? = null

    /**
     * Rounded pixel sizes from resources, used by scrollToTime to work out which part of the grid
     * is visible.
     */
    private val timelineHeight = context.getDimension(R.dimen.epg_view_timeline_height).roundToInt()
    private val lineHeight = context.getDimension(R.dimen.epg_view_line_height).roundToInt()
    private val channelWidth = context.getDimension(R.dimen.epg_view_channel_width).roundToInt()
    /**
     * Pixels per minute; every horizontal position is minutes times this, e.g. 90 minutes at 4 px
     * gives x = 360.
     */
    private val minuteWidth = context.getDimension(R.dimen.epg_view_minute_width).roundToInt()

    /**
     * Written only by focusViewAt(line, time) inside this class.
     */
    var focusedEpg: Epg? = null
        private set(value) {
            field = value
        }

    /**
     * Set to true, to prevent [notifyListeners] being called from [scrollToTime]
     */
    var preventNotifying = false

    private val timelineScroll get() = viewHolder.timelineScroll
    private val timeline get() = viewHolder.timeline

    private val channelVerticalScroll get() = viewHolder.channelVerticalScroll
    private val channels get() = viewHolder.channels

    private val epgVerticalScroll get() = viewHolder.epgVerticalScroll
    val epgHorizontalScroll: MyHorizontalScrollView get() = viewHolder.epgHorizontalScroll
    private val epg get() = viewHolder.epg

    private val selectedDayText get() = viewHolder.selectedDayText

    var shouldInvalidateSelection: Boolean
        get() = epg.shouldInvalidateSelection
        set(value) {
            epg.shouldInvalidateSelection = value
        }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    private val updater = Handler()
    /**
     * refresh reposts this runnable each time, so running it keeps a one-minute redraw loop going.
     */
    private val update = Runnable { refresh() }

    init {
        // Must come before any viewHolder access, because the holder's findViewById calls need
        // these children.
        inflater.inflate(R.layout.view_epg, this, true)

        // Prevents parent's ScrollView from intercepting touch events when vertical scrolling is detected
        epgVerticalScroll.requestDisallowInterceptTouchEvent(true)

        epgHorizontalScroll.setScrollEndListener { }

        // Horizontal scrolling listener
        timelineScroll.setSyncScrollView(epgHorizontalScroll)

        // Vertical scrolling listener
        channelVerticalScroll.setSyncScrollView(epgVerticalScroll)

        // The program grid gets both of its scroll containers; the channel grid gets only the
        // vertical one and the timeline only the horizontal one.
        epg.horizontalScrollView = epgHorizontalScroll
        epg.verticalScrollView = epgVerticalScroll
        epg.dividerColor = context.getCompatColor(R.color.epgView_colorDivider)

        channels.verticalScrollView = channelVerticalScroll
        channels.dividerColor = context.getCompatColor(R.color.epgView_colorDivider)
        channels.isVerticalDividerEnabled = false

        timeline.horizontalScrollView = timelineScroll
        timeline.isHorizontalDividerEnabled = false

        // Starts the one-minute refresh loop as soon as the view is built.
        refresh()
    }

    /**
     * Reads as locked if either column is locked; the setter always sets both, so channels and
     * programs stay scrollable together.
     */
    var verticalScrollLocked: Boolean
        get() = epgVerticalScroll.scrollingLocked || channelVerticalScroll.scrollingLocked
        set(value) {
            epgVerticalScroll.scrollingLocked = value
            channelVerticalScroll.scrollingLocked = value
        }

    /**
     * These move this FrameLayout itself rather than the inner scroll views that xScroll and
     * yScroll drive.
     */
    @Deprecated("Use xScroll")
    override fun setScrollX(value: Int) = super.setScrollX(value)

    @Deprecated("Use yScroll")
    override fun setScrollY(value: Int) = super.setScrollY(value)

    /**
     * The getter reads the program grid's horizontal offset, and the timeline is expected to match
     * it.
     */
    var xScroll: Int
        get() {
            return epgHorizontalScroll.scrollX
        }
        set(value) {
            // A value of 0 is ignored, so callers pass Int.MIN_VALUE to reach the left edge, as
            // scrollByMinutes and scrollToTime do.
            if (value == 0) return
            // Int.MIN_VALUE and Int.MAX_VALUE act as markers for a full scroll to the left or
            // right edge; any other value is set directly on both grid and timeline.
            when (value) {
                Int.MIN_VALUE -> {
                    epgHorizontalScroll.fullScroll(View.FOCUS_LEFT)
                    timelineScroll.fullScroll(View.FOCUS_LEFT)
                }

                Int.MAX_VALUE -> {
                    epgHorizontalScroll.fullScroll(View.FOCUS_RIGHT)
                    timelineScroll.fullScroll(View.FOCUS_RIGHT)
                }

                else -> {
                    epgHorizontalScroll.scrollX = value
                    timelineScroll.scrollX = value
                }
            }
            epg.invalidate()
        }

    var yScroll: Int
        get() {
            return epgVerticalScroll.scrollY
        }
        set(value) {
            // 0 is ignored here too, and no marker exists, so scrollToTime adds 1 to its target.
            if (value == 0) return
            epgVerticalScroll.scrollY = value
            channelVerticalScroll.scrollY = value
            epg.invalidate()
        }

    var lineShift: Int
        get() = epg.lineShift
        set(value) {
            epg.lineShift = value
            channels.lineShift = value
        }

    var lineShiftPivot: Int
        get() = epg.lineShiftPivot
        set(value) {
            epg.lineShiftPivot = value
            channels.lineShiftPivot = value
        }

    fun refresh() {
        timelineScroll.invalidate()
        timeline.invalidate()
        epg.invalidate()
        // Passing null clears every pending post on this handler, so repeated refresh calls leave
        // only one pending update instead of stacking several loops.
        updater.removeCallbacksAndMessages(null)
        updater.postDelayed(update, TimeUnit.MINUTES.toMillis(1))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    override fun onDetachedFromWindow() {
        // Cancels the loop so no redraws are posted after the view leaves the window.
        updater.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    // -- Model, Adapter, Listener
    //region

    override fun onChanged(data: Map<Channel, List<Epg>>, date: Calendar) {
        // Saved before the lines are rebuilt and written back at the end, so a data change keeps
        // the horizontal position.
        val xScrollBefore = xScroll
        val timestamp = date.timeInMillis

        // One channel row per map key, taken in the map's iteration order, which is the same order
        // values() uses for the program rows below.
        val channelItems = data.keys.mapIndexed { idx, _ ->
            BaseGridLine.SingleGeneric(idx, GridItem.Channel(0, context?.run { getDimension(R.dimen.epg_view_channel_width).roundToInt() } ?: 0))
        }
        channels.lines = channelItems

        // Program timestamps are in seconds, so the day start is converted to seconds to match
        // them.
        val timestampInSec = TimeUnit.MILLISECONDS.toSeconds(timestamp)
        val epgItems = data.values.toList().mapIndexed { idx, epgList ->
            BaseGridLine.Epg(index = idx, input = epgList) {
                // The start is clamped to the day start and the end to dayLength, then truncated
                // to whole minutes. For example, a program running from 1800 s before the day
                // start to 3600 s after it gives minutes 0..60, which at 4 px is x 0..240.
                val startTs = TimeUnit.SECONDS.toMinutes(max(0L, it.startTimestamp - timestampInSec))
                val endTs = TimeUnit.SECONDS.toMinutes(min(dayLength, it.endTimestamp - timestampInSec))
                GridItem.Epg((startTs * minuteWidth).toInt(), (endTs * minuteWidth).toInt())
            }
        }
        // Clears old item views before the new lines are assigned.
        epg.removeAllViews()
        epg.lines = epgItems
        epg.setStartTimestamp(timestamp)

        // Makes 50 half-hour slots at offsets of it*30-60 minutes, from -60 to 1410, so the last
        // slot ends at 1440 minutes. If date is the day start, the first slot at 4 px covers x
        // -240..-120.
        val timestamps = (0..49).map {
            val startDate = (date.clone() as Calendar).run { dayStart(); add(Calendar.MINUTE, it * 30 - 60); this }
            val startTs = startDate.timeInMillis / 1000
            startTs
        }
        val timeItems = timestamps.map { ts ->
            val x = (TimeUnit.SECONDS.toMinutes(ts - timestampInSec) * minuteWidth).toInt()
            val startX = x
            val endX = startX + 30 * minuteWidth
            GridItem.Timeline(startX, endX)
        }.toMutableList()
        val line = BaseGridLine.MultiGeneric(0, timeItems)
        timeline.lines = listOf(line)
        timeline.setStartTimestamp(timestamp)
        // After layout, the timeline is given an unbounded visible rectangle so that every slot
        // counts as visible.
        timeline.setOnLayoutReadyListener {
            timeline.onVisibleRectChanged(Rect(0, 0, Int.MAX_VALUE, Int.MAX_VALUE))
        }

        // Define timeline days text
        val periodTextView = selectedDayText
        // The labels below are matched with Calendar.equals, which needs the same instant and the
        // same calendar settings, so a date that is not exactly a day start gets the formatted
        // text.
        val now = Calendar.getInstance().dayStart()
        val yesterday = (now.clone() as Calendar).run { add(Calendar.DATE, -1); this }
        val tomorrow = (now.clone() as Calendar).run { add(Calendar.DATE, 1); this }
        when (date) {
            yesterday -> periodTextView.text = resources.getString(R.string.epg_view_yesterday)
            now -> periodTextView.text = resources.getString(R.string.epg_view_today)
            tomorrow -> periodTextView.text = resources.getString(R.string.epg_view_tomorrow)
            else -> {
                val dateFormat = resources.getString(R.string.epg_view_date_format)
                // An empty format resource falls back to a fixed string instead of building a
                // formatter.
                if (dateFormat.isNotEmpty()) {
                    val epgDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
                    val date = epgDateFormat.format(date.time)
                    periodTextView.text = date.toLowerCase()
                } else {
                    periodTextView.text = resources.getString(R.string.epg_view_top_left_info)
                }
            }
        }
        xScroll = xScrollBefore
    }
    //endregion

    // -- Focus/Selection
    //region
    fun focusViewAt(line: Int, position: Int): Boolean = epg.getView(line, position)?.requestFocus() ?: false
    fun focusViewAt(line: Int, time: Long): Boolean = run {
        // Takes the program list at index line in values() order; the first program whose range
        // contains time is picked, and if none match, indexOfFirst gives -1, getOrNull yields
        // null, and the result is false.
        val epgList = adapter?.data?.values?.toList()?.getOrNull(line)
        val epgIdx = epgList?.indexOfFirst { epg -> epg.startEndRange.contains(time) } ?: -1
        val epg = epgList?.getOrNull(epgIdx)
        if (epg != null) {
            // Set before focusing, so it stays set even when requestFocus returns false.
            focusedEpg = epg
            focusViewAt(line, epgIdx)
        }
        else false
    }

    fun setItemChecked(line: Int, position: Int) = epg.setCheckedItem(line, position)
    //endregion

    fun scrollByMinutes(minutes: Int) {
        // A result of exactly 0 would be ignored by the xScroll setter, so it becomes
        // Int.MIN_VALUE. For example, xScroll 240 with -60 minutes at 4 px reaches 0 and scrolls
        // fully left.
        val destX = xScroll + minutes * minuteWidth
        xScroll = if (destX == 0) Int.MIN_VALUE else destX
    }

    /**
     * Scrolls epg so that the current progress position is centered horizontally.
     */
    fun scrollToNow() {
        // Subtracting half the viewport width puts the progress x in the middle of the view.
        xScroll = epg.progress - epgHorizontalScroll.width / 2
    }

    /**
     * Scrolls epg horizontally and vertically in line with [line] and time with [time].
     */
    fun scrollToTime(line: Int, time: Long) {
        // All positions are measured from the selected day's timestamp; without data
        // nothing scrolls.
        if (adapter?.data?.values?.firstOrNull()?.firstOrNull() == null) return
        val startTimestampBase = adapter?.date?.timeInMillis ?: return
        // destY is the row's top pixel; destX is minutes since the selected day's start, times
        // minuteWidth, and is negative for earlier times.
        val (destY, destX) = Pair(line * lineHeight, (TimeUnit.MILLISECONDS.toMinutes(time - startTimestampBase) * minuteWidth).toInt())
        // The visible extent is rounded down to a multiple of 100. For example, yScroll 0, height
        // 700 and timelineHeight 60 give 640, which becomes 600, so rows from 600 px down count as
        // off screen.
        val visibleVerticalRange = yScroll until round(yScroll + height - timelineHeight, 100)
        val visibleHorizontalRange = xScroll until round(xScroll + width - channelWidth, 100)
        if (destY !in visibleVerticalRange) yScroll = destY + 1
        if (destX !in visibleHorizontalRange) xScroll = if (destX == 0) Int.MIN_VALUE else destX
        // Scrolling above has already run; this inclusive 24-hour range only decides whether the
        // day listener hears about a time outside the shown day.
        val milliseconds = TimeUnit.DAYS.toMillis(1)
        val intRange = startTimestampBase..startTimestampBase + milliseconds
        if (time in intRange) {
            return
        }

        if (!preventNotifying) {
            // A time before the range selects the previous day and one after it selects the next.
            val isPreviousDay = intRange.start > time
            val isNextDay = intRange.endInclusive < time
            if (isPreviousDay || isNextDay) {
                Timber.e("Notified listeners time:$time range:$intRange")
                notifyListeners(isPreviousDay)
            }
        }
    }

    /**
     * Rounds an [Int] to an mutiple of [number].
     */
    private fun round(value: Int, number: Int) = (value / number) * number


    // -- Adapter
    //region
    var adapter: EpgMultiAdapter? = null
        set(value) {
            // All three grids share one adapter, and this view registers as its change listener.
            timeline.adapter = value
            channels.adapter = value
            epg.adapter = value
            value?.setListener(this)
            // For a non-null adapter, the lines are built at once from its current data and date.
            value?.let {
                field = it
                onChanged(it.data, it.date)
            }
        }
    //endregion

    // -- Listeners
    //region
    fun setDayScrollListener(init: (DayScrollListenerDSL).() -> Unit) {
        // Builds the listener through the DSL block and replaces any listener set before; only one
        // is kept.
        val dsl = DayScrollListenerDSL()
        init.invoke(dsl)
        this.listener = dsl
    }

    private fun notifyListeners(isPreviousDay: Boolean) {
        if (isPreviousDay) listener?.onPreviousDaySelected() else listener?.onNextDaySelected()
    }
    //endregion
}

/*
 * Builds the list of EPG days held by a listener and keeps the listener's selected day pointing
 * into it. showCalendar derives the days from the configured hours back and forward and then picks
 * a selection. Overscroll callbacks move the selection to a neighbouring day and record the
 * direction. onFragmentResume rebuilds only when the calendar day has changed. All state lives in
 * the listener except the cached start of today.
 */
package tv.melnolia.android.view.epg

import java.util.Calendar
import tv.melnolia.android.util.BaseCalendarRVItem
import tv.melnolia.common.model.entity.DateEPG
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.calcEpgStartDay
import tv.melnolia.common.util.dayStart
import tv.melnolia.common.view.epg.EpgInterface
import tv.melnolia.common.view.epg.OverscrollDirection

class CalendarManager(
    private val listener: CalendarManagerListener,
    private val config: Config
) : EpgInterface.OverScrollListener {

    private val today = Calendar.getInstance().dayStart()

    /**
     * Returns a new Calendar on each read, so callers may change it without touching the listener.
     */
    val selectedDay: Calendar
        get() = Calendar.getInstance().apply {
            timeInMillis = listener.selectedDay
        }

    /**
     * Update [today]
     *
     * @return true if date has been changed.
     */
    private fun updateToday(): Boolean {
        val currDay = Calendar.getInstance().dayStart()
        return if (today != currDay) {
            today.timeInMillis = currDay.timeInMillis
            true
        } else {
            false
        }
    }

    fun onFragmentResume() {
        if (updateToday()) {
            showCalendar()
        }
    }

    override fun onOverScrollLeft() {
        // Past the first entry getOrNull returns null and the selection stays as it is.
        listener.dates.getOrNull(selectedIndex - 1)?.let { previousItem ->
            listener.overscrollDirection = OverscrollDirection.LEFT
            listener.selectedDay = previousItem.item.time
        }
    }

    override fun onOverScrollRight() {
        // Past the last entry getOrNull returns null and nothing changes.
        listener.dates.getOrNull(selectedIndex + 1)?.let { nextItem ->
            listener.overscrollDirection = OverscrollDirection.RIGHT
            listener.selectedDay = nextItem.item.time
        }
    }

    /**
     * Fill [listener.dates] for current calendar selection
     */
    fun showCalendar() {
        val epgHoursBack = config.epgHoursBack
        val epgHoursForward = config.epgHoursForward
        // Unless both bounds are positive, dates and selection keep their previous values.
        if (epgHoursBack > 0 && epgHoursForward > 0) {
            val rangeStart = Calendar.getInstance().apply {
                add(Calendar.HOUR_OF_DAY, -epgHoursBack)
            }

            val rangeEnd = Calendar.getInstance().apply {
                add(Calendar.HOUR_OF_DAY, epgHoursForward)
            }

            // The chosen day, moved up to the first listed day when it fell before the range.
            val chosenDay = selectedDay
            if (chosenDay.before(rangeStart)) {
                chosenDay.timeInMillis = rangeStart.timeInMillis
                chosenDay.dayStart()
            }

            // Cloned so that the loop's in-place changes leave rangeStart untouched.
            val startDate = rangeStart.clone() as Calendar

            val dates = mutableListOf<DateEPG>()
            // Each pass snaps to day start, moves to 02:00, records that time and steps one day.
            // For example, with 168 hours each way starting at noon, the days run from -7 to +7,
            // which gives 15 entries.
            while (startDate.before(rangeEnd)) {
                startDate.dayStart()
                startDate.add(Calendar.HOUR_OF_DAY, 2)
                dates.add(DateEPG(startDate.timeInMillis))
                startDate.add(Calendar.DAY_OF_MONTH, 1)
            }

            val items = dates
                .map { date -> BaseCalendarRVItem.create(date) }
            listener.dates = items

            // Keeps the chosen day. Before any day is chosen (-1) it is today, the middle entry in
            // the 15-item case (index 7); between 00:00 and 02:00 there are 14 and the middle one
            // is yesterday. Without today in the list, it is the middle entry.
            val currentDay = System.currentTimeMillis().calcEpgStartDay()
            // The selection is tried in this order: the day matching chosenDay, then the current
            // EPG day, then the middle entry. The list is never empty here, because rangeStart
            // precedes rangeEnd and the loop runs at least once.
            listener.selectedDay = items.firstOrNull {
                listener.selectedDay >= 0 && it.item.time.calcEpgStartDay() == chosenDay.timeInMillis.calcEpgStartDay()
            }?.item?.time ?: (items.firstOrNull { it.item.time.calcEpgStartDay() == currentDay } ?: items[(items.size - 1) / 2]).item.time
        }
    }

    /**
     * This is -1 when no entry's time equals selectedDay exactly.
     */
    val selectedIndex: Int
        get() = listener.dates.indexOfFirst { it.item.time == listener.selectedDay }


    /**
     * The listener owns the selection, the day list and the overscroll direction, and
     * CalendarManager reads and writes them through these properties.
     */
    interface CalendarManagerListener {
        var selectedDay: Long
        var dates: List<BaseCalendarRVItem>
        var overscrollDirection: OverscrollDirection
    }
}

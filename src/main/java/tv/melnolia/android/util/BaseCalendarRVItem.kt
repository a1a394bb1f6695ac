/*
 * Calendar list item; its companion builds a TodayCalendarRVItem only when the date's time exactly
 * equals the start of the current day in milliseconds, a CalendarRVItem otherwise, and supplies
 * the diff callback.
 */
package tv.melnolia.android.util

import android.support.annotation.LayoutRes

import java.util.Calendar

import tv.melnolia.common.model.entity.DateEPG
import tv.melnolia.common.util.dayStart

abstract class BaseCalendarRVItem(date: DateEPG, @LayoutRes layoutRes: Int) : RVItem<DateEPG>(date, layoutRes) {
    companion object : ComparableCallback<DateEPG, BaseCalendarRVItem>() {
        fun create(it: DateEPG): BaseCalendarRVItem =
                if (it.time == Calendar.getInstance().dayStart().timeInMillis) {
                    TodayCalendarRVItem(it)
                } else {
                    CalendarRVItem(it)
                }
    }
}

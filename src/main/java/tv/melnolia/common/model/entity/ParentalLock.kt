/*
 * Turns a parental lock's colon-separated start and end times into a millisecond range on a given
 * day. The time strings are split and parsed lazily, once per instance, into hour and minute
 * values. getLockedRange builds a start and an end calendar from those values and joins them into
 * one range.
 */
package tv.melnolia.common.model.entity

import android.arch.persistence.room.Ignore
import java.util.Calendar
import tv.melnolia.common.util.or
import kotlin.ranges.LongRange

data class ParentalLock(val enabled : Boolean,
                        val from   : String?,
                        val to : String?) {

    /**
     * Room's Ignore sits on the delegate backing fields, so these cached parse results are not
     * stored as columns.
     */
    @delegate:Ignore private val splitFrom by lazy { from?.split(":") or emptyList() }
    @delegate:Ignore private val splitTo by lazy { to?.split(":") or emptyList() }
    @delegate:Ignore private val fromHour by lazy { splitFrom.firstOrNull()?.toIntOrNull() or 0 }
    @delegate:Ignore private val fromMin by lazy { splitFrom.lastOrNull()?.toIntOrNull() or 0 }
    @delegate:Ignore private val toHour by lazy { splitTo.firstOrNull()?.toIntOrNull() or 0 }
    @delegate:Ignore private val toMin  by lazy { splitTo.lastOrNull()?.toIntOrNull() or 0 }

    /**
     * Keeps the day and the seconds from date and replaces only the hour and the minute.
     */
    private fun getLockedFrom(date: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        calendar[Calendar.HOUR_OF_DAY] = fromHour
        calendar[Calendar.MINUTE] = fromMin
        return calendar
    }

    private fun getLockedTo(date: Long): Calendar {
        val calendar = Calendar.getInstance()
        // A lock that ends at an earlier hour than it starts runs into the next day
        calendar.timeInMillis = if (fromHour > toHour) date + 86400000L else date
        calendar[Calendar.HOUR_OF_DAY] = toHour
        calendar[Calendar.MINUTE] = toMin
        return calendar
    }

    /**
     * Both times must be non-empty, or the range is empty and no instant matches. Example: "22:00"
     * to "06:30" spans 22:00 on the day of date to 06:30 the next day.
     */
    fun getLockedRange(date: Long): LongRange = if (!from.isNullOrEmpty() && !to.isNullOrEmpty())
                                                    getLockedFrom(date).timeInMillis..getLockedTo(date).timeInMillis
                                                else
                                                    LongRange.EMPTY
}

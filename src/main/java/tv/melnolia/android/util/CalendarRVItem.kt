/*
 * Calendar item for days other than today, inflated from item_obsolete_epg_calendar.
 */
package tv.melnolia.android.util

import tv.melnolia.android.R
import tv.melnolia.common.model.entity.DateEPG

internal class CalendarRVItem(date: DateEPG) : BaseCalendarRVItem(date, R.layout.item_obsolete_epg_calendar)

package tv.melnolia.android.util

import tv.melnolia.android.R
import tv.melnolia.common.model.entity.DateEPG

/** [RecyclerView] item, containing [DateEPG] of now **/
internal class TodayCalendarRVItem(date: DateEPG) : BaseCalendarRVItem(date, R.layout.item_obsolete_epg_calendar_today)

/*
 * Event for RxBus carrying a day timestamp; isToday checks whether it lies within now.dayRange.
 */
package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.rxbus.RxBus.RxBusEvent
import tv.melnolia.common.util.dayRange
import tv.melnolia.common.util.now

data class SyncDayFinishedEvent(val day: Long) : RxBusEvent {
    
    fun isToday(): Boolean = now.dayRange.contains(day)

}

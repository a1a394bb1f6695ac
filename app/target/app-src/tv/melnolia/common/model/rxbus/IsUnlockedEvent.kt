package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.rxbus.RxBus.RxBusEvent

/**
 * Equal events are still each delivered, because the bus does not drop repeated values.
 */
data class IsUnlockedEvent(val isUnlocked: Boolean) : RxBusEvent

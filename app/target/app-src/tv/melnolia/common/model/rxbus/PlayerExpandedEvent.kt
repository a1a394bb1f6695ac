package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.rxbus.RxBus.RxBusEvent

/**
 * A post reaches only current subscribers, so a late subscriber never sees the last expanded
 * state.
 */
data class PlayerExpandedEvent(val isExpanded: Boolean) : RxBusEvent

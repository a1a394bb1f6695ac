package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.RxBus.RxBusEvent

/**
 * recorded is always present, but epg may be null.
 */
data class RecordedUpdateEvent(val recorded: Recorded, val epg: Epg?) : RxBusEvent

package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.entity.Stream
import tv.melnolia.common.model.rxbus.RxBus.RxBusEvent

/**
 * The stream is non-null, so subscribers need no null check.
 */
data class StreamReadyEvent(val stream: Stream) : RxBusEvent

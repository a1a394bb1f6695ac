package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.rxbus.RxBus.RxBusEvent

/**
 * The channel is nullable, so subscribers must handle an event that carries no channel.
 */
data class ChannelChangedEvent(val channel: Channel?) : RxBusEvent

package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.rxbus.RxBus.RxBusEvent

/**
 * The flags are var and every subscriber gets the same instance, so a change made by one is seen
 * by any that read later.
 */
data class SyncFinishedEvent(
    val type: Int,
    val message: String? = null,
    var hasChannelsSettingsChanged: Boolean = false,
    var hasRecordedChanged: Boolean = false
) : RxBusEvent

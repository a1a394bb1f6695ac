package tv.melnolia.common.model.rxbus

import android.content.res.Configuration
import tv.melnolia.common.model.rxbus.RxBus.RxBusEvent

/**
 * Carries the Android Configuration exactly as posted, for subscribers to read from
 * newConfiguration.
 */
data class NewConfiguration(val newConfiguration: Configuration) : RxBusEvent

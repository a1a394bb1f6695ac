package tv.melnolia.common.util

import com.google.android.exoplayer2.ext.cast.CastPlayer

/**
 * Builds a listener, runs the block on it, then registers it.
 */
inline fun CastPlayer.setSessionAvailabilityListener(setter: DSLSessionAvailabilityListener.() -> kotlin.Unit): kotlin.Unit {
    val listener = DSLSessionAvailabilityListener()
    listener.setter()
    setSessionAvailabilityListener(listener)
}

/*
 * The extension configures a cast player's session-availability listener with a builder block. It
 * creates the listener, runs the block to store the callback, then registers the listener with the
 * player.
 */
package tv.melnolia.common.util

import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener

inline fun CastPlayer.setSessionAvailabilityListener(setter: DSLSessionAvailabilityListener.() -> kotlin.Unit): kotlin.Unit {
    val listener = DSLSessionAvailabilityListener()
    listener.setter()
    setSessionAvailabilityListener(listener)
}

/**
 * Runs the block given to onCastSessionAvailable each time a cast session becomes available.
 */
class DSLSessionAvailabilityListener : SessionAvailabilityListener {
    /**
     * Defaults to a no-op, so availability events do nothing unless onCastSessionAvailable was
     * called.
     */
    private var onAvailable: () -> kotlin.Unit = {}

    fun onCastSessionAvailable(block: () -> kotlin.Unit) {
        onAvailable = block
    }

    override fun onCastSessionAvailable() = onAvailable()

    override fun onCastSessionUnavailable() {}
}

package tv.melnolia.common.player.exo

import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import tv.melnolia.common.model.entity.Epg

/**
 * Holds no state of its own. Every property and call goes to the current delegate, so a read
 * returns whatever that delegate stores. Swapping delegates switches every value to the new
 * delegate's.
 */
class ExoHandler {
    var delegate: ExoDelegate = ExoDummyDelegate()
        set(value) {
            // The outgoing delegate is disposed before the swap, even when the same instance is
            // assigned again. None of its state is copied to the new delegate.
            field.dispose()
            field = value
        }

    var preventHiding: Boolean
        get() = delegate.preventHiding
        set(value) {
            delegate.preventHiding = value
        }
    
    var isControllerVisible: Boolean
        get() = delegate.isControllerVisible
        set(value) {
            delegate.isControllerVisible = value
        }

    var isLoading: Boolean
        get() = delegate.isLoading
        set(value) {
            delegate.isLoading = value
        }

    var isPlaying: Boolean
        get() = delegate.isPlaying
        set(value) {
            delegate.isPlaying = value
        }

    var seekJumpDelay: Int
        get() = delegate.seekJumpDelay
        set(value) {
            delegate.seekJumpDelay = value
        }

    var seekJumpMultiplier: Int
        get() = delegate.seekJumpMultiplier
        set(value) {
            delegate.seekJumpMultiplier = value
        }

    var isSeeking: Boolean
        get() = delegate.isSeeking
        set(value) {
            delegate.isSeeking = value
        }

    var startAt: Long
        get() = delegate.startAt
        set(value) {
            delegate.startAt = value
        }

    var overlaps: Pair<Long, Long>
        get() = delegate.overlaps
        set(value) {
            delegate.overlaps = value
        }

    var time: String
        get() = delegate.time
        set(value) {
            delegate.time = value
        }

    var date: String
        get() = delegate.date
        set(value) {
            delegate.date = value
        }

    var epg: Epg
        get() = delegate.epg
        set(value) {
            delegate.epg = value
            // Runs after the store so updatePosition sees the new epg rather than the previous
            // one.
            delegate.updatePosition()
        }

    var pausedEpg: Epg
        get() = delegate.pausedEpg
        set(value) {
            delegate.pausedEpg = value
        }

    var pausedAt: Long
        get() = delegate.pausedAt
        set(value) {
            delegate.pausedAt = value
        }

    var position: Int
        get() = delegate.position
        set(value) {
            delegate.position = value
        }

    var buffer: Int
        get() = delegate.buffer
        set(value) {
            delegate.buffer = value
        }

    var duration: Int
        get() = delegate.duration
        set(value) {
            delegate.duration = value
        }

    var canSeek: Boolean
        get() = delegate.canSeek
        set(value) {
            delegate.canSeek = value
        }

    var isRecordFocused: Boolean
        get() = delegate.isRecordFocused
        set(value) {
            delegate.isRecordFocused = value
        }

    var isPortrait: Boolean
        get() = delegate.isPortrait
        set(value) {
            delegate.isPortrait = value
        }

    fun showController(focusProgress: Boolean) {
        delegate.showController(focusProgress)
    }

    fun hideControllerDelayed() {
        delegate.hideControllerDelayed()
    }

    fun updatePosition() {
        delegate.updatePosition()
    }

    fun seekRight() {
        delegate.seekRight()
    }

    fun seekLeft() {
        delegate.seekLeft()
    }

    fun onTracksChanged(groups: TrackGroupArray?, selections: TrackSelectionArray?) {
        delegate.onTracksChanged(groups, selections)
    }

    fun onBackPressed(): Boolean {
        return delegate.onBackPressed()
    }

    fun dispose() {
        // This only disposes. The delegate stays assigned and keeps receiving forwarded calls, and
        // assigning a later delegate disposes it a second time.
        delegate.dispose()
    }

    fun onFirstFrameRendered() {
        delegate.onFirstFrameRendered()
    }

    fun onStreamEnded() {
        delegate.onStreamEnded()
    }

    fun onStreamStarted() {
        delegate.onStreamStarted()
    }
}

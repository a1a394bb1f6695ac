/*
 * Declares what a player UI must provide: mutable playback state (loading, playing, seek settings,
 * position, buffer, duration, program guide entries) plus controller, seeking, track-menu,
 * back-key and stream lifecycle callbacks. ExoHandler reads and writes all of it through whichever
 * subclass is currently assigned, and ExoDummyDelegate is the inert default.
 */
package tv.melnolia.common.player.exo

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg

abstract class ExoDelegate {
    /**
     * Open with a null default, so a subclass with no PlayerView need not override it; ExoHandler
     * never reads it.
     */
    open val view: PlayerView? = null

    abstract var preventHiding: Boolean
    abstract var isSettingsVisible: Boolean

    abstract fun showController(focusProgress: Boolean)
    abstract fun hideControllerDelayed()
    abstract var isControllerVisible: Boolean

    abstract var isLoading: Boolean
    abstract var isPlaying: Boolean
    abstract var seekJumpDelay: Int
    abstract var seekJumpMultiplier: Int
    abstract var isSeeking: Boolean
    abstract var startAt: Long
    abstract var overlaps: Pair<Long, Long>
    abstract var time: String
    abstract var date: String
    abstract var epg: Epg
    abstract var pausedAt: Long
    abstract var pausedEpg: Epg
    abstract var position: Int
    abstract var buffer: Int
    abstract var duration: Int
    abstract var canSeek: Boolean

    /**
     * ExoHandler calls this immediately after each epg assignment made through it.
     */
    abstract fun updatePosition()

    abstract var isRecordFocused: Boolean

    abstract fun showBottomItems(list: List<Channel>, isLive: Boolean, scrollToCurrentEpg: Boolean)
    abstract fun reloadUI()

    abstract fun seekRight()
    abstract fun seekLeft()

    abstract fun onTracksChanged(groups: TrackGroupArray?, selections: TrackSelectionArray?)

    /**
     * The Boolean is returned unchanged by ExoHandler.onBackPressed; the dummy answers false.
     */
    abstract fun onBackPressed(): Boolean

    abstract fun isDetailVisible(value: Boolean)
    abstract fun smoothlyHidePanel()

    abstract var isPortrait: Boolean

    abstract fun showVideoMenuFormats(trackGroup: TrackGroup?)
    abstract fun showAudioMenuFormats(trackGroup: TrackGroup?)

    /**
     * ExoHandler invokes this on the outgoing delegate whenever a new one is assigned, and also
     * from its own dispose.
     */
    abstract fun dispose()

    abstract fun onFirstFrameRendered()

    abstract fun onStreamStarted()
    abstract fun onStreamEnded()
}

/*
 * Supplies a do-nothing ExoDelegate: every callback has an empty body and every property is a
 * plain stored field, so values written through ExoHandler are kept and read back unchanged.
 * ExoHandler starts with an instance of it, so calls can arrive before a real UI delegate is
 * assigned.
 */
package tv.melnolia.common.player.exo

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg

class ExoDummyDelegate : ExoDelegate() {
    override var preventHiding: Boolean = false
    override var isSettingsVisible: Boolean = false
    override fun showController(focusProgress: Boolean) {}
    override fun hideControllerDelayed() {}
    override var isControllerVisible: Boolean = false
    override var isLoading: Boolean = false
    override var isPlaying: Boolean = false
    override var seekJumpDelay: Int = 0
    override var seekJumpMultiplier: Int = 0
    override var isSeeking: Boolean = false
    override var startAt: Long = 0
    override var overlaps: Pair<Long, Long> = 0L to 0L
    override var time: String = ""
    override var date: String = ""
    override var epg: Epg = Epg.empty()
    override var pausedAt: Long = 0
    override var pausedEpg: Epg = Epg.empty()
    override var position: Int = 0
    override var buffer: Int = 0
    override var duration: Int = 0
    override var canSeek: Boolean = false
    /**
     * Empty, so an epg set through ExoHandler is only stored and triggers nothing else.
     */
    override fun updatePosition() {}
    override var isRecordFocused: Boolean = false
    override fun showBottomItems(list: List<Channel>, isLive: Boolean, scrollToCurrentEpg: Boolean) {}
    override fun reloadUI() {}
    override fun seekRight() {}
    override fun seekLeft() {}
    override fun onTracksChanged(groups: TrackGroupArray?, selections: TrackSelectionArray?) {}
    /**
     * Always false, which ExoHandler.onBackPressed passes straight to its caller.
     */
    override fun onBackPressed(): Boolean = false
    override fun isDetailVisible(value: Boolean) {}
    override fun smoothlyHidePanel() {}
    /**
     * The only Boolean here that starts as true.
     */
    override var isPortrait: Boolean = true
    override fun showVideoMenuFormats(trackGroup: TrackGroup?) {}
    override fun showAudioMenuFormats(trackGroup: TrackGroup?) {}
    /**
     * Empty, so replacing the initial dummy in ExoHandler has no side effect.
     */
    override fun dispose() {}
    override fun onFirstFrameRendered() {}
    override fun onStreamStarted() {}
    override fun onStreamEnded() {}
}

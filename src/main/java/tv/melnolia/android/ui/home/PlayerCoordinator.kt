package tv.melnolia.android.ui.home

import android.databinding.ObservableBoolean
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.SearchSimilarEpg

/**
 * Player coordinator
 */
interface PlayerCoordinator {
    /**
     * Currently selected epg
     */
    var epg: Epg?

    /**
     * `true` when player is expanded to full screen
     * `false` when player is collapsed
     */
    var isPlayerExpanded: Boolean

    /**
     * Is player shown on screen
     */
    val isPlayerVisible: ObservableBoolean
    /**
     * Observable so that bound layouts update. isPlayerExpanded above is a plain property and does
     * not notify.
     */
    val isExpanded: ObservableBoolean
    /**
     * Observable flag for bound layouts. They read it to decide whether detail content is drawn on
     * top of the video.
     */
    val showDetailOverVideo: ObservableBoolean

    /**
     * Close player when it's active
     */
    fun closePlayer()

    /**
     * Open channel player
     *
     * [channel] model
     */
    fun openPlayer(channel: Channel)

    /**
     * Open epg player
     *
     * [epg] broadcast
     */
    fun openPlayer(epg: Epg)

    /**
     * Open recorded player
     *
     * [recorded] broadcast
     */
    fun openPlayer(recorded: Recorded)

    /**
     * Open player controller for search result
     * [epg] broadcast
     */
    fun openPlayer(epg: SearchSimilarEpg)

    /**
     * Update player live stream if player is playing live
     * [channel] to play
     */
    fun updatePlayerIfPlayingLive(channel: Channel)
}

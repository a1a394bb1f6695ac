/*
 * Contract for querying the playback mode and channel and for switching between live, archive and
 * timeshift playback.
 */
package tv.melnolia.android.ui.player

import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.player.delegates.LoaderDelegate

interface PlayerBus {

    fun isLive(): Boolean
    fun isArchive(): Boolean
    fun isTimeshift(): Boolean
    val playingType: LoaderDelegate.LoaderType

    var channel: Channel

    fun playLive()
    fun playArchive()
    /**
     * withOverlap is true when callers leave it out.
     */
    fun playTimeShift(start: Long, withOverlap: Boolean = true)

    fun loadBottomPanelItems()

    fun restart()

}

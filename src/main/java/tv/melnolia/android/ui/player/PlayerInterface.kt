/*
 * Defines what ExoMobileDelegate can call on the presenter, including track and format selection,
 * panel, fullscreen and casting flags, EPG item clicks, seeking, time-shift playback, and moving
 * to the next or previous archive item. PlayerFragment casts its presenter to this type before
 * passing it to the delegate.
 */
package tv.melnolia.android.ui.player

import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg

interface PlayerInterface : PlayerBus {
    fun onTracksChanged()
    fun onBottomItemClicked(clickedEpg: Epg)
    fun setAdapter(adapter: BottomPlayerPanelAdapter)
    fun setVideoFormatIndex(videoFormatIndex: Int)
    fun setAudioFormatIndex(audioFormatIndex: Int)
    fun setDefaultVideoFormat()
    var isExpanded: Boolean
    fun closePlayer()
    var isFullscreen: Boolean
    var isCasting: Boolean
    fun isUnlocked(): Boolean
    fun onDetailClick()
    fun onRecordedClick()
    fun getUrlForPosition(index: Int): String
    fun setNewEpg(clickedEpg: Epg)
    fun playTimeShiftAt(currentWindowOffset: Long, pausedChannel: Channel?)
    fun seekTo(offset: Long)
    fun playNextArchive(archEpg: Epg)
    fun playPrevArchive(lastEpg: Epg)
}

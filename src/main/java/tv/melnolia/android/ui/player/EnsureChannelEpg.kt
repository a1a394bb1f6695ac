/*
 * Makes sure a channel has a programme, tags it as coming from live, and returns the same channel.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Function
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg

object EnsureChannelEpg : Function<Channel, Channel> {

    override fun apply(channel: Channel): Channel {
        // A channel without a programme gets an empty Epg paired to it.
        if (channel.currentEpg == null) {
            Epg.empty().pairWithChannel(channel)
        }
        channel.currentEpg?.apply {
            cameFromType = Epg.CAME_FROM_LIVE
        }
        return channel
    }
}

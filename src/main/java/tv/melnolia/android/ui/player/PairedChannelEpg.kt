/*
 * Pairs each programme with newChannel.copy(), passing false as the second pairing argument, tags
 * it as coming from episodes, and returns the programme's channel, which may be null.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Function
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg

class PairedChannelEpg(private val newChannel: Channel) : Function<Epg, Channel?> {

    override fun apply(epg: Epg): Channel? {
        epg.pairWithChannel(newChannel.copy(), false)
        epg.cameFromType = Epg.CAME_FROM_EPISODES
        return epg.channel
    }
}

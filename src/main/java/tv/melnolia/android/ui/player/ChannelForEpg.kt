/*
 * Mapping function that ignores the programme it gets and always returns the channel given at
 * construction.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Function
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg

class ChannelForEpg(private val channel: Channel) : Function<Epg, Channel> {

    override fun apply(epg: Epg): Channel = channel
}

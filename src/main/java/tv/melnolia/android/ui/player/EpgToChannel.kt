/*
 * Tags the passed programme in place as coming from episodes, then returns its channel, which may
 * be null.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Function
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg

object EpgToChannel : Function<Epg, Channel?> {

    override fun apply(epg: Epg): Channel? {
        epg.cameFromType = Epg.CAME_FROM_EPISODES
        return epg.channel
    }
}

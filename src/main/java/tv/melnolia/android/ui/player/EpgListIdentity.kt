/*
 * Identity mapper for programme lists, returning the given list instance unchanged.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Function
import tv.melnolia.common.model.entity.Epg

object EpgListIdentity : Function<List<Epg>, List<Epg>> {

    override fun apply(epgs: List<Epg>): List<Epg> = epgs
}

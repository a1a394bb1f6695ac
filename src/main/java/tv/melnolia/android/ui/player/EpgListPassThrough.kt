/*
 * Pass-through mapper for programme lists; it does exactly what EpgListIdentity does and returns
 * its input.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Function
import tv.melnolia.common.model.entity.Epg

object EpgListPassThrough : Function<List<Epg>, List<Epg>> {

    override fun apply(epgs: List<Epg>): List<Epg> = epgs
}

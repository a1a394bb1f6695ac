/*
 * An RxJava Function returning its incoming Epg list as is, untouched.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Function

import tv.melnolia.common.model.entity.Epg

internal object PlayPrevEpgIdentity : Function<List<Epg>, List<Epg>> {
    override fun apply(value: List<Epg>): List<Epg> {
        return value
    }
}

/*
 * An RxJava Function that passes its Recorded list straight through, returning the same instance.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Function

import tv.melnolia.common.model.entity.Recorded

internal object PlayPrevRecordedIdentity : Function<List<Recorded>, List<Recorded>> {
    override fun apply(value: List<Recorded>): List<Recorded> {
        return value
    }
}

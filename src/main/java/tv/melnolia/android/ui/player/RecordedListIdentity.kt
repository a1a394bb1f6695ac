/*
 * Identity mapper for recording lists, returning the given list so RxJava chains can use it as a
 * Function.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Function
import tv.melnolia.common.model.entity.Recorded

object RecordedListIdentity : Function<List<Recorded>, List<Recorded>> {

    override fun apply(recordings: List<Recorded>): List<Recorded> = recordings
}

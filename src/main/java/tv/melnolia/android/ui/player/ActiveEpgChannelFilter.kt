/*
 * RxJava predicate that keeps a channel only if its current programme is live, backwards playable,
 * recorded or future; no programme means false.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Predicate
import tv.melnolia.common.model.entity.Channel

object ActiveEpgChannelFilter : Predicate<Channel> {

    override fun test(channel: Channel): Boolean {
        return channel.currentEpg?.let { it.isNow || it.isBackwardsPlayable || it.isRecorded || it.isFuture }
                ?: false
    }
}

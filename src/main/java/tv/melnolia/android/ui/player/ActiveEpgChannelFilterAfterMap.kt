/*
 * Same test as ActiveEpgChannelFilter, as a separate predicate object: a channel passes only if
 * its current programme is live, backwards playable, recorded or future.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Predicate
import tv.melnolia.common.model.entity.Channel

object ActiveEpgChannelFilterAfterMap : Predicate<Channel> {

    override fun test(channel: Channel): Boolean {
        return channel.currentEpg?.let { it.isNow || it.isBackwardsPlayable || it.isRecorded || it.isFuture }
                ?: false
    }
}

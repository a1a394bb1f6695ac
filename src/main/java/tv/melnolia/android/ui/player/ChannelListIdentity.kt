/*
 * Identity mapper for channel lists that returns the same list instance, for use where RxJava
 * expects a Function.
 */
package tv.melnolia.android.ui.player

import io.reactivex.functions.Function
import tv.melnolia.common.model.entity.Channel

object ChannelListIdentity : Function<List<Channel>, List<Channel>> {

    override fun apply(channels: List<Channel>): List<Channel> = channels
}

/*
 * No-op channel consumer for subscriptions whose emitted channels need no handling.
 */
package tv.melnolia.android.ui.player

import tv.melnolia.common.model.entity.Channel

object IgnoreChannel : (Channel) -> Unit {

    override fun invoke(channel: Channel) = Unit
}

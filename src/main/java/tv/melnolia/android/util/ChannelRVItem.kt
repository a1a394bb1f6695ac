/*
 * Channel list item bound to item_channel, with a companion supplying its diff callback.
 */
package tv.melnolia.android.util

import tv.melnolia.android.R
import tv.melnolia.common.model.entity.Channel

class ChannelRVItem(channel: Channel) : RVItem<Channel>(channel, R.layout.item_channel) {
    companion object : ComparableCallback<Channel, ChannelRVItem>()
}

/*
 * Callback that writes the changed channel's current programme, which may be null, into the view
 * model's epg field.
 */
package tv.melnolia.android.ui.player

import tv.melnolia.common.model.entity.Channel

class ChannelEpgUpdate(private val owner: ChannelEpgSync) : (Channel) -> Unit {

    override fun invoke(channel: Channel) {
        owner.presenter.viewModel.epg.set(channel.currentEpg)
    }
}

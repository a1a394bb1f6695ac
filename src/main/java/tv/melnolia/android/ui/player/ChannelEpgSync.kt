/*
 * When the channel field changes, registers ChannelEpgUpdate on the view model's current channel,
 * so a later change of that channel copies its programme into the view model.
 */
package tv.melnolia.android.ui.player

import android.databinding.ObservableField
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.util.addOnPropertyChangedCallback

class ChannelEpgSync(val presenter: PlayerPresenter) : (ObservableField<Channel>) -> Unit {

    override fun invoke(field: ObservableField<Channel>) {
        // If the view model holds no channel, nothing is registered; removeAfterChanged is set on
        // the callback.
        presenter.viewModel.channel.get()?.addOnPropertyChangedCallback(
                removeAfterChanged = true,
                callback = ChannelEpgUpdate(this)
        )
    }
}

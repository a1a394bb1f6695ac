package tv.melnolia.android.ui.player

import tv.melnolia.common.model.entity.Channel

/**
 * Takes the reloaded copy of the playing channel: the programme being played is paired with it,
 * it replaces the presenter's channel and playback restarts so its new settings apply.
 */
internal class OnChannelReloaded(private val owner: SyncFinishedListener) : (Channel) -> Unit {

    override fun invoke(channel: Channel) {
        owner.presenter.channel.currentEpg?.pairWithChannel(channel)
        owner.presenter.channel = channel
        owner.presenter.restart()
    }
}

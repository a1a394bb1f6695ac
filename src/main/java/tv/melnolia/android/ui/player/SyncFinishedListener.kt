/*
 * Handles a finished synchronization by reloading the presenter's channel from the channel
 * repository. This happens only after a successful sync that changed channel settings, and only
 * for a channel with a positive id whose current Epg did not come from records. The reloaded
 * channel goes to OnChannelReloaded, errors are ignored, and completion invokes ClosePlayerAction.
 */
package tv.melnolia.android.ui.player

import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.subscribeSafe

internal class SyncFinishedListener(val presenter: PlayerPresenter) : (SyncFinishedEvent) -> Unit {

    override fun invoke(syncFinishedEvent: SyncFinishedEvent) {
        if (syncFinishedEvent.type == Synchronization.RET_SYNC_SUCCESS) {
            if (syncFinishedEvent.hasChannelsSettingsChanged) {
                if (presenter.channel.id > 0) {
                    // Entries opened from records are left alone, so the listener returns before
                    // any repository call.
                    if (presenter.channel?.currentEpg?.cameFromType == Epg.CAME_FROM_RECORDS) {
                        return
                    }

                    presenter.channelRepo.getMaybeChannelById(presenter.channel.id).subscribeSafe(
                            onNext = OnChannelReloaded(this),
                            onError = IgnoreError,
                            onComplete = ClosePlayerAction(presenter)
                    )
                }
            }
        }
    }
}

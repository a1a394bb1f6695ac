/*
 * Plays the programme chosen in the bottom list: re-pairs it with its own channel, hands it to the
 * presenter, and hides the panel once playback starts.
 */
package tv.melnolia.android.ui.player

class BottomItemPlayAction(private val owner: BottomItemClickHandler) : () -> Unit {

    override fun invoke() {
        owner.clickedEpg.channel?.let { owner.clickedEpg.pairWithChannel(it) }
        owner.presenter.setNewEpg(owner.clickedEpg)
        // Only a programme airing now plays live; any past or future one goes to archive playback.
        if (owner.clickedEpg.isNow) {
            owner.presenter.playLive()
        } else {
            owner.presenter.playArchive()
        }
        owner.presenter.playerHandler.delegate.smoothlyHidePanel()
    }
}

/*
 * Closes the player through the presenter first, then shows the current-channel-removed dialog.
 */
package tv.melnolia.android.ui.player

internal class ClosePlayerAction(private val presenter: PlayerPresenter) : () -> Unit {

    override fun invoke() {
        presenter.closePlayer()
        presenter.withView(CurrentChannelRemovedDialog)
    }
}

/*
 * View action that opens the fragment's failure dialog with the current-channel-removed message;
 * ClosePlayerAction runs it.
 */
package tv.melnolia.android.ui.player

import tv.melnolia.android.R

internal object CurrentChannelRemovedDialog : (PlayerFragment) -> Unit {

    override fun invoke(fragment: PlayerFragment) {
        fragment.failureDialog(R.string.current_channel_removed)
    }
}

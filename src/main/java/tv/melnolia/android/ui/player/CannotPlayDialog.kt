/*
 * View action that opens the fragment's failure dialog with the cannot-play string.
 */
package tv.melnolia.android.ui.player

import tv.melnolia.android.R

object CannotPlayDialog : (PlayerFragment) -> Unit {

    override fun invoke(fragment: PlayerFragment) {
        fragment.failureDialog(R.string.cannot_play)
    }
}

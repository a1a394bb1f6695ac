/*
 * Handles a tap on a programme in the bottom list by passing its lock flag and a
 * BottomItemPlayAction to the fragment's unlock.
 */
package tv.melnolia.android.ui.player

import tv.melnolia.common.model.entity.Epg

class BottomItemClickHandler(
        val presenter: PlayerPresenter,
        val clickedEpg: Epg
) : (PlayerFragment) -> Unit {

    override fun invoke(fragment: PlayerFragment) =
            fragment.unlock(clickedEpg.isLocked, BottomItemPlayAction(this))
}

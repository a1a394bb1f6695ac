/*
 * View action that stores the captured expanded value on the owner's presenter; the fragment is
 * not used.
 */
package tv.melnolia.android.ui.player

class ExpandedApply(private val owner: ExpandedSync, private val expanded: Boolean) : (PlayerFragment) -> Unit {

    override fun invoke(fragment: PlayerFragment) {
            owner.presenter.isExpanded = expanded
    }
}

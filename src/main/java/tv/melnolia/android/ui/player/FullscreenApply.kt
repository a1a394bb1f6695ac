/*
 * View action that stores the captured fullscreen value on the owner's presenter; the fragment is
 * not used.
 */
package tv.melnolia.android.ui.player

class FullscreenApply(private val owner: FullscreenSync, private val fullscreen: Boolean) : (PlayerFragment) -> Unit {

    override fun invoke(fragment: PlayerFragment) {
            owner.presenter.isFullscreen = fullscreen
    }
}

/*
 * Reads the flag once when called and passes a FullscreenApply with that value to
 * presenter.withView, which sets the presenter's flag.
 */
package tv.melnolia.android.ui.player

import android.databinding.ObservableBoolean

class FullscreenSync(val presenter: PlayerPresenter) : (ObservableBoolean) -> Unit {

    override fun invoke(flag: ObservableBoolean) {
        val fullscreen = flag.get()
        presenter.withView(FullscreenApply(this, fullscreen))
    }
}

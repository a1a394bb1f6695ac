/*
 * Reads the flag once at call time and passes an ExpandedApply with that value to
 * presenter.withView.
 */
package tv.melnolia.android.ui.player

import android.databinding.ObservableBoolean

class ExpandedSync(val presenter: PlayerPresenter) : (ObservableBoolean) -> Unit {

    override fun invoke(flag: ObservableBoolean) {
        val expanded = flag.get()
        presenter.withView(ExpandedApply(this, expanded))
    }
}

package tv.melnolia.android.ui.base

import android.databinding.BaseObservable
import android.os.Bundle

/**
 * A presenter's view model: an observable that the layout binds to, kept by the presenter and
 * given the presenter's saved state.
 */
open class BaseViewModel : BaseObservable() {
    open fun onCreate(savedState: Bundle?) {}

    open fun onSave(state: Bundle) {}
}

/*
 * Three state flags are changed together by setLoading, setLoaded and setLoadingFailed, each
 * through setState, while loadingStage is set on its own. Every setter fires its BR id, so bound
 * views refresh.
 */
package tv.melnolia.android.ui.base

import android.databinding.Bindable
import tv.melnolia.android.BR

/**
 * A view model with a loading state the layouts bind to: loading, loaded or failed, and a
 * loadingStage flag for a second, staged progress.
 */
open class LoadingViewModel : BaseViewModel() {
    @get:Bindable
    var loading = false
        /**
         * The setter is private, so loading changes only together with the other two flags,
         * through setState.
         */
        private set(value) {
            field = value
            notifyPropertyChanged(BR.loading)
        }

    @get:Bindable
    var loaded = false
        private set(value) {
            field = value
            notifyPropertyChanged(BR.loaded)
        }

    @get:Bindable
    var loadingFailed = false
        private set(value) {
            field = value
            notifyPropertyChanged(BR.loadingFailed)
        }

    /**
     * Its setter is public, unlike the other three, and it leaves the state flags alone.
     */
    @get:Bindable
    var loadingStage = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loadingStage)
        }

    fun setLoading() = setState(loading = true, loaded = false, failed = false)

    fun setLoaded() = setState(loading = false, loaded = true, failed = false)

    fun setLoadingFailed() = setState(loading = false, loaded = false, failed = true)

    private fun setState(loading: Boolean, loaded: Boolean, failed: Boolean) {
        // Each write notifies at once: going from failed to loading, loading is reported true
        // while loadingFailed is still true until the third write.
        this.loading = loading
        this.loaded = loaded
        this.loadingFailed = failed
    }
}

/*
 * Feeds the About page from the detail held by the DetailCoordinator parent and sends trailer
 * clicks back to AboutFragment.openVideo.
 */
package tv.melnolia.android.ui.detail

import android.databinding.ObservableField
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.common.model.entity.Detail
import tv.melnolia.common.util.addOnPropertyChangedCallback

class AboutPresenter : BasePresenter<AboutFragment, DetailCoordinator, AboutPresenter.ViewModel>() {

    override fun onCreateViewModel() = ViewModel()

    override fun onParentSet(parent: DetailCoordinator) {
        // Copies each change of the parent's detail into backingDetail, so the view model keeps
        // its own copy.
        parent.detail.addOnPropertyChangedCallback(fireUponSetting = true) {
            viewModel.backingDetail.set(get())
        }
    }

    fun onTrailerClicked() {
        viewModel.detail.get()?.trailerUrl?.let { withView { view -> view.openVideo(it) } }
    }

    inner class ViewModel : LoadingViewModel() {

        internal val backingDetail = ObservableField<Detail>()

        /**
         * Reads straight from the parent while one is set, otherwise from the copied value.
         */
        val detail: ObservableField<Detail>
            get() = parent?.detail ?: backingDetail

    }
}

package tv.melnolia.android.ui.detail

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList

import tv.melnolia.android.BR
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.util.SearchRVItem
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.android.util.ipresenter.ISearchSimilar
import tv.melnolia.common.data.repository.SimilarRepository
import tv.melnolia.common.model.entity.SearchSimilarEpg
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

/**
 * Lists the programmes similar to the one the detail shows (export/similar-broadcasts), in the
 * same rows as the search results. Tapping a row opens that programme's detail.
 */
class SimilarPresenter : BasePresenter<SimilarFragment, DetailCoordinator, SimilarPresenter.ViewModel>(), ISearchSimilar {

    override val isLandscape: Boolean get() {
        return config.isLandscape
    }
    @Inject
    override lateinit var config: Config
    @Inject
    lateinit var similarRepository: SimilarRepository

    private var disposableSimilar: Disposable? = null

    /**
     * The broadcast the current list belongs to; -1 until the first request.
     */
    private var similarBroadcastId: Long = -1

    override fun onResultClicked(epg: SearchSimilarEpg) {
        parent?.navigateToDetail(epg)
    }

    override fun onCreateViewModel() = ViewModel()

    override fun onParentSet(parent: DetailCoordinator) {
        // The coordinator clears and sets its detail for every programme it shows; the list is
        // only fetched again when the broadcast changed.
        parent.detail.addOnPropertyChangedCallback(fireUponSetting = true) {
            if (parent.broadcastId != similarBroadcastId) {
                fetchSimilar(parent.broadcastId)
            }
        }
    }

    private fun fetchSimilar(broadcastId: Long) {
        similarBroadcastId = broadcastId
        // Cleared first so the previous programme's rows are not shown while the new ones load.
        viewModel.items.update(ArrayList())

        // Disposing the previous request keeps a slower earlier response from overwriting the
        // list of a newer broadcast.
        disposableSimilar?.dispose()
        disposableSimilar = similarRepository.getSimilar(broadcastId)
                .map { it.broadcasts?.toList() ?: emptyList() }
                .flattenAsFlowable { it }
                .map { SearchRVItem(it) }
                .toList()
                .applyViewModel(viewModel)
                .subscribeSafe {
                    viewModel.items.update(it)
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposableSimilar?.dispose()
    }

    inner class ViewModel : LoadingViewModel() {
        val items = DiffObservableList<SearchRVItem>(SearchRVItem.callback)
        val itemBinding: OnItemBind<SearchRVItem> = OnItemBind { itemBinding, _, item ->
            itemBinding.set(BR.item, item.layoutRes)
                    .bindExtra(BR.inner, item.item)
                    .bindExtra(BR.presenter, this@SimilarPresenter)
        }
    }
}

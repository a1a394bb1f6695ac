/*
 * Drives the search screen. Changes to the view model's query text or selected tab call
 * fetchSearchResults through property callbacks. That method stores the query in config, then
 * either clears the list for short queries or asks the repository for matches and feeds them into
 * the diffing item list. onCreate restores the last saved query, and clears it after a successful
 * sync that changed channel settings. A clicked result is passed to the parent coordinator for
 * navigation and hides the keyboard.
 */
package tv.melnolia.android.ui.search

import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList

import tv.melnolia.android.BR
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.android.util.SearchRVItem
import tv.melnolia.android.util.ipresenter.ISearchSimilar
import tv.melnolia.common.data.repository.SearchRepository
import tv.melnolia.common.model.entity.SearchSimilarEpg
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.hideKeyboard
import tv.melnolia.common.util.subscribeSafe

class SearchPresenter: BasePresenter<SearchFragment, Coordinator, SearchPresenter.ViewModel>(), ISearchSimilar{

    override val isLandscape: Boolean get() {
        return config.isLandscape
    }
    @Inject
    lateinit var searchRepo: SearchRepository
    @Inject
    override lateinit var config: Config

    /**
     * Holds the in-flight search so that a newer query or onDestroy can cancel it.
     */
    private var disposableSearch: Disposable? = null

    override fun onResultClicked(epg: SearchSimilarEpg) {
        parent?.navigateToDetail(epg)
        withView { it.hideKeyboard() }
    }

    override fun onCreateViewModel() = ViewModel()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        viewModel.setLoaded()
        viewModel.query.addOnPropertyChangedCallback {
            get()?.also { fetchSearchResults(it) }
        }
        viewModel.currentTab.addOnPropertyChangedCallback {
            viewModel.query.get()?.let{
                fetchSearchResults(it)
            }
        }
        // The callbacks are registered first, so restoring the saved query here can start a
        // search.
        viewModel.query.set(config.lastQuery)
        rxBus.register(SyncFinishedEvent::class)
                .subscribeSafe {
                    // Clearing the query runs the query callback with an empty string, which
                    // empties the result list.
                    if(it.type == Synchronization.RET_SYNC_SUCCESS && it.hasChannelsSettingsChanged)
                        viewModel.query.set("")
                }
                .attach()

    }

    override fun onDestroy() {
        disposableSearch?.dispose()
        super.onDestroy()
    }

    private fun fetchSearchResults(query: String){
        // Saved before the length check, so even a short or cleared query is what onCreate
        // restores next time.
        config.lastQuery = query

        // Queries of two or fewer characters, such as "ab", cancel any pending search and show an
        // empty list, while "abc" goes on to search.
        if(query.length <= 2){
            disposableSearch?.dispose()
            viewModel.setLoaded()
            viewModel.items.update(ArrayList())
            return
        }

        // Tab 0 searches broadcasts, and any other tab passes false to the repository.
        val searchBroadcasts = viewModel.currentTab.get() == 0

        // Cancelling the previous request stops an older, slower response from replacing newer
        // results.
        disposableSearch?.dispose()
        disposableSearch = searchRepo.getSearch(searchBroadcasts, query)
                .map { it.broadcasts?.toList() ?: emptyList() }
                .flattenAsFlowable { it }
                .map { SearchRVItem(it) }
                .toList()
                .applyViewModel(viewModel)
                .subscribeSafe {
                    viewModel.items.update(it)
                }

    }

    inner class ViewModel: LoadingViewModel(){
        val query = ObservableField("")
        val currentTab = ObservableInt(0)
        val items = DiffObservableList<SearchRVItem>(SearchRVItem.callback)
        /**
         * Each row gets its own layout, its wrapped item, this view model and the presenter, so
         * the row layout can call onResultClicked.
         */
        val itemBinding: OnItemBind<SearchRVItem> = OnItemBind { itemBinding, _, item ->
            itemBinding.set(BR.item, item.layoutRes)
                    .bindExtra(BR.inner, item.item)
                    .bindExtra(BR.viewModel, this)
                    .bindExtra(BR.presenter, this@SearchPresenter)
        }

    }
}

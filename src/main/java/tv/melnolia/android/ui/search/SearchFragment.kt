/*
 * Hosts the search screen's view, which is bound to SearchPresenter. Initialization sets up the
 * result list as a vertical list with dividers that closes the keyboard on touch. It also opens
 * the keyboard on the search bar when the presenter's query is empty or null. focusSearch repeats
 * that keyboard check from outside, but only once the binding exists.
 */
package tv.melnolia.android.ui.search

import android.support.v7.widget.LinearLayoutManager

import nucleus5.factory.RequiresPresenter

import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentSearchBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.util.DividerDecoration
import tv.melnolia.common.util.hideKeyboard
import tv.melnolia.common.util.showKeyboard

@RequiresPresenter(SearchPresenter::class)
class SearchFragment : BaseFragment<SearchPresenter, FragmentSearchBinding>() {

    override fun onCreateLayout(): Int = R.layout.fragment_search

    override fun FragmentSearchBinding.initialize() {
        with(searchList){
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(DividerDecoration(baseActivity, R.drawable.divider_1dp).create())
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            setOnTouchListener { _, _ -> this@SearchFragment.hideKeyboard(); false }
        }
        val viewModel = this@SearchFragment.presenter.viewModel
        if(viewModel.query.get()?.isBlank() != false){
            showKeyboard(searchBar)
        }
    }
    fun focusSearch(){
        val viewModel = presenter.viewModel
        if(isBindingInitialized()){
            val binding = this.binding
            if(viewModel.query.get()?.isBlank() != false){
                showKeyboard(binding.searchBar)
            }
        }
    }
}

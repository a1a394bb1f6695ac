/*
 * Wraps one SearchSimilarEpg as a list item using item_search; its companion is a
 * ComparableCallback typed for it.
 */
package tv.melnolia.android.util

import tv.melnolia.android.R
import tv.melnolia.common.model.entity.SearchSimilarEpg

/**
 * [RecyclerView] item, containing [SearchSimilarEpg]
 * **/
class SearchRVItem(search: SearchSimilarEpg) : RVItem<SearchSimilarEpg>(search, R.layout.item_search) {

    companion object : ComparableCallback<SearchSimilarEpg, SearchRVItem>()
}

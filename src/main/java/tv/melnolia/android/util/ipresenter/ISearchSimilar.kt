/*
 * Exposes orientation and config, and receives a clicked SearchSimilarEpg result.
 */
package tv.melnolia.android.util.ipresenter

import tv.melnolia.common.model.entity.SearchSimilarEpg
import tv.melnolia.common.util.Config

interface ISearchSimilar {

    val isLandscape: Boolean
    val config: Config

    fun onResultClicked(epg: SearchSimilarEpg)
}

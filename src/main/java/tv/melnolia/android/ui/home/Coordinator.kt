package tv.melnolia.android.ui.home

import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.SearchSimilarEpg

/**
 * Main activity coordinator
 */
interface Coordinator : PlayerCoordinator {
    var detailBroadcastId: Long

    /**
     * Navigate to detail screen
     * [epg] broadcast
     */
    fun navigateToDetail(epg: Epg)
    /**
     * Same navigation for a broadcast that comes from search results.
     */
    fun navigateToDetail(epg: SearchSimilarEpg)

    /**
     * Navigate to recorded broadcast detail screen
     * [recorded] broadcast
     */
    fun navigateToDetail(recorded: Recorded)
}

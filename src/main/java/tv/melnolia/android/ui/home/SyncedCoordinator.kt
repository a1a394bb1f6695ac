package tv.melnolia.android.ui.home

import android.support.v7.widget.RecyclerView

/**
 * Coordinator for synced epg views on tablet
 */
interface SyncedCoordinator : Coordinator {
    /**
     * Called with the epg grid's left and top scroll offsets.
     */
    val syncedEpgListener: (left: Int, top: Int) -> Unit
    val syncedLiveListener: RecyclerView.OnScrollListener

    /**
     * Position LiveFragment scrolls to on resume.
     */
    val firstVisibleChild: Int
}

/*
 * Wraps an Epg for the item_episode layout and keeps an observable expanded flag, which starts
 * collapsed and which toggle() flips.
 */
package tv.melnolia.android.util

import android.databinding.ObservableBoolean
import tv.melnolia.android.R
import tv.melnolia.common.model.entity.Epg

class EpisodeRVItem(epg: Epg) : RVItem<Epg>(epg, R.layout.item_episode) {
    companion object : ComparableCallback<Epg, EpisodeRVItem>()

    val isExpanded = ObservableBoolean(false)

    fun toggle() {
        isExpanded.set(!isExpanded.get())
    }
}

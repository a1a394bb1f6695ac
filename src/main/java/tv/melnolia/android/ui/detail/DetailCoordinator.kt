/*
 * Contract the detail screen's parent offers its child presenters: broadcast and channel ids, a
 * focus flag, and the observable detail they read.
 */
package tv.melnolia.android.ui.detail

import android.databinding.ObservableField
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.common.model.entity.Detail

interface DetailCoordinator : Coordinator {
    val channelId: Long
    val broadcastId: Long
    val shouldFocus: Boolean
    var selectedFromEpisodes: Boolean
    val detail: ObservableField<Detail>
}

/*
 * Turns the inherited `data` map of channels to their EPG lists into cells for the EpgMultiAdapter
 * grid. createView inflates a data-binding layout for each GridItem kind, and fillView later finds
 * that binding again and fills it for one row and column. A row index picks both the channel key
 * and its EPG list, so keys and values are read in the same map order. Timeline cells show a time
 * offset from the inherited `date`.
 */
package tv.melnolia.android.ui.epg.adapters

import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.NotImplementedError
import timber.log.Timber
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ItemObsoleteEpgBinding
import tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding
import tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.bind
import tv.melnolia.common.view.epg.EpgMultiAdapter
import tv.melnolia.common.view.epg.GridItem

/**
 * Epg timetable view adapter
 *
 * [presenter] epg presenter
 */
class EpgAdapter(
    private val presenter: ObsoleteEpgPresenter
) : EpgMultiAdapter() {
    /**
     * Built once from the presenter's context, so times follow the device's 12/24-hour setting as
     * it stood when the adapter was created.
     */
    private var timeFormat: DateFormat = android.text.format.DateFormat.getTimeFormat(presenter.config.context)

    /**
     * Detail has no layout here, and asking for one throws NotImplementedError, so the grid must
     * not request Detail views from this adapter.
     */
    override fun createView(viewType: GridItem, parent: ViewGroup): View {
        return when (viewType) {
            is GridItem.Channel  -> parent.context.bind<ItemObsoleteEpgChannelBinding>(R.layout.item_obsolete_epg_channel, parent).root
            is GridItem.Detail   -> throw NotImplementedError()
            is GridItem.Epg      -> parent.context.bind<ItemObsoleteEpgBinding>(R.layout.item_obsolete_epg, parent).root
            is GridItem.Timeline -> parent.context.bind<ItemObsoleteEpgTimelineBinding>(R.layout.item_obsolete_epg_timeline, parent).root
        }
    }

    /**
     * Key and value lists are rebuilt from `data` on every call. The Channel branch indexes
     * directly and throws on a bad lineIndex, while the Epg branch falls back safely.
     */
    override fun fillView(lineIndex: Int, itemIndex: Int, viewType: GridItem, view: View) {
        val itemData = data.values.toList()

        // DataBinding is null for ghost-items (invisible ones)
        when (viewType) {
            is GridItem.Channel  -> DataBindingUtil.findBinding<ItemObsoleteEpgChannelBinding>(view)?.item = data.keys.toList()[lineIndex]

            is GridItem.Detail   -> { // Do nothing
            }

            is GridItem.Epg      -> DataBindingUtil.findBinding<ItemObsoleteEpgBinding>(view)?.run {
                // A missing row or column logs the whole map and binds Epg.empty(), so the cell
                // still renders instead of crashing.
                item = itemData.getOrNull(lineIndex)?.getOrNull(itemIndex) ?: run {
                    Timber.e("Channels are corrupted or non-existent\n${data}")

                    Epg.empty()
                }

                // for ClickHandler
                iitem = viewType

                // Row, column and presenter go into the binding so the layout can tell the
                // presenter which cell it belongs to.
                line = lineIndex
                index = itemIndex
                presenter = this@EpgAdapter.presenter
            }

            is GridItem.Timeline -> DataBindingUtil.findBinding<ItemObsoleteEpgTimelineBinding>(view)?.run {
                // Each timeline cell covers 30 minutes and the first starts 60 minutes before the
                // day (as EpgView lays them out), so itemIndex 5 gives 90 min = 5,400,000 ms.
                with(TimeUnit.MINUTES.toMillis(itemIndex * 30L - 60)) {
                    // The offset can be negative, for example itemIndex 0 gives -3,600,000 ms,
                    // which is one hour before `date`. That is why the half-hour test below uses
                    // abs: itemIndex 1 gives -1,800,000 % 3,600,000 = -1,800,000, which abs turns
                    // into a match.
                    item = timeFormat.format(Date(date.timeInMillis + this))
                    // This is tested on the offset from the day's start. For example, 5,400,000
                    // % 3,600,000 = 1,800,000 is true, which marks a :30 cell.
                    isHalfHour = Math.abs(this % TimeUnit.HOURS.toMillis(1L)) == TimeUnit.MINUTES.toMillis(30L)
                }
            }
        }
    }

    /**
     * Horizontal scroll position is ignored by this adapter.
     */
    override fun updateScroll(left: Int) { // Do nothing
    }
}

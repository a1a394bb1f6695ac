/*
 * Presents the live channel list: each channel that has a current programme becomes a
 * ChannelRVItem row in a diffing list, and that list is reloaded on creation and after a
 * successful sync that changed channel settings. A one-minute ticker walks the rows, advancing
 * each programme's progress, reloading the programme once it ends and refreshing the player.
 * Swiping a row reveals detail and record buttons, dragging reorders channels and saves the new
 * order to Config and the DAO, and clicks pass through the fragment's unlock check before the
 * parent coordinator opens the player or the detail screen. The swipe handler, the record callback
 * and the ticker all work on viewModel.items by row position.
 */
package tv.melnolia.android.ui.live

import android.content.Context
import android.databinding.Bindable
import android.databinding.ObservableField
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_live.*
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import tv.melnolia.android.BR
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.base.SwipeHelper
import tv.melnolia.android.ui.home.SyncedCoordinator
import tv.melnolia.android.util.ChannelRVItem
import tv.melnolia.android.util.RecordManager
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.android.util.findFirstVisibleChildPosition
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.EpgRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.subscribeSafe

class LivePresenter : BasePresenter<LiveFragment, SyncedCoordinator, LivePresenter.ViewModel>(), SwipeHelper.SwipeHelperListener {

    @Inject
    lateinit var channelRepo: ChannelRepository
    @Inject
    lateinit var channelDao: ChannelDao
    @Inject
    lateinit var epgRepo: EpgRepository
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var config: Config

    private var timeDisposable: Disposable? = null
    val recordManager by lazy {
        // The update callback writes the recorded flag back onto the row whose index the record
        // button stored in recordPositionToUpdate; while that index is still -1 the result is
        // ignored.
        RecordManager(model, rxBus, context.resources, ::withView)
                .updateCallback { recorded, epg ->
                    if (recordPositionToUpdate >= 0) {
                        viewModel.items[recordPositionToUpdate].item.currentEpg?.isRecorded = epg?.isRecorded ?: false
                    }
                }
    }

    /**
     * Holds the row of the most recent record swipe, so a later callback updates that same row.
     */
    internal var recordPositionToUpdate = -1

    val callback by lazy {
        // Two underlay buttons are created in this order: detail, in the accent colour, and
        // record, with an empty label, in a darker shade.
        object : SwipeHelper(context, this@LivePresenter, true) {
            override fun instantiateUnderlayButtons(underlayButtons: ArrayList<UnderlayButton>) {
                val color = ContextCompat.getColor(context, R.color.colorAccent)
                // A ratio of 0.3 gives a colour that is 70% accent and 30% black.
                val transColor = ColorUtils.blendARGB(color, Color.BLACK, 0.3f)
                underlayButtons.add(UnderlayButton(context, context.getString(R.string.cell_swipe_detail), 0, color, object : UnderlayButtonClickListener {
                    override fun onClick(pos: Int) {
                        onDetailClicked(viewModel.items[pos].item)
                        withView {
                            it.live_list.adapter?.notifyItemChanged(pos)
                        }
                    }
                }))
                underlayButtons.add(UnderlayButton(context, "", 0, transColor, object : UnderlayButtonClickListener {
                    override fun onClick(pos: Int) {
                        withView {
                            it.live_list.adapter?.notifyItemChanged(pos)
                        }
                        // Only a row with a current programme can be recorded; its position is
                        // stored before the call so the update callback can find the row.
                        viewModel.items[pos].item.currentEpg?.let {
                            recordPositionToUpdate = pos
                            recordManager.saveOrDelete(it.asRecorded())
                        }
                    }
                }))
            }
        }
    }

    override fun onCreateViewModel(): ViewModel {
        return ViewModel()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Runs once at creation; onCreate subscribes the same load again for later sync events.
        loadData()

        rxBus.register(ChannelChangedEvent::class).subscribeSafe { event ->
            val channel = event.channel
            // The opened channel is kept only while its current programme is airing now; any other
            // event, including one with no channel, clears it.
            if (channel != null && channel.currentEpg?.isNow ?: false) {
                viewModel.openedChannel.set(channel)
            } else {
                viewModel.openedChannel.set(null)
            }
        }.attach()

        rxBus.register(SyncFinishedEvent::class).subscribeSafe { syncFinishedEvent ->
            if (syncFinishedEvent.type == Synchronization.RET_SYNC_SUCCESS && syncFinishedEvent.hasChannelsSettingsChanged) {
                loadData()
            }
        }.attach()
    }

    private fun loadData() {
        // The first visible row is remembered only when a view is attached and rows already exist,
        // so a reload can scroll back to where the user was.
        var firstVisibleItem = -1
        withView {
            if (viewModel.items.size > 0) {
                val liveListView = it.live_list
                firstVisibleItem = liveListView.findFirstVisibleChildPosition()
            }
        }
        val req = channelRepo.getAllChannels()
                .flattenAsFlowable { it }
                .flatMapMaybe { chan ->
                    epgRepo.getCurrentEpg(chan)
                            .map { chan }
                }
                .map { channel -> ChannelRVItem(channel) }
                .toList()
        req.applyViewModel(viewModel).subscribeSafe { list ->
            viewModel.items.update(list)

            // Restarted after every load so the ticker walks the new rows.
            startProgressUpdater()

            if (firstVisibleItem > -1) {
                withView {
                    it.live_list.scrollToPosition(firstVisibleItem)
                }
            }
        }
    }

    override fun isRecorded(pos: Int): Boolean {
        // A row without a current programme counts as not recorded.
        return viewModel.items[pos].item.currentEpg?.isRecorded ?: false
    }

    override fun onItemMove(from: Int, to: Int) {
        withView {
            val binding = it.binding
            // The move runs only while a view is attached.
            moveItem(from, to)
        }
    }

    private fun moveItem(from: Int, to: Int) {
        // Example: rows A, B, C moved from 0 to 2 become B, C, A, with orders 0, 1, 2 and an order
        // string of B's id, C's id, A's id joined by commas.
        val list = ArrayList(viewModel.items.toList())
        val item = list[from]
        list.removeAt(from)
        list.add(to, item)
        val channelsToSave = LinkedList<Channel>()
        val channelsOrder = StringBuilder()
        list.forEachIndexed { index, item ->
            if (index > 0) {
                channelsOrder.append(",")
            }
            val channel = item.item
            channel.channel_order = index
            channelsToSave.add(channel)
            channelsOrder.append(channel.id)
        }

        config.channelsOrderList = channelsOrder.toString()
        // The order string and the flag are written before the database save starts.
        config.updateChannelsPosition = true
        val req = Observable.just(1).map {
            channelDao.insert(channelsToSave)
        }
        // Subscribing is what runs the insert inside the map above.
        req.subscribeSafe {}
        // The diffing list compares the new order with the old one and animates the move.
        viewModel.items.update(list)
    }

    override fun onParentSet(parent: SyncedCoordinator) {
        withView {
            // Connects the parent's listener to the fragment only if a view is attached at that
            // moment.
            it.attachListener(parent.syncedLiveListener)
        }
    }

    internal fun startProgressUpdater() {
        // Disposing the previous ticker keeps a single updater running.
        timeDisposable?.dispose()
        // startWith(0L) runs one pass at once, then the interval repeats every minute; each pass
        // copies the rows so later list updates do not change the pass in progress.
        val updateProgressFor = Observable.interval(1, TimeUnit.MINUTES).startWith(0L)
                .map { viewModel.items.toMutableList() }
                .flatMapIterable { it }
                .map { it.item }
                .map { channel ->
                    if (channel.updateProgress() >= 100 || channel.currentEpg == null) {
                        // reload epg
                        epgRepo.getCurrentEpg(channel).blockingGet()
                    }
                    parent?.updatePlayerIfPlayingLive(channel)
                    channel.notifyChange()
                    channel
                }
        timeDisposable = updateProgressFor.subscribeSafe {}
    }

    fun onChannelClicked(channel: Channel) {
        // Clicking the channel that is already open does nothing.
        if (viewModel.openedChannel.get()?.id != channel.id) {
            withView { liveFragment ->
                val locked = channel.currentEpg?.isLocked ?: false
                // The fragment decides whether a locked programme must be unlocked first; the
                // block runs only after that.
                liveFragment.unlock(locked) {
                    channel.currentEpg?.cameFromType = Epg.CAME_FROM_LIVE
                    parent?.openPlayer(channel)
                    viewModel.openedChannel.set(channel)

                    withView {
                        // The index is -1 if no row matches the channel.
                        val channelIndex = viewModel.items.indexOfFirst { it.item.sameAs(channel) }
                        it.scrollToPosition(channelIndex)
                    }
                }
            }
        }
    }

    fun onChannelLongClicked(channel: Channel): Boolean {
        withView { liveFragment ->
            val locked = channel.currentEpg?.isLocked ?: false
            liveFragment.unlock(locked) {
                parent?.apply {
                    // Detail opens only when a parent is set and the channel has a current
                    // programme.
                    channel.currentEpg?.let {
                        navigateToDetail(it)
                    }
                }
            }

        }
        // Always returns true, so the long click counts as handled.
        return true
    }

    override fun onItemLongPressed(pos: Int) {
        onChannelLongClicked(viewModel.items[pos].item)
    }

    fun onDetailClicked(channel: Channel): Boolean {
        // The swipe detail button follows the same unlock path as a long click.
        return onChannelLongClicked(channel)
    }

    fun onConfigurationChanged() {
        // Both properties read Config on every get, so these notifications make the layout take up
        // the new values.
        viewModel.notifyPropertyChanged(BR.tablet)
        viewModel.notifyPropertyChanged(BR.landscape)
    }

    fun getDrawable(resId: Int): Drawable {
        return context.resources.getDrawable(resId)
    }

    override fun onDestroy() {
        // The ticker is stopped before the base teardown.
        timeDisposable?.dispose()
        super.onDestroy()
    }

    inner class ViewModel : LoadingViewModel() {
        /**
         * Updates are diffed with ChannelRVItem.callback, so only rows that changed are redrawn.
         */
        val items = DiffObservableList(ChannelRVItem.callback)
        /**
         * Each row receives its channel and the presenter as extra binding variables, so the
         * layout can reach its handlers.
         */
        val itemBinding: OnItemBind<ChannelRVItem> = OnItemBind { itemBinding, _, item ->
            item.bindWithPresenter(itemBinding, this@LivePresenter)
        }
        /**
         * Holds null when no channel is open.
         */
        val openedChannel = ObservableField<Channel>()

        @get:Bindable
        val isTablet
            get() = config.isTablet

        @get:Bindable
        val isLandscape
            get() = config.isLandscape
    }
}

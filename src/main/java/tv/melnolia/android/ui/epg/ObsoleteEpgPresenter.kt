/*
 * Loads and shows a TV programme guide for one selected day, one row per channel, and routes
 * programme clicks to the detail screen or the player through the parent coordinator. Changing the
 * day goes through the selectedDay setter, which checks the day against the calendar. The setter's
 * observable then scrolls the calendar and calls showDay. showDay gets the channel list, from a
 * cached list or the repository, then loads each channel's programmes for that day through a
 * per-channel, per-day cache, and hands a channel-to-programmes map to the EPG adapter. Sync and
 * channel events from the Rx bus clear the channel list and reload, or nudge the grid's scroll.
 */
package tv.melnolia.android.ui.epg

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.databinding.ObservableLong
import android.os.Bundle
import android.text.format.DateUtils
import io.reactivex.Single
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import timber.log.Timber
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.epg.adapters.EpgAdapter
import tv.melnolia.android.ui.home.SyncedCoordinator
import tv.melnolia.android.util.BaseCalendarRVItem
import tv.melnolia.android.util.EpgDetailRVItem
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.android.view.epg.CalendarManager
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.EpgRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DateEPG
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.common.view.epg.EpgView
import tv.melnolia.common.view.epg.OverscrollDirection
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

class ObsoleteEpgPresenter : BasePresenter<ObsoleteEpgFragment, SyncedCoordinator, ObsoleteEpgPresenter.ViewModel>(), CalendarManager.CalendarManagerListener {
    @Inject
    lateinit var channelRepo: ChannelRepository

    @Inject
    lateinit var config: Config

    /**
     * One-shot flag: when true, the next showDay leaves an open detail panel open, and showDay
     * then sets it back to false.
     */
    var dontCloseDetail = false

    @Inject
    lateinit var epgRepo: EpgRepository

    val isTablet: Boolean
        get() = config.isTablet

    /**
     * The adapter's current channel-to-programmes map, which showDay replaces on each completed
     * load.
     */
    val data: Map<Channel, List<Epg>>
        get() = viewModel.adapter.data

    override fun onCreateViewModel() = ViewModel()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Runs on every change of selectedDay. indexOfFirst yields -1 if the day is not among the
        // calendar items, and that -1 is passed on to scrollCalendarTo as is.
        viewModel.selectedDay.addOnPropertyChangedCallback {
            val day = get()
            viewModel.calendarItems.indexOfFirst {
                it.item.time == day
            }.let { position ->
                withView { it.scrollCalendarTo(position) }
            }
            config.setStateExpired(true)
            showDay()
        }

        // Pushes local expansion to the parent, while onParentSet copies the parent's value back.
        // ObservableBoolean only notifies when the value actually changes, so the two callbacks do
        // not loop.
        viewModel.isExpanded.addOnPropertyChangedCallback {
            parent?.isExpanded?.set(get())
        }

        rxBus.register(ChannelChangedEvent::class)
                .subscribeSafe {
                    // A channel change with no channel moves the EPG grid up by 10 after 100 ms.
                    // If the view or the grid is gone, the `!!` throws and the exception is
                    // swallowed.
                    if (it.channel == null) {
                        withView {
                            // shift the EPG view's vertical scroll slightly after a short delay
                            Single.fromCallable { "done!" }
                                    .delay(100, TimeUnit.MILLISECONDS)
                                    .subscribeSafe {
                                        try {
                                            view!!.view!!.findViewById<EpgView?>(R.id.epg_view)?.yScroll = view!!.view!!.findViewById<EpgView>(R.id.epg_view).yScroll - 10
                                        } catch (ignored: Exception) {
                                        }
                                    }
                        }
                    }
                }
                .attach()

        rxBus.register(SyncFinishedEvent::class)
                .subscribeSafe {
                    // Only a successful sync that changed channel settings causes a reload.
                    // Clearing channels makes getChannels fetch a fresh list from the repository.
                    if ((it.type == Synchronization.RET_SYNC_SUCCESS) &&
                            it.hasChannelsSettingsChanged
                    ) {
                        withView {
                            it.closeDetail(it.binding)
                        }
                        viewModel.channels.removeAll { true }
                        showDay()
                    }
                }
                .attach()
    }

    override fun onParentSet(parent: SyncedCoordinator) {
        withView {
            it.attachListener(parent.syncedEpgListener)
        }
        // fireUponSetting = true copies the parent's current state right away, not only on its
        // next change.
        parent.isExpanded.addOnPropertyChangedCallback(fireUponSetting = true) {
            viewModel.isExpanded.set(get())
        }
    }

    fun navigateToDetail(epg: Epg) {
        parent?.navigateToDetail(epg)
    }

    fun navigateToPlayer(channel: Channel) {
        parent?.openPlayer(channel)
    }

    fun navigateToPlayer(epg: Epg) {
        parent?.openPlayer(epg)
    }

    fun closePlayer() {
        parent?.closePlayer()
    }

    /**
     * Distance of offset past left, never negative: left 30, offset 100 gives 70; left 120 gives
     * 0.
     */
    fun calcOffset(left: Int, offset: Int) = max(offset - left, 0)

    fun onExpandClicked() {
        viewModel.isExpanded.set(!viewModel.isExpanded.get())
    }

    fun onDateSelected(date: DateEPG) {
        // Goes through the selectedDay setter, so dates outside the calendar are rejected and a
        // repeat tap on today scrolls to now.
        selectedDay = date.time
    }

    fun onPlayClicked() {
        // getOrNull gives null when currentItem is out of range, and then nothing happens.
        val epg = viewModel.items.getOrNull(viewModel.currentItem.get())?.item ?: return
        // Does nothing if the parent already has this programme.
        if (parent?.epg?.equals(epg) == true) return
        withView {
            it.unlock(epg.isLocked) {
                epg.channel?.let { epg.pairWithChannel(it) }
                when {
                    // A programme on air now opens its channel live. If it has no channel, the
                    // unlock block returns without navigating. Any other programme opens on its
                    // own.
                    epg.isNow -> navigateToPlayer(epg.channel ?: return@unlock)
                    else -> navigateToPlayer(epg)
                }
            }
        }
    }

    fun onEpgDetailClicked(epg: Epg) = withView { it.unlock(epg.isLocked) { navigateToDetail(epg) } }

    fun onEpgItemClicked(epg: Epg, line: Int, index: Int) = withView {
        it.unlock(epg.isLocked) {
            // line and index locate the tapped cell, so the view knows where to open the detail.
            it.openDetail(it.binding, line, index)
        }
    }

    fun tryAgain() {}

    fun showDay() {
        withView {
            when {
                dontCloseDetail.not() -> it.closeDetail(it.binding)
            }
            dontCloseDetail = false
        }
        // Captures the day for this load. If the user picks day A, then day B before A's data
        // arrives, A's result fails the check below and is dropped.
        val day = selectedDay
        // Each channel's fetch runs through flatMapSingle, so results may arrive in any order.
        // Channels with no programmes are filtered out, and an error from any one fetch ends the
        // whole load.
        attach(getChannels()
                .flattenAsFlowable { it }
                .flatMapSingle {
                    fetchEpgByChannelAndTime(it, day)
                }
                .filter {
                    it.second.isNotEmpty()
                }
                .toList()
                .map {
                    it.toMap()
                }
                .applyViewModel(viewModel)
                .subscribeSafe { data ->
                    if (day != selectedDay) return@subscribeSafe
                    viewModel.adapter.apply {
                        this.date = Calendar.getInstance()
                                .apply {
                                    timeInMillis = selectedDay
                                }
                        viewModel.adapter.data = data
                    }
                    withView { it.updateViewPosition() }
                })
    }

    /**
     * Cache key is channel id and day value, e.g. channel 5 and day 1000 give "5_1000". On a hit
     * the repository is not called. On a miss the repository result is stored under that key
     * before it is returned.
     */
    private fun fetchEpgByChannelAndTime(channel: Channel, date: Long): Single<Pair<Channel, List<Epg>>> {
        val id = "${channel.id}_${date}"
        return viewModel.epgs[id]?.let {
            Single.just(Pair(channel, it))
        } ?: run {
            epgRepo.getEpgForDay(date, channel)
                    .doOnSuccess {
                        viewModel.epgs[id] = it
                    }
                    .map {
                        Pair(channel, it)
                    }.toSingle()
        }
    }

    fun resetChannels() {
        viewModel.channels.clear()
        showDay()
    }

    /**
     * An empty channels list means "not loaded yet", so it is fetched and cached. Otherwise the
     * same mutable list is returned, not a copy.
     */
    private fun getChannels(): Single<List<Channel>> = viewModel.channels.let {
        when {
            viewModel.channels.isEmpty() -> {
                channelRepo.getAllChannels()
                        .toSingle()
                        .doOnSuccess { channels ->
                            viewModel.channels.clear()
                            viewModel.channels.addAll(channels)
                        }
            }
            else -> Single.just(viewModel.channels)
        }
    }

    override var dates: List<BaseCalendarRVItem>
        get() = viewModel.calendarItems
        set(value) = viewModel.calendarItems.update(value)
    override var selectedDay: Long
        get() = viewModel.selectedDay.get()
        set(value) = when (value in viewModel.calendarItems.map { it.item.time }) {
            true -> when ((viewModel.selectedDay.get() == value) && DateUtils.isToday(value)) {
                true -> withView { view!!.view!!.findViewById<EpgView>(R.id.epg_view).scrollToNow() }
                false -> viewModel.selectedDay.set(value)
            }
            false -> Timber.e("Selected day is not in list: $value")
        }
    override var overscrollDirection: OverscrollDirection
        get() = viewModel.overscrollDirection.get() ?: OverscrollDirection.UNDEFINED
        set(value) = viewModel.overscrollDirection.set(value)

    /**
     * Binds each page of [viewModel]'s detail pager to its layout, with the programme and this
     * presenter.
     */
    inner class EpgDetailItemBinding(viewModel: ViewModel) : OnItemBind<EpgDetailRVItem> {
        override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: EpgDetailRVItem) =
                item.bindWithPresenter(itemBinding, this@ObsoleteEpgPresenter)
    }

    /**
     * Binds each day of [viewModel]'s calendar to its layout (today has its own), with the date
     * and this presenter.
     */
    inner class CalendarItemBinding(viewModel: ViewModel) : OnItemBind<BaseCalendarRVItem> {
        override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: BaseCalendarRVItem) =
                item.bindWithPresenter(itemBinding, this@ObsoleteEpgPresenter)
    }

    inner class ViewModel : LoadingViewModel() {
        /**
         * Programme lists keyed as in fetchEpgByChannelAndTime. Entries are added on each cache
         * miss.
         */
        val epgs = mutableMapOf<String, List<Epg>>()
        /**
         * Channels in repository order. Empty means they must be fetched again, which is how
         * resetChannels and the sync handler force a refresh.
         */
        val channels = mutableListOf<Channel>()
        val adapter = EpgAdapter(this@ObsoleteEpgPresenter)
        val isDetailVisible = ObservableBoolean(false)
        val isExpanded = ObservableBoolean(false)
        /**
         * Index into items of the programme shown in the detail pager, read by onPlayClicked.
         */
        val currentItem = ObservableInt(0)
        val items = ObservableArrayList<EpgDetailRVItem>()
        val itemBinding: OnItemBind<EpgDetailRVItem> = EpgDetailItemBinding(this)
        val overscrollDirection = ObservableField(OverscrollDirection.UNDEFINED)

        /**
         * Starts at -1, meaning no day has been chosen yet. Only values present in calendarItems
         * are ever set, through the selectedDay setter.
         */
        val selectedDay = ObservableLong(-1)
        val calendarItems = DiffObservableList(BaseCalendarRVItem.callback)
        val calendarItemBinding: OnItemBind<BaseCalendarRVItem> = CalendarItemBinding(this)

        val selectedChannel = ObservableField<Channel>()
        val offset = ObservableInt()
    }
}

/*
 * Presents the list of recordings: it loads every recording from the repository, resolves each
 * poster address and diffs the result into the view model's observable list. Event-bus
 * subscriptions reload the list on recording updates and relevant finished syncs, and track which
 * recording matches the channel currently playing. Swipe buttons on each row hand the row's
 * recording to the detail or remove handlers, both routed through the view's unlock step. The view
 * model derives remaining storage hours and percent from the configured total minutes and the
 * summed lengths of the listed rows.
 */
package tv.melnolia.android.ui.recording

import android.content.Context
import android.databinding.Bindable
import android.databinding.ObservableField
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import me.tatarka.bindingcollectionadapter2.OnItemBind
import tv.melnolia.android.BR
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.base.SwipeHelper
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.android.util.MutableDiffObservableList
import tv.melnolia.android.util.RecordManager
import tv.melnolia.android.util.RecordingRVItem
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnListChangedCallback
import tv.melnolia.common.util.subscribeSafe
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToLong

class RecordingPresenter : BasePresenter<RecordingFragment, Coordinator, RecordingPresenter.ViewModel>(),
    SwipeHelper.SwipeHelperListener {
    @Inject
    lateinit var config: Config
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var recordRepo: RecordedRepository

    /**
     * Built lazily because it reads the lateinit injected context, which only exists after
     * injection. The buttons are added in a fixed order: detail first, then an unlabelled one that
     * calls onRemoveSwiped.
     */
    val callback by lazy {
        object : SwipeHelper(context, this) {
            override fun instantiateUnderlayButtons(underlayButtons: ArrayList<UnderlayButton>) {
                val detailColor by lazy { ContextCompat.getColor(context, R.color.colorAccent) }
                // Accent color blended 30% toward black.
                val recordExpiredColor by lazy { ColorUtils.blendARGB(ContextCompat.getColor(context, R.color.colorAccent), Color.BLACK, 0.3f) }

                underlayButtons.add(
                    UnderlayButton(
                        context,
                        context.getString(R.string.cell_swipe_detail),
                        0,
                        detailColor,
                        object : UnderlayButtonClickListener {
                            override fun onClick(pos: Int) {
                                // The adapter position indexes straight into viewModel.items, so
                                // the list and adapter must be in step. Only this button calls
                                // fetchBack to slide the row back.
                                onDetailClicked(viewModel.items[pos].item)
                                fetchBack(pos)
                            }
                        })
                )

                underlayButtons.add(
                    UnderlayButton(
                        context,
                        "",
                        0,
                        recordExpiredColor,
                        object : UnderlayButtonClickListener {
                            override fun onClick(pos: Int) {
                                onRemoveSwiped(viewModel.items[pos].item)
                            }
                        })
                )
            }
        }
    }

    /**
     * The update callback toggles membership by id. A recording already listed is removed, and one
     * not found is appended as a new row.
     */
    internal val manager: RecordManager by lazy {
        val resources = context.resources
        RecordManager(model, rxBus, resources, viewCallback = { block -> withView { block(it) } })
                .updateCallback { item, _ ->
                    val idx = viewModel.items.indexOfFirst { it.item.id == item.id }
                    if (idx != -1) {
                        remove(idx)
                    } else {
                        viewModel.items.add(RecordingRVItem(item))
                    }
                }
    }

    override fun onCreateViewModel() = ViewModel()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Capacity is summed from the rows, so any list change must refresh both capacity
        // bindings.
        viewModel.items.addOnListChangedCallback {
            viewModel.notifyPropertyChanged(BR.remainingCapacity)
            viewModel.notifyPropertyChanged(BR.remainingCapacityPerc)
        }
        rxBus.register(RecordedUpdateEvent::class)
            .subscribeSafe {
                update()
            }
            .attach()

        rxBus.register(ChannelChangedEvent::class)
            .subscribeSafe { event ->
                var hasChanged = false
                // Without a current EPG entry, hasChanged stays false and the opened recording is
                // cleared.
                if (event.channel?.currentEpg != null) {
                    viewModel.items.forEach {
                        // Matches on the broadcast id. If several rows match, the last one wins.
                        if (it.item.id_broadcast == event.channel?.currentEpg?.id) {
                            viewModel.openedRecord.set(it.item)
                            hasChanged = true
                        }
                    }
                }
                if (!hasChanged)
                    viewModel.openedRecord.set(null)
            }
            .attach()
        rxBus.register(SyncFinishedEvent::class)
            .subscribeSafe { event ->
                if (event.type == Synchronization.RET_SYNC_SUCCESS && (event.hasChannelsSettingsChanged || event.hasRecordedChanged)) {
                    update()
                    viewModel.notifyPropertyChanged(BR.remainingCapacity)
                    viewModel.notifyPropertyChanged(BR.remainingCapacityPerc)
                }
            }
            .attach()
        // Initial load. Later reloads come from the bus events above.
        update()
    }

    /**
     * Every position reports as recorded for the swipe helper, and moves are ignored.
     */
    override fun isRecorded(pos: Int) = true

    override fun onItemMove(from: Int, to: Int) {}

    fun onRecordClicked(recorded: Recorded) {
        val isActive = viewModel.openedRecord.get()?.id == recorded.id
        // Clicking the recording that is already open does nothing.
        if (isActive) return

        // Rows whose recording is not yet recorded are not opened. openedRecord is set only once
        // the unlock callback runs.
        if (recorded.isRecorded) {
            withView {
                it.unlock(isLocked = recorded.locked, callback = {
                    parent?.openPlayer(recorded)
                    viewModel.openedRecord.set(recorded)
                })
            }
        }
    }

    fun onDetailClicked(recorded: Recorded) {
        withView { it.unlock(isLocked = recorded.locked, callback = detailUnlockAction(this@RecordingPresenter, recorded)) }
    }

    fun onRemoveSwiped(recorded: Recorded) {
        withView { it.unlock(isLocked = recorded.locked, callback = removeUnlockAction(this@RecordingPresenter, recorded)) }
    }

    private fun remove(position: Int) {
        viewModel.items.removeAt(position)
    }

    internal fun fetchBack(position: Int) {
        withView { it.returnItem(position) }
    }

    /**
     * Loads all records, maps each one and collects them into a list. That list is then diffed
     * into items, so unchanged rows keep their identity.
     */
    fun update() {
        recordRepo.getAllRecords()
            .flattenAsFlowable { list -> list }
            .map {
                // Addresses already starting with "http" are kept. Anything else is treated as
                // relative and gets config.imageServer prepended.
                it.poster_address = if (it.poster.startsWith("http")) it.poster else config.imageServer + it.poster
                // Every loaded recording is flagged toDelete.
                it.toDelete = true
                it
            }
            .map { RecordingRVItem(it) }
            .toList()
            .applyViewModel(viewModel)
            .subscribeSafe {
                viewModel.items.update(it)
            }
    }

    fun saveLastRecordingVisiblePosition(position: Int) {
        // Persisted in config, so the scroll position outlives this presenter.
        config.lastRecordingVisiblePosition = position
    }

    fun getLastRecordingVisiblePosition() = config.lastRecordingVisiblePosition

    fun onConfigurationChanged() {
        // Both getters read config live, so a rotation only needs a re-notify.
        viewModel.notifyPropertyChanged(BR.tablet)
        viewModel.notifyPropertyChanged(BR.landscape)
    }

    inner class ViewModel : LoadingViewModel() {
        /**
         * Diffed with RecordingRVItem.callback when update() replaces the contents.
         */
        val items = MutableDiffObservableList(RecordingRVItem.callback)
        val itemBinding: OnItemBind<RecordingRVItem> = newItemBinding<RecordingRVItem>(this@ViewModel)
        val openedRecord = ObservableField<Recorded?>()

        @Bindable
        fun isLandscape() = config.isLandscape

        @Bindable
        fun isTablet() = config.isTablet

        private val availableHours: Long
            get() = TimeUnit.MINUTES.toHours(config.pvrTotalMinutes.toLong())

        private val usedHours: Long
            get() = TimeUnit.MILLISECONDS.toHours(items.fold(0L) { sum, it -> sum + it.item.lengthMillis })

        @Bindable
        fun getRemainingCapacity() = if (availableHours > 0) availableHours - usedHours else 0L

        @Bindable
        fun getRemainingCapacityPerc() = (getRemainingCapacity() * 1f / availableHours * 100f).run { if (this > 0) roundToLong() else 0L }
    }
}

/*
 * Coordinates the home screen by turning flags in the nested ViewModel into calls on the activity,
 * through property-changed callbacks. Channels, EPG entries, search results and recordings all
 * lead to the player. Search results and recordings are first looked up through the repositories
 * and then reach openPlayer(Epg). A sync runs at once and then every four minutes, and
 * sync-finished events send the user to the splash or login screen. The connectivity flag decides
 * whether the player may open, and firstVisibleChild holds the scroll row that the EPG grid and
 * the live list both write.
 */
package tv.melnolia.android.ui.home

import android.content.Context
import android.content.res.Configuration
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.math.roundToInt
import tv.melnolia.android.R
import tv.melnolia.android.model.sync.SyncManager
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.android.ui.splash.SplashActivity
import tv.melnolia.android.util.findFirstVisibleChildPosition
import tv.melnolia.android.util.isTablet
import tv.melnolia.common.data.database.AppDatabase
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.EpgRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.SearchSimilarEpg
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.NewConfiguration
import tv.melnolia.common.model.rxbus.PlayerExpandedEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.applySchedulers
import tv.melnolia.common.util.or
import tv.melnolia.common.util.subscribeSafe
import timber.log.Timber
import java.util.concurrent.TimeUnit

class HomePresenter : BasePresenter<HomeActivity, Any, HomePresenter.ViewModel>(), SyncedCoordinator {

    @Inject lateinit var context: Context
    @Inject lateinit var syncManager: SyncManager
    @Inject lateinit var config: Config
    @Inject lateinit var epgRepo: EpgRepository
    @Inject lateinit var channelRepo: ChannelRepository
    @Inject lateinit var database: AppDatabase

    /**
     * Binding state for the layout; several fields are also exposed through the SyncedCoordinator
     * overrides below, so changes from either side reach the same observables.
     */
    inner class ViewModel : LoadingViewModel() {

        val isPlayerVisible = ObservableBoolean(false)
        val isPortrait = ObservableBoolean(true)
        val isPlayerExpanded = ObservableBoolean(false)
        val isExpanded = ObservableBoolean(false)
        val isDetail = ObservableBoolean(false)
        val epg = ObservableField<Epg>()
        val lastTab = ObservableInt(-1)
        val isInternetConnected = ObservableBoolean(true)
        val showDetailOverVideo = ObservableBoolean(false)
    }

    /**
     * Lazy because property initializers run before the lateinit context is injected, so the
     * dimension is read on first scroll instead.
     */
    private val lineHeight by lazy {
        context.resources.getDimensionPixelSize(R.dimen.epg_grid_height)
    }

    /**
     * A zero is ignored, so scrolling back to the top keeps the last non-zero row. With a row
     * height of 100 px, an EPG offset y = 250 gives 2.5, which rounds to row 3.
     */
    override var firstVisibleChild: Int = 0
        set(value) {
            if (value == 0) return
            field = value
        }

    // Converts the vertical scroll offset of the EPG grid into a row index
    override val syncedEpgListener = { _: Int, y: Int ->
        firstVisibleChild = (y * 1.0f / lineHeight).roundToInt()
    }

    /**
     * The live list reports its first visible adapter position directly, with no conversion from
     * pixels.
     */
    override val syncedLiveListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            firstVisibleChild = recyclerView.findFirstVisibleChildPosition()
        }
    }

    /**
     * -1 means no detail is shown; checkCorrectDetail treats any value of 0 or below as none.
     */
    override var detailBroadcastId: Long = -1

    /**
     * Backed by the view model so that bound views see every assignment made through the
     * coordinator interface.
     */
    override var epg
        get() = viewModel.epg.get()
        set(value) = viewModel.epg.set(value)

    override var isPlayerExpanded
        get() = viewModel.isPlayerExpanded.get()
        set(value) = viewModel.isPlayerExpanded.set(value)

    override val isPlayerVisible
        get() = viewModel.isPlayerVisible

    override val isExpanded: ObservableBoolean
        get() = viewModel.isExpanded

    override val showDetailOverVideo: ObservableBoolean
        get() = viewModel.showDetailOverVideo

    override fun onCreateViewModel() = ViewModel()

    /**
     * The expansion callbacks are registered only on tablets, and player expansion is also posted
     * on the bus so other screens can react. The visibility callback applies on every device.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        val resources = context.resources
        if (resources.isTablet) {
            viewModel.isPlayerExpanded.addOnPropertyChangedCallback {
                val isExpanded = get()
                withView { it.handlePlayerExpansion(isExpanded) }
                rxBus.post(PlayerExpandedEvent(isExpanded))
            }
            viewModel.isExpanded.addOnPropertyChangedCallback {
                val isExpanded = get()
                withView { it.handleExpansion(isExpanded) }
            }
        }

        viewModel.isPlayerVisible.addOnPropertyChangedCallback {
            val isVisible = get()
            withView { it.handlePlayerState(isVisible) }
        }

        // Clears Glide's disk cache inside the callable, then clears the memory cache once the
        // callable has emitted.
        Observable.fromCallable { Glide.get(context).clearDiskCache() }.subscribeSafe {
            Glide.get(context).clearMemory()
        }

        // The stored connectivity flag is what both openPlayer(Channel) and openPlayer(Epg) check
        // before showing the player.
        ReactiveNetwork.observeInternetConnectivity()
                .applySchedulers()
                .subscribeSafe {
                    viewModel.isInternetConnected.set(it)
                }
                .attach()

        startPeriodicalSync()
        rxBus.register(SyncFinishedEvent::class)
                .subscribe({ e ->
                    if (e.type == Synchronization.RET_SYNC_ERROR_RESPOSNE) {
                        // An error response restarts from the splash screen with the event's
                        // message, or an empty string when the message is null, and closes this
                        // activity.
                        withView {
                            SplashActivity.start(it, e.message ?: "")
                            it.finish()
                        }
                    } else if (e.type == Synchronization.RET_SYNC_USER_LOGOUT) {
                        // A logout result from the sync clears the local session, as logoutUser
                        // shows.
                        logoutUser()
                    }
                }, { })
                .attach()
    }

    private fun startPeriodicalSync() {
        // startWith(0) fires the first sync immediately, so syncs run at 0, 4, 8 minutes and so
        // on, until the subscription is disposed.
        Observable.interval(4, TimeUnit.MINUTES).startWith(0)
                .subscribeSafe {
                    syncManager.startSyncImmediately()
                }
                .attach()
    }

    /**
     * The config logout and the clearing of all tables run in one Completable before LoginActivity
     * starts, so the login screen only appears after both have finished without error.
     */
    private fun logoutUser() {
        Completable.fromCallable {
            config.logout()
            database.clearAllTables()
        }.subscribeSafe {
            withView {
                LoginActivity.start(it)
                it.finish()
            }
        }
    }

    fun resetShowDetailOverVideo() {
        viewModel.showDetailOverVideo.set(false)
    }

    /**
     * The detail-over-video flag is reset on every configuration change, but only a non-null
     * configuration is posted on the bus.
     */
    fun postNewConfiguration(newConfig: Configuration?) {
        resetShowDetailOverVideo()
        if (newConfig != null) {
            rxBus.post(NewConfiguration(newConfig))
        }
    }

    /**
     * When offline, the player is closed and a dialog is shown instead. On tablets, the channel's
     * current programme also opens in detail when it has one.
     */
    override fun openPlayer(channel: Channel) {
        if (!viewModel.isInternetConnected.get()) {
            closePlayer()
            withView {
                it.failureDialog(R.string.osd_stream_cannot_play)
            }
            return
        }
        viewModel.isPlayerVisible.set(true)
        withView {
            it.playerFragment?.navigateToPlayer(channel, true) or { Timber.e("Failed to start") }
            if (it.isTablet()) {
                val channelEpg = channel.currentEpg ?: return@withView
                it.navigateToDetail(channelEpg)
            }
        }
    }

    /**
     * The EPG is paired with its own channel before playing; with no channel, nothing is navigated
     * even though the player is marked visible.
     */
    override fun openPlayer(epg: Epg) {
        if (!viewModel.isInternetConnected.get()) {
            closePlayer()
            withView {
                it.failureDialog(R.string.osd_stream_cannot_play)
            }
            return
        }
        resetShowDetailOverVideo()
        viewModel.isPlayerVisible.set(true)
        withView {
            val channel = epg.channel ?: return@withView
            epg.pairWithChannel(channel)
            it.playerFragment?.navigateToPlayer(epg.channel ?: return@withView, epg.isNow) ?:
                    Timber.e("Failed to start")

            if (it.isTablet()) {
                it.navigateToDetail(epg)
            }
        }
    }

    /**
     * A failed lookup shows the e00 snackbar and completion shows e12; an emitted EPG goes on to
     * openPlayer(Epg).
     */
    override fun openPlayer(epg: SearchSimilarEpg) {
        epgRepo.getPairedEpg(epg.id, epg.channelId)
                .doOnError {
                    withView { it.snackbar(R.string.e00) }
                }
                .doOnComplete {
                    withView { it.snackbar(R.string.e12) }
                }
                .subscribeSafe {
                    openPlayer(it)
                }
    }

    /**
     * A recording found in the EPG is tagged CAME_FROM_RECORDS; on completion an EPG is built from
     * the recording itself instead.
     */
    override fun openPlayer(recorded: Recorded) {
        epgRepo.getPairedEpg(recorded.id_broadcast, recorded.id_channel)
                .doOnError {
                    withView { it.snackbar(R.string.e00) }
                }
                .doOnComplete {
                    createEpgFromRecorded(recorded)
                }
                .subscribeSafe {
                    it.cameFromType = Epg.CAME_FROM_RECORDS
                    openPlayer(it)
                }
    }

    /**
     * The lambda that receives a channel pairs the EPG with it. The other non-empty lambda falls
     * back to a Channel built from the recorded channel id and an empty name. Both tag the EPG as
     * coming from records and open it.
     */
    private fun createEpgFromRecorded(recorded: Recorded) {
        val newEpg = recorded.toEpg()
        channelRepo
                .getMaybeChannelById(recorded.id_channel)
                .subscribeSafe(
                        {
                            newEpg.pairWithChannel(Channel(recorded.id_channel, ""))
                            newEpg.cameFromType = Epg.CAME_FROM_RECORDS
                            openPlayer(newEpg)
                        },
                        {},
                        {
                            newEpg.pairWithChannel(it)
                            newEpg.cameFromType = Epg.CAME_FROM_RECORDS
                            openPlayer(newEpg)
                        }
                )
    }

    /**
     * Looper.isCurrentThread needs API 23 (M). On older devices, or off the main thread, the
     * update is posted to the main looper with a delay of 1000 ms.
     */
    override fun updatePlayerIfPlayingLive(it: Channel) {
        withView { view ->
            val mainLooper = Looper.getMainLooper()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mainLooper.isCurrentThread) {
                view.playerFragment?.updatePlayerIfPlayingLive(it)
            } else {
                Handler(mainLooper).postDelayed({
                    view.playerFragment?.updatePlayerIfPlayingLive(it)
                }, 1000)
            }
        }
    }

    /**
     * Hides the player, drops the fullscreen override and collapses the expanded player. Posting
     * ChannelChangedEvent(null) announces that no channel is playing.
     */
    override fun closePlayer() {
        viewModel.isPlayerVisible.set(false)
        withView {
            it.playerFragment?.stop() or { Timber.e("Failed to stop") }
            it.playerFragment?.overrideFullscreen = false
            if (isPlayerExpanded) {
                isPlayerExpanded = false
            }
            it.playerFragment?.stop() or { Timber.e("Failed to stop") }
        }
        rxBus.post(ChannelChangedEvent(null))
    }

    override fun navigateToDetail(epg: Epg) {
        withView {
            it.navigateToDetail(epg)
        }
    }

    /**
     * Loads the EPG entry by id and pairs it with the first channel listed for epg_id, also
     * copying that channel's id into the search result. The detail screen always opens, while
     * playback only starts in the case checked below.
     */
    override fun navigateToDetail(gEpg: SearchSimilarEpg) {
        epgRepo.getEpgById(gEpg.id)
                .map {
                    val channels = channelRepo.getChannelsByEpgId(gEpg.epg_id.toLong())
                    if (!channels.isEmpty()) {
                        val channel = channels[0]
                        it.pairWithChannel(channel, false)
                        gEpg.channelId = channel.id
                    }
                    it
                }
                // A result missing from the local EPG completes empty: its error snackbar.
                .subscribeSafe(onComplete = { withView { it.snackbar(R.string.e12) } }) {
                    // endTimestamp is in seconds, so the current time is divided by 1000. For
                    // example, an end of 1000 with the clock at 1200 s counts as finished, and
                    // with a total_count of 1 that broadcast starts playing.
                    val isFinishedBroadcast = gEpg.endTimestamp < System.currentTimeMillis() / 1000
                    if (gEpg.total_count == 1 && isFinishedBroadcast && it != null) {
                        openPlayer(it)
                    }
                    withView {
                        it.navigateToDetail(gEpg)
                    }
                }
    }

    override fun navigateToDetail(recorded: Recorded) {
        withView {
            it.navigateToDetail(recorded)
        }
    }

    /**
     * Does nothing when no EPG is selected.
     */
    fun onDetailClicked() {
        val epg = viewModel.epg.get() ?: return
        navigateToDetail(epg)
    }

    fun onDetailBackClicked() {
        withView {
            it.onBackPressed()
        }
    }

    /**
     * Only when the player is visible with a positive broadcast id does it load that entry. It
     * opens the entry in detail when no detail is shown or the detail shows a different broadcast.
     */
    fun checkCorrectDetail() {
        val broadcastId = playerBroadcastId.get()

        if (isPlayerVisible.get() && broadcastId > 0) {
            epgRepo.getEpgById(broadcastId).subscribeSafe { epg ->
                if (detailBroadcastId <= 0 || detailBroadcastId != epg.id) {
                    navigateToDetail(epg)
                }
            }
        }
    }
}

/*
 * Runs the player screen. It keeps one Loader in the view model for the current channel (live,
 * timeshift, archive, or an empty Dummy) and starts ExoManager playback when that loader's stream
 * listener delivers a stream. Every play method disassembles the old loader before installing a
 * new one, so only one loader requests streams at a time. The `channel` property is the shared
 * state: each assignment updates the loader and the UI, and previous/next navigation works by
 * assigning a channel and then choosing a play method. The presenter also fills the bottom panel,
 * refreshes its progress every 10 seconds, and builds the video and audio menus after each new
 * stream.
 */
package tv.melnolia.android.ui.player

import android.content.Context
import android.content.res.Configuration
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle

import com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO
import com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.TrackGroupArray

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.HomePresenter
import tv.melnolia.android.util.RecordManager
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.EpgRepository
import tv.melnolia.common.data.repository.PlaybackRepository
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.Stream
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.NewConfiguration
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.player.delegates.Loader
import tv.melnolia.common.player.delegates.Loader.Archive
import tv.melnolia.common.player.delegates.Loader.Dummy
import tv.melnolia.common.player.delegates.Loader.Live
import tv.melnolia.common.player.delegates.LoaderDelegate.DSL
import tv.melnolia.common.player.delegates.LoaderDelegate.LoaderType
import tv.melnolia.common.player.exo.ExoManager
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

class PlayerPresenter : BasePresenter<PlayerFragment, HomePresenter, PlayerPresenter.ViewModel>(), PlayerInterface {

    @Inject lateinit var channelRepo: ChannelRepository
    @Inject lateinit var epgRepo: EpgRepository
    @Inject lateinit var recordedRepo: RecordedRepository
    @Inject lateinit var config: Config
    @Inject lateinit var context: Context

    /**
     * Set by onResume and onPause; while false, the isCasting setter ignores writes.
     */
    private var isResumed: Boolean = false
    /**
     * Set to true by resetStates when a stream starts and cleared by onTracksChanged, so track
     * menus are built only once per stream.
     */
    private var newStream: Boolean = false

    override val playingType: LoaderType get() = viewModel.loader.playingType
    override fun isLive(): Boolean = viewModel.loader.playingType == LoaderType.LIVE
    override fun isTimeshift(): Boolean = viewModel.loader.playingType == LoaderType.TIMESHIFT
    override fun isArchive(): Boolean = viewModel.loader.playingType == LoaderType.ARCHIVE

    /**
     * Every write is forwarded to the player delegate, even when the value is unchanged.
     */
    var isDetailVisible: Boolean = false
        set(value) {
            field = value
            playerManager.exoHandler.delegate.isDetailVisible(value)
        }

    @Inject lateinit var playbackRepo: PlaybackRepository

    /**
     * Created on first access with the injected context, so it must not be touched before
     * injection.
     */
    internal val playerManager by lazy { ExoManager(context) }
    internal val playerHandler by lazy { playerManager.exoHandler }

    /**
     * Assigned only in onCreate; calling onRecordedClick before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recordManager: RecordManager

    override fun onCreateViewModel(): ViewModel = ViewModel()

    protected override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Runs the same steps as the `channel` setter for channels set through the view model. A
        // null value is ignored, and ChannelChangedEvent is posted only while something is already
        // playing.
        viewModel.channel.addOnPropertyChangedCallback(fireUponSetting = true) {
            val channel = get() ?: return@addOnPropertyChangedCallback
            viewModel.loader.update(channel)
            channel.currentEpg?.let {
                updateUI(it)
                if (playerHandler.isPlaying) {
                    rxBus.post(ChannelChangedEvent(viewModel.channel.get()))
                }
            }
        }

        // Only archive playback refreshes the panel when going fullscreen; live and timeshift
        // panels are loaded elsewhere.
        viewModel.isFullscreen.addOnPropertyChangedCallback(fireUponSetting = true) {
            if (get() && isArchive()) {
                loadBottomPanelItems()
            }
        }

        viewModel.isExpanded.addOnPropertyChangedCallback {
            parent?.isPlayerExpanded = get()
        }

        // A BehindLiveWindowException means playback fell behind the live window, so the loader
        // restarts the stream. Every other error is reported to the loader instead.
        playerManager.setOnErrorListener { error ->
            error?.printStackTrace()

            if (error?.cause is BehindLiveWindowException) {
                restart()
            } else {
                viewModel.loader.notifyStreamError()
            }
        }

        rxBus.register(NewConfiguration::class)
                .subscribeSafe(onNext = {
                    withView { view -> view.setOrientation(it.newConfiguration.orientation) }
                    playerHandler.isPortrait = it.newConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT
                })
                .attach()

        // Assigning through the setter pushes the initial state to the player delegate.
        isDetailVisible = false
        // When a programme's record state changes, it is paired with the current channel. The
        // channel is then assigned to itself so the setter runs again and refreshes the loader and
        // UI.
        recordManager = RecordManager(model, rxBus, context.resources, this::withView)
                .updateCallback { _, epg ->
                    if (epg != null) {
                        epg.pairWithChannel(channel)
                        channel = channel
                    }
                }

        // After a sync, the panel and the loader are rebuilt from the current channel so they
        // reflect the new data.
        rxBus.register(SyncFinishedEvent::class)
                .subscribeSafe(onNext = {
                    loadBottomPanelItems()
                    viewModel.loader.update(channel)
                })
                .attach()
    }

    override fun onParentSet(parent: HomePresenter) {
        super.onParentSet(parent)

        parent.viewModel?.isDetail?.addOnPropertyChangedCallback {
            isDetailVisible = get()
        }
        // Copies the current value at once rather than waiting for the first change. It requires
        // parent.viewModel to be non-null, or `!!` throws.
        this.isDetailVisible = parent.viewModel!!.isDetail.get()

        parent.viewModel?.isPlayerVisible?.addOnPropertyChangedCallback {
            // Tells the loader whether the player is visible each time the parent's flag changes.
            viewModel.loader.playerVisible = parent.viewModel!!.isPlayerVisible.get()
        }
    }

    override fun playLive() {
        Timber.i("Playing Live (${channel.name})")

        viewModel.loader.disassemble()
        // The DSL block runs initialize with the default withOverlap of true and the LIVE type.
        viewModel.loader = Live(false) { initialize(this, playingType = LoaderType.LIVE) }
    }

    override fun playTimeShift(start: Long, withOverlap: Boolean) {
        Timber.i("Playing TimeShift (${channel.name}; ${channel.currentEpg?.name})")

        viewModel.loader.disassemble()
        // The requested start goes into the loader's offset. Whether the overlap is added depends
        // on withOverlap.
        viewModel.loader = Archive(false) {
            offset = start
            initialize(this, withOverlap, LoaderType.TIMESHIFT)
        }
    }

    override fun playArchive() {
        Timber.i("Playing Archive (${channel.name}; ${channel.currentEpg?.name})")

        viewModel.loader.disassemble()
        // Archive uses the default withOverlap, so the start position is shifted by the stream's
        // overlapPre.
        viewModel.loader = Archive(false) { initialize(this, playingType = LoaderType.ARCHIVE) }
    }

    /**
     * Every assignment, including of the same object, updates the loader and the UI;
     * ChannelChangedEvent is posted only while playing.
     */
    override var channel: Channel = Channel()
        set(value) {
            field = value
            viewModel.loader.update(value)

            value.currentEpg?.let {
                updateUI(it)
                if (playerHandler.isPlaying) {
                    rxBus.post(ChannelChangedEvent(value))
                }
            }
        }

    /**
     * Backed by the observable, so a write also fires the fullscreen callback registered in
     * onCreate.
     */
    override var isFullscreen: Boolean
        get() = viewModel.isFullscreen.get()
        set(value) { viewModel.isFullscreen.set(value) }

    override var isExpanded: Boolean
        get() = parent?.isPlayerExpanded == true
        set(value) { parent?.let { it.isPlayerExpanded = value } }

    override var isCasting: Boolean
        get() = playerManager.isCasting
        set(value) {
            // Writes are dropped while paused, so casting changes take effect only between
            // onResume and onPause.
            if (isResumed) {
                playerManager.isCasting = value
            }
        }

    override fun playPrevArchive(epg: Epg) {
        // The source list depends on where the current programme came from. With no current
        // programme, -1 selects the schedule branch.
        val cameFromType = channel.currentEpg?.cameFromType ?: -1

        if (cameFromType == Epg.CAME_FROM_EPISODES) {
            epgRepo.getScheduledEpgsForBroadcastId(epg.id)
                    .flattenAsFlowable { it }
                    .toList()
                    .subscribeSafe(onNext = {
                        findPrevItem(it, epg)
                    })
        } else if (cameFromType == Epg.CAME_FROM_RECORDS) {
            recordedRepo.getAllRecords()
                    .flattenAsFlowable { it }
                    .map {
                        // Each record becomes an Epg paired with its channel. A record whose
                        // channel is not found stays unpaired and cannot match in findPrevItem
                        // unless the searched programme also has no channel.
                        it.toEpg().apply { channelRepo.getChannelById(it.id_channel)?.let { this.pairWithChannel(it) } }
                    }
                    .toList()
                    .subscribeSafe(onNext = {
                        findPrevItem(it, epg)
                    })
        } else {
            // The previous programme is paired with a copy of the channel, so the old channel
            // object keeps its programme. The copy is then assigned to trigger the setter before
            // archive playback starts.
            epgRepo.getPrevEpg(epg)
                    .subscribeSafe(onNext = {
                        val channelCopy = channel.copy()
                        it.pairWithChannel(channelCopy, false)
                        channel = channelCopy
                        playArchive()
                    })
        }
    }

    /**
     * Finds the first item with the same programme id and channel id, then plays the item before
     * it. For example, in [A, B, C], finding B at index 1 plays A. A match at index 0 or no match
     * (-1) plays nothing.
     */
    private fun findPrevItem(epgList: List<Epg>, epgToFind: Epg) {
        var position = -1
        // This is the last index; for an empty list the range 0..-1 is empty and the loop does not
        // run.
        val size = epgList.size - 1
        for (i in 0..size) {
            if (epgList[i].id == epgToFind.id && epgList[i].channel?.id == epgToFind.channel?.id) {
                position = i
                break
            }
        }

        if (position > 0) {
            epgList[position - 1].apply {
                // Carries over the source type so the next previous/next step searches the same
                // list.
                this.cameFromType = epgToFind.cameFromType
                this.channel?.let { this@PlayerPresenter.channel = it }

                // A programme on air now plays as timeshift from its start without overlap. An
                // archived or recorded one plays as archive, and any other programme is skipped.
                if (this.isNow) {
                    playTimeShift(0, false)
                } else if (this.isInArchive || this.isRecorded) {
                    playArchive()
                }
            }
        }
    }

    override fun playNextArchive(epg: Epg) {
        val cameFromType = channel.currentEpg?.cameFromType ?: -1

        // Uses the same three sources as playPrevArchive, chosen by the current programme's
        // cameFromType.
        if (cameFromType == Epg.CAME_FROM_EPISODES) {
            epgRepo.getScheduledEpgsForBroadcastId(epg.id)
                    .flattenAsFlowable { it }
                    .toList()
                    .subscribeSafe(onNext = {
                        findNextItem(it, epg)
                    })
        } else if (cameFromType == Epg.CAME_FROM_RECORDS) {
            recordedRepo.getAllRecords()
                    .flattenAsFlowable { it }
                    .map {
                        it.toEpg().apply {
                            channelRepo.getChannelById(it.id_channel)?.let {
                                this.pairWithChannel(it)
                            }
                        }
                    }
                    .toList()
                    .subscribeSafe(onNext = {
                        findNextItem(it, epg)
                    })
        } else {
            // In the schedule branch, the mode follows the clock, in seconds, with strict bounds.
            // For start 1000 and end 2000, now 1500 plays timeshift, while now 2000 plays archive.
            epgRepo.getNextEpg(epg)
                    .subscribeSafe(onNext = {
                        val channelCopy = channel.copy()
                        it.pairWithChannel(channelCopy, false)
                        channel = channelCopy

                        val curTime = System.currentTimeMillis() / 1000
                        if (curTime > it.startTimestamp && curTime < it.endTimestamp) {
                            playTimeShift(0, false)
                        } else {
                            playArchive()
                        }
                    })
        }
    }

    /**
     * Mirrors findPrevItem but steps forward. In [A, B, C], finding B gives 1 + 1 = 2, so C plays.
     */
    private fun findNextItem(epgList: List<Epg>, epgToFind: Epg) {
        var position = -1
        val size = epgList.size - 1
        for (i in 0..size) {
            if (epgList[i].id == epgToFind.id && epgList[i].channel?.id == epgToFind.channel?.id) {
                position = i
                break
            }
        }
        position += 1
        // When the match is the last item, or there is no match, nothing plays.
        if (position > 0 && position <= epgList.size - 1) {
            epgList[position].apply {
                this.cameFromType = epgToFind.cameFromType
                this.channel?.let { this@PlayerPresenter.channel = it }

                if (this.isNow) {
                    playTimeShift(0, false)
                } else if (this.isInArchive || this.isRecorded) {
                    playArchive()
                }
            }
        }
    }

    /**
     * Only a programme with a channel is taken. It inherits the current source type, and assigning
     * the channel updates the loader without starting a new play method.
     */
    override fun setNewEpg(clickedEpg: Epg) {
        clickedEpg.channel?.let { newChannel ->
            clickedEpg.cameFromType = channel.currentEpg?.cameFromType ?: -1
            clickedEpg.pairWithChannel(newChannel, false)
            channel = newChannel
        }
    }

    /**
     * Read by the progress updater; it stays null until setAdapter is called.
     */
    private var bottomPanelAdapter: BottomPlayerPanelAdapter? = null

    override fun setAdapter(adapter: BottomPlayerPanelAdapter) {
        bottomPanelAdapter = adapter
    }

    override fun loadBottomPanelItems() {
        // Live and timeshift show every channel with its current programme. Archive shows a list
        // chosen by the current programme's source, and any other playing type loads nothing.
        if (isLive() || isTimeshift()) {
            channelRepo.getAllChannels()
                    .flattenAsFlowable { it }
                    .flatMapMaybe { channel -> epgRepo.getCurrentEpg(channel).map { it.apply { it.pairWithChannel(channel) } } }
                    .map {
                        it.apply { cameFromType = Epg.CAME_FROM_LIVE }.channel
                    }
                    .filter { it != null }
                    .toList()
                    .subscribeSafe(onNext = {
                        showBottomItems(it, true, true)

                        if (!isLive()) {
                            isTimeshift()
                        }
                    })
        } else if (isArchive()) {
            channel.currentEpg?.let { currentEpg ->
                if (currentEpg.cameFromType == Epg.CAME_FROM_EPISODES) {
                    // Episodes are not paired here; a null channel is filtered out before showing.
                    epgRepo.getScheduledEpgsForBroadcastId(currentEpg.id)
                            .flattenAsFlowable { it }
                            .map {
                                it.channel
                            }
                            .filter {
                                it != null
                            }
                            .toList()
                            .subscribeSafe(onNext = { showBottomItems(it, false, true) })
                } else if (currentEpg.cameFromType == Epg.CAME_FROM_RECORDS) {
                    // Records whose channel is not found leave a null channel in the list.
                    // showBottomItems drops it.
                    recordedRepo.getAllRecords()
                            .flattenAsFlowable { it }
                            .map {
                                it.toEpg().apply {
                                    channelRepo.getChannelById(it.id_channel)?.let {
                                        this.pairWithChannel(it)
                                    }

                                    this.cameFromType = Epg.CAME_FROM_RECORDS
                                }.channel
                            }
                            .toList()
                            .subscribeSafe(onNext = { showBottomItems(it, false, true) })
                } else {
                    // Each programme gets its own copy of the channel, so every row keeps its own
                    // programme and the playing channel itself is not re-paired.
                    epgRepo.getAllEpgsForChannel(currentEpg.epg_id.toInt())
                            .flattenAsFlowable { it }
                            .map {
                                val epg = it.apply { this.pairWithChannel(this@PlayerPresenter.channel.copy()) }

                                epg.channel
                            }
                            .toList()
                            .subscribeSafe(onNext = { showBottomItems(it, false, true) })
                }
            }
        }
    }

    /**
     * Holds the single progress ticker; each start disposes the previous one.
     */
    private var timeDisposable: Disposable? = null

    private fun showBottomItems(channels: List<Channel?>, isLive: Boolean = false, scrollToCurrentEpg: Boolean = true) {
        // Nulls are removed before the delegate sees the list, and the ticker restarts so new
        // items get progress updates.
        playerHandler.delegate.showBottomItems(channels.filterNotNull(), isLive, scrollToCurrentEpg)
        startProgressUpdater()
    }

    override fun onBottomItemClicked(clickedEpg: Epg) {
        val currEpg = channel.currentEpg

        // Clicking the programme that is already playing on the same channel does nothing. The
        // same programme id on another channel still passes this check.
        if (currEpg == null || currEpg.id != clickedEpg.id || channel.id != clickedEpg.channelId) {
            // Future programmes, and programmes that are neither archived, recorded nor on air,
            // are ignored.
            if (clickedEpg.isFuture) return
            if (!clickedEpg.isInArchive && !clickedEpg.isRecorded && !clickedEpg.isNow) return

            withView(BottomItemClickHandler(this, clickedEpg))
        }
    }

    private fun stopProgressUpdater() {
        timeDisposable?.dispose()
    }

    /**
     * Set inside the ticker's map step and read and cleared in onNext, so a re-pairing on one tick
     * triggers one dataset reset.
     */
    private var resetAdapterData = false

    private fun startProgressUpdater() {
        timeDisposable?.dispose()

        // Emits 0 at once and then every 10 seconds, so progress is refreshed as soon as the
        // ticker starts.
        timeDisposable = Observable.interval(10, TimeUnit.SECONDS)
                .startWith(0L)
                .map {
                    val channelDataset = bottomPanelAdapter?.channelDataset
                    // Live items whose programme has ended are re-paired with the current programme
                    channelDataset?.forEach {
                        it.currentEpg?.let { epg ->
                            if (epg.cameFromType == Epg.CAME_FROM_LIVE && it.runtimeProgress >= 100) {
                                val newCurrentEpg = epgRepo.getCurrentEpg(it).blockingGet()
                                newCurrentEpg.cameFromType = Epg.CAME_FROM_LIVE
                                newCurrentEpg.pairWithChannel(it)

                                resetAdapterData = true
                            }
                        }
                    }

                    channelDataset
                }
                .subscribeSafe(onError = { Timber.e(it) }, onNext = { channels ->
                    if (resetAdapterData) {
                        // After a re-pairing the dataset is assigned again. On other ticks only a
                        // redraw is requested so progress bars move.
                        if (channels != null) {
                            bottomPanelAdapter?.channelDataset = channels
                        }

                        resetAdapterData = false
                    } else {
                        bottomPanelAdapter?.notifyDataSetChanged()
                    }
                })
    }

    override fun isUnlocked(): Boolean = isUnlocked.get()

    /**
     * Wires the loader's DSL to the playback repository. The channel is the value of the property
     * at the time of the call, so later channel changes do not alter this loader.
     */
    private fun initialize(dsl: DSL, withOverlap: Boolean = true, playingType: LoaderType) {
        dsl.channel = channel
        dsl.loaderType = playingType

        dsl.registerSession = {
            playbackRepo.registerSession()
        }

        dsl.updateSession = {
            playbackRepo.updateSession()
        }

        dsl.streamUrl = { offset, start, end ->
            playbackRepo.getStreamUrl(offset, start, end)
        }

        dsl.streamListener { stream, startAt ->
            if (stream == null) {
                // A missing stream counts as a playback failure, and the player is closed.
                errorHandler()
                return@streamListener
            }

            var seekTo = startAt
            // overlapPre is multiplied by 1000 and added to the start. For example, startAt 0 with
            // overlapPre 30 seeks to 30000.
            if (withOverlap) {
                seekTo += (stream.overlapPre * 1000).toLong()
            }
            Timber.i("Stream is prepared: [seekTo: $seekTo] $stream")
            play(stream, seekTo)
            playerHandler.delegate.reloadUI()
            rxBus.post(ChannelChangedEvent(dsl.channel))
        }
    }

    override fun onDetailClick() {
        channel.currentEpg?.let { currentEpg ->
            parent?.navigateToDetail(currentEpg)
        }
    }

    override fun onRecordedClick() {
        channel.currentEpg?.let {
            recordManager.saveOrDelete(it.asRecorded())
        }
    }

    override fun restart() {
        // Any type other than live or timeshift is logged as Archive.
        Timber.i("Restarting (${if (viewModel.loader.playingType == LoaderType.LIVE) "Live" else if (viewModel.loader.playingType == LoaderType.TIMESHIFT) "Timeshift" else "Archive"})")
        viewModel.loader.restart()
    }

    /**
     * Stays -1 until onTracksChanged finds a renderer of that type.
     */
    private var rendererVideoIndex: Int = -1
    private var rendererAudioIndex: Int = -1

    private var videoTrackGroupIndex: Int = -1
    private var audioTrackGroupIndex: Int = -1

    /**
     * Null until tracks are mapped, so format selection before then is a no-op.
     */
    private var rendererVideoTrackGroups: TrackGroupArray? = null
    private var rendererAudioTrackGroups: TrackGroupArray? = null

    /**
     * Marks loading as failed, returns the view to portrait, then closes the player.
     */
    internal val errorHandler: () -> Unit = {
        Timber.e("Playback Error!")
        viewModel.setLoadingFailed()
        withView { it.setOrientation(Configuration.ORIENTATION_PORTRAIT) }
        closePlayer()
    }

    /**
     * The loader is disassembled before stopping so it makes no further stream requests.
     * ChannelChangedEvent(null) tells listeners nothing is playing.
     */
    override fun closePlayer() {
        parent?.closePlayer()

        viewModel.loader.disassemble()

        rxBus.post(ChannelChangedEvent(null))
        playerManager.stop(true)
    }

    /**
     * A null channel is ignored. If start falls outside the current programme, live plays;
     * otherwise timeshift plays from start minus the programme start, for example 1300 − 1000 =
     * 300. With no programme or range, only the channel changes.
     */
    override fun playTimeShiftAt(start: Long, pausedChannel: Channel?) {
        if (pausedChannel == null) return
        channel = pausedChannel

        channel.currentEpg?.let epgBlock@{ epg ->
            epg.startEndRange?.let range@{ epgRange ->
                val timeBack = start - epgRange.start

                if (!epgRange.contains(start)) {
                    playLive()
                    return@epgBlock
                }

                playTimeShift(timeBack)
            }
        }
    }

    /**
     * Uses the loader's channel, not the presenter's, with the position as the thumbnail offset.
     */
    override fun getUrlForPosition(value: Int): String = playbackRepo.getThumbnail(viewModel.loader.channel, 0, value.toLong())

    override fun seekTo(position: Long) = playerManager.seekTo(position)

    private fun play(stream: Stream, startOffset: Long = -1) {
        // Resetting first sets newStream, so the next onTracksChanged rebuilds the track menus for
        // this stream.
        resetStates()
        playerHandler.startAt = startOffset
        playerHandler.overlaps = stream.overlapPre to stream.overlapPost
        playerManager.play(stream.streamUri, startOffset)
    }

    fun stop() {
        playerManager.stop()
    }

    /**
     * Clears paused state so a new stream does not resume from the previous stream's pause.
     */
    private fun resetStates() {
        newStream = true
        playerHandler.pausedEpg = Epg.empty()
        playerHandler.pausedAt = 0
        playerHandler.startAt = -1
    }

    private fun updateUI(epg: Epg) {
        playerHandler.epg = epg
        parent?.epg = epg
    }

    /**
     * Stops playback, then releases the player.
     */
    fun disassemble() {
        stop()
        playerManager.release()
    }

    fun dropContent() {
        // Swaps in a loader with no content; the old one is disassembled first, so its stream
        // request and session updates end with it.
        viewModel.loader.disassemble()
        viewModel.loader = Dummy()
    }

    fun onPause() {
        isResumed = false
        stopProgressUpdater()
    }

    fun onResume() {
        isResumed = true
        startProgressUpdater()
    }

    /**
     * Uses the video renderer index, which is -1 until onTracksChanged has run for a stream.
     */
    override fun setDefaultVideoFormat() = playerManager.setDefaultVideoFormat(rendererVideoIndex)

    override fun setVideoFormatIndex(formatIndex: Int) {
        rendererVideoTrackGroups?.let { groups ->
            playerManager.setVideoTrack(groups, rendererVideoIndex, videoTrackGroupIndex, formatIndex)
        }
    }

    override fun setAudioFormatIndex(formatIndex: Int) {
        rendererAudioTrackGroups?.let { groups ->
            playerManager.setAudioTrack(groups, rendererAudioIndex, audioTrackGroupIndex, formatIndex)
        }
    }

    override fun onTracksChanged() {
        if (!newStream) return
        newStream = false

        rendererVideoIndex = -1
        rendererAudioIndex = -1

        val rendererCount = playerManager.plugin.player.rendererCount
        // If several renderers share a type, the last one found wins. For example, renderers
        // [video, audio, text] give video 0 and audio 1.
        for (i in 0 until rendererCount) {
            if (playerManager.plugin.player.getRendererType(i) == TRACK_TYPE_VIDEO) {
                rendererVideoIndex = i
            } else if (playerManager.plugin.player.getRendererType(i) == TRACK_TYPE_AUDIO) {
                rendererAudioIndex = i
            }
        }

        val mappedTrackInfo = playerManager.plugin.trackSelector.currentMappedTrackInfo
        rendererVideoTrackGroups = mappedTrackInfo?.getTrackGroups(rendererVideoIndex)
        rendererAudioTrackGroups = mappedTrackInfo?.getTrackGroups(rendererAudioIndex)

        // With no video track groups yet, newStream stays set so the next track change retries.
        if (rendererVideoTrackGroups == null) newStream = true

        rendererVideoTrackGroups?.let {
            // Only the first track group of each renderer is offered in the menus.
            videoTrackGroupIndex = 0
            playerHandler.delegate.showVideoMenuFormats(it[videoTrackGroupIndex])
        }
        rendererAudioTrackGroups?.let {
            audioTrackGroupIndex = 0
            playerHandler.delegate.showAudioMenuFormats(it[audioTrackGroupIndex])
        }
    }

    inner class ViewModel : LoadingViewModel() {
        val epg: ObservableField<Epg> = ObservableField()
        val channel: ObservableField<Channel> = ObservableField()
        val recorded: ObservableField<Recorded> = ObservableField()
        val isFullscreen: ObservableBoolean = ObservableBoolean(false)
        val isExpanded: ObservableBoolean = ObservableBoolean(false)
        /**
         * Starts as an empty Dummy. The play methods and dropContent replace it after
         * disassembling the old one.
         */
        var loader: Loader = Dummy()
    }

}

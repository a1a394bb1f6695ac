/*
 * Manages one local ExoPlayer and an optional cast player behind a single PlayerView.
 * attachToPlayer releases the previous players, builds a fresh Plugin and points the view at the
 * local player. play then loads a URI into the local or the cast player, and the isCasting setter
 * moves playback between them at the current position. Player and video callbacks arrive here and
 * are passed to exoHandler, which also gets position updates from the looper subscription. Track
 * choices go through the Plugin's DefaultTrackSelector, and release tears everything down, so
 * isReleased stays true until the next attach.
 */
package tv.melnolia.common.player.exo

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.ProcessLifecycleOwner
import android.content.Context

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.google.android.gms.cast.framework.CastContext

import java.util.concurrent.TimeUnit

import timber.log.Timber

import tv.melnolia.common.util.or
import tv.melnolia.common.util.setSessionAvailabilityListener
import tv.melnolia.common.util.toMediaQueueItem
import tv.melnolia.common.util.toMediaSource

class ExoManager(private val context: Context) : VideoListener, Player.EventListener {
    companion object {
        const val INITIAL_BUFFER_SIZE = 1
        /**
         * Durations in milliseconds: 5 seconds is 5000 and 1 minute is 60000.
         */
        val BUFFER_AFTER_REBUFF = TimeUnit.SECONDS.toMillis(5).toInt()
        val MIN_BUFFER = TimeUnit.SECONDS.toMillis(5).toInt()
        val MAX_BUFFER = TimeUnit.MINUTES.toMillis(1).toInt()
    }

    val exoHandler = ExoHandler()
    /**
     * initialize replaces this, so any reference kept to an older Plugin's player or track
     * selector no longer matches what this manager drives.
     */
    var plugin = Plugin(context)

    /**
     * Kept so that a cast toggle can reload the same stream; once stop clears it, a toggle finds a
     * blank URI and only gets the local player back.
     */
    private var lastUri = ""
    /**
     * Used until setOnErrorListener replaces it; onPlayerError hands every player error to
     * whichever listener is set.
     */
    private var onErrorListener: (ExoPlaybackException?) -> Unit = {
        it?.printStackTrace() or {
            reportUnhandledError()
        }
    }

    private var playerView: PlayerView? = null
    /**
     * Each tick asks exoHandler to refresh the position; release disassembles the subscription and
     * initialize resets it.
     */
    private val looper = ExoLooper().subscribe {
        exoHandler.updatePosition()
    }

    /**
     * Backed by the view rather than a field, so with no view attached it reads null and writes
     * are dropped.
     */
    private var currentPlayer
        get() = playerView?.player
        set(value) {
            playerView?.player = value
        }

    // Indices of the renderers that handle video.
    private val rendererVideoIdxs get() = (0 until plugin.player.rendererCount)
        .map { plugin.player.getRendererType(it) }
        .asSequence()
        .withIndex()
        .filter { it.value == C.TRACK_TYPE_VIDEO }
        .map { it.index }
        .toList()

    val isReleased get() = playerView == null
    var isCasting
        get() = currentPlayer is CastPlayer
        set(value) {
            // Playback is rebuilt on the chosen player at the current position; if the app is not
            // resumed or no URI is kept, playInternal returns the local player, so setting true
            // then still reads false.
            currentPlayer = playInternal(position = currentPlayer?.currentPosition ?: 0L, isCasting = value)
        }

    override fun onRenderedFirstFrame() {
        exoHandler.apply {
            hideControllerDelayed()
            onFirstFrameRendered()
        }
    }

    override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
    ) {
        exoHandler.onTracksChanged(trackGroups, trackSelections)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        exoHandler.apply {
            // playWhenReady is copied as is, so a paused player reads not playing even when READY,
            // and a buffering player with playWhenReady true reads playing.
            isPlaying = playWhenReady
            isLoading = playbackState == Player.STATE_BUFFERING
            // Only ENDED and READY notify the handler; IDLE and BUFFERING show up through
            // isLoading alone.
            when (playbackState) {
                Player.STATE_ENDED ->  onStreamEnded()
                Player.STATE_READY ->  onStreamStarted()
            }
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        onErrorListener(error)
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSeekProcessed() {
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
    }

    private fun reportUnhandledError() = Timber.e("Unhandled player error")

    fun isRendererEnabled() = true

    fun setRendererEnabled(value: Boolean) {
    }

    fun setOnErrorListener(listener: (ExoPlaybackException?) -> Unit) {
        onErrorListener = listener
    }

    fun seekTo(position: Long) {
        // With no view attached, the seek is skipped but the seeking flag is still cleared.
        currentPlayer?.seekTo(position)
        exoHandler.isSeeking = false
    }

    fun setVideoTrackSelection(width: Int, height: Int) {
        // Only the maximum video size changes; every other setting in the selector's current
        // parameters is carried over by buildUpon.
        plugin.trackSelector.setParameters(
                plugin.trackSelector.parameters.buildUpon()
                        .setMaxVideoSize(width, height)
                        .build()
        )
    }

    /**
     * The plugin's players are released here, whichever of them the view currently holds.
     */
    fun release() {
        plugin.player.release()
        // isInitialized is checked first, so releasing never creates a CastPlayer, and with it the
        // shared CastContext, just to release it.
        if (plugin.castPlayerHolder.isInitialized()) plugin.castPlayer.release()
        exoHandler.dispose()
        looper.disassemble()
        // Clearing the view makes isReleased true and turns later currentPlayer reads and writes
        // into no-ops.
        playerView = null
    }

    fun stop(forceStop: Boolean = true) {
        // With forceStop false, a running cast session keeps playing and lastUri is kept.
        if (forceStop || !isCasting) {
            currentPlayer?.stop()
            lastUri = ""
        }
    }

    fun initialize() {
        // A new Plugin builds a new local player without releasing the old one, which is why
        // attachToPlayer calls release first.
        plugin = Plugin(context)
        looper.reset()
        playerView = null
    }

    fun attachToPlayer(exoPlayer: PlayerView,  delegate: ExoDelegate) {
        // Release followed by initialize gives each attach a fresh player and track selector, so
        // overrides and the cast player never carry over from a previous view.
        release()
        initialize()
        playerView = exoPlayer
        currentPlayer = plugin.player
        exoPlayer.apply {
            controllerAutoShow = false
            controllerHideOnTouch = false
            // A negative timeout keeps the controller shown until it is hidden explicitly, as play
            // and the first rendered frame do through hideControllerDelayed.
            controllerShowTimeoutMs = -1
            showController()
        }
        exoHandler.delegate = delegate
    }

    fun play(uri: String, position: Long = 0L) {

        // Stored even when playInternal defers loading, so a later cast toggle can still load it.
        lastUri = uri
        playInternal(uri, position)
        exoHandler.hideControllerDelayed()
    }

    private fun playInternal(
        uri: String = lastUri,
        position: Long = 0,
        isCasting: Boolean = this.isCasting
    ): Player {
        // Any lifecycle state other than CREATED counts as resumed; in CREATED, or with a blank
        // URI, nothing is loaded and the local player is returned.
        val isResumed = ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.CREATED
        return if (!isResumed || uri.isBlank()) {
            plugin.player
        } else {
            if (isCasting) {
                plugin.castPlayer.apply {
                    if (isCastSessionAvailable) {
                        loadItem(uri.toMediaQueueItem(), position)
                    } else{
                        // With no session yet, loading waits for the session-available callback,
                        // which captures this uri and position.
                        setSessionAvailabilityListener {
                            onCastSessionAvailable {
                                loadItem(uri.toMediaQueueItem(), position)
                            }
                        }
                    }
                    // The local player is paused, not stopped, so both players do not play at once
                    // and its source stays loaded.
                    plugin.player.playWhenReady = false
                }
            } else {
                plugin.player.apply {
                    val source = uri.toMediaSource(plugin.dataSourceFactory)
                    // The position is set with the source, so the stream is prepared there.
                    // ExoPlayer 2.14 takes a start of 0 for the stream's default position (the
                    // live end of a growing playlist), so 0 is asked for as 1 ms.
                    setMediaSource(source, maxOf(position, 1))
                    prepare()
                    playWhenReady = true
                }
            }
        }
    }

    fun setDefaultVideoFormat(rendererVideoIndex: Int) {
        // Clears the override on that renderer index, so its video choice goes back to the
        // selector's automatic pick within the current constraints.
        plugin.trackSelector.setParameters(
            plugin.trackSelector.buildUponParameters()
                .clearSelectionOverrides(rendererVideoIndex)
        )
    }

    fun setVideoTrack(
        rendererVideoTrackGroups: TrackGroupArray,
        rendererVideoIndex: Int,
        groupIndex: Int,
        formatIndex: Int
    ) {

        // groupIndex picks a group in rendererVideoTrackGroups and formatIndex a track within it;
        // for example (0, 2) fixes the third track of the first group.
        val override = SelectionOverride(groupIndex, formatIndex)

        // The override is keyed by the renderer index and this TrackGroupArray, so it applies only
        // while that renderer's track groups equal the ones passed.
        plugin.trackSelector.setParameters(
            plugin.trackSelector.buildUponParameters()
                .setSelectionOverride(
                    rendererVideoIndex,
                    rendererVideoTrackGroups,
                    override
                )
        )
    }

    fun setAudioTrack(rendererAudioTrackGroups: TrackGroupArray, rendererAudioIndex: Int, groupIndex: Int, formatIndex: Int) {
        val override = SelectionOverride(groupIndex, formatIndex)
        // Works like setVideoTrack for an audio renderer, and overrides on other renderers stay as
        // they are.
        plugin.trackSelector.setParameters(
            plugin.trackSelector.buildUponParameters()
                .setSelectionOverride(rendererAudioIndex, rendererAudioTrackGroups, override)
        )
    }

    /**
     * Inner so that the player it builds can register the enclosing manager as both its video
     * listener and its event listener.
     */
    inner class Plugin(context: Context) {
        private val bandwidthMeter = DefaultBandwidthMeter()
        val trackSelector = DefaultTrackSelector()

        val player = ExoPlayerFactory.newSimpleInstance(context, trackSelector).apply {
            // The player starts paused when the process is only CREATED; otherwise it plays as
            // soon as media is ready.
            if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED) {
                playWhenReady = false
            } else {
                playWhenReady = true
            }
            addVideoListener(this@ExoManager)
            addListener(this@ExoManager)
        }

        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, context.packageName),
            bandwidthMeter
        )

        private val castContext: CastContext by lazy { CastContext.getSharedInstance(context) }
        /**
         * Kept as a Lazy so release can call isInitialized without creating the cast player;
         * castPlayer below delegates to it.
         */
        val castPlayerHolder = lazy { CastPlayer(castContext) }
        val castPlayer: CastPlayer by castPlayerHolder
    }
}

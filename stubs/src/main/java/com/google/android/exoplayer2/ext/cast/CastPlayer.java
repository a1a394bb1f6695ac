/*
 * Stand-in for com.google.android.exoplayer2.ext.cast.CastPlayer (ExoPlayer cast extension, not
 * served for 2.14.2 here). This is a stand-in written from the app's callers, not the library's
 * code. Cast devices are outside what is rebuilt here: it plays on the stand-in cast framework's
 * one stand-in receiver.
 */
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.StandInReceiver;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A {@link Player} that plays media on a cast device through a {@link CastContext}.
 * <p>
 * A cast session is available while the context is connected to its stand-in receiver, and the
 * {@link SessionAvailabilityListener} is told when it becomes available or goes away.
 * {@link #loadItem(MediaQueueItem, long)} hands the item to the receiver, whose play state and
 * position this player then reports (ready while it has an item). Without a session it is an idle
 * player. Its timeline is empty; it keeps the play-when-ready flag, repeat and shuffle modes and
 * tells its listeners about their changes. It runs on the main Looper.
 */
public final class CastPlayer extends BasePlayer {

    private static final Commands PERMANENT_COMMANDS = new Commands.Builder()
            .addAll(COMMAND_PLAY_PAUSE, COMMAND_PREPARE_STOP, COMMAND_SET_REPEAT_MODE,
                    COMMAND_SET_SHUFFLE_MODE)
            .build();

    private final CastContext castContext;
    private final StandInReceiver receiver;
    private final CopyOnWriteArrayList<EventListener> listeners =
            new CopyOnWriteArrayList<EventListener>();

    private SessionAvailabilityListener sessionAvailabilityListener;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean shuffleModeEnabled;
    private long positionMs;
    private boolean released;

    public CastPlayer(CastContext castContext) {
        if (castContext == null) {
            throw new NullPointerException("castContext");
        }
        this.castContext = castContext;
        receiver = castContext.getStandInReceiver();
        // The session comes with CONNECTED and goes with NOT_CONNECTED, which only a disconnect brings.
        castContext.addCastStateListener(state -> {
            if (released || sessionAvailabilityListener == null) {
                return;
            }
            if (state == CastState.CONNECTED) {
                sessionAvailabilityListener.onCastSessionAvailable();
            } else if (state == CastState.NOT_CONNECTED) {
                sessionAvailabilityListener.onCastSessionUnavailable();
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Cast specific

    /** Whether a cast session is available to play on: while connected to the receiver. */
    public boolean isCastSessionAvailable() {
        return castContext.getCastState() == CastState.CONNECTED;
    }

    /** Sets the listener told when a cast session becomes available or goes away (null to clear). */
    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        this.sessionAvailabilityListener = listener;
    }

    /**
     * Loads {@code item} on the receiver, which plays it from {@code positionMs}. Without a cast
     * session there is nothing to load into and this does nothing.
     */
    public void loadItem(MediaQueueItem item, long positionMs) {
        if (isCastSessionAvailable()) {
            receiver.load(item.getMedia().getContentId(), positionMs);
        }
    }

    /** Whether the receiver plays an item for this player's session. */
    private boolean isRemotePlaying() {
        return isCastSessionAvailable() && receiver.hasItem();
    }

    // ---------------------------------------------------------------------------------------
    // Player: listeners and looper

    @Override
    public Looper getApplicationLooper() {
        return Looper.getMainLooper();
    }

    @Override
    public void addListener(EventListener listener) {
        if (listener != null && !released) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void addListener(Listener listener) {
        addListener((EventListener) listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        removeListener((EventListener) listener);
    }

    // ---------------------------------------------------------------------------------------
    // Player: playlist (nothing can be loaded without a cast session)

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) {
    }

    @Override
    public void addMediaItems(int index, List<MediaItem> mediaItems) {
    }

    @Override
    public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
    }

    @Override
    public void removeMediaItems(int fromIndex, int toIndex) {
    }

    @Override
    public Commands getAvailableCommands() {
        return getAvailableCommands(PERMANENT_COMMANDS);
    }

    @Override
    public void prepare() {
    }

    // ---------------------------------------------------------------------------------------
    // Player: playback state

    @Override
    public int getPlaybackState() {
        return isRemotePlaying() ? STATE_READY : STATE_IDLE;
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return PLAYBACK_SUPPRESSION_REASON_NONE;
    }

    @Override
    public ExoPlaybackException getPlayerError() {
        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setPlayWhenReady(boolean playWhenReady) {
        if (getPlayWhenReady() == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (isRemotePlaying()) {
            receiver.setPlaying(playWhenReady);
        }
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, getPlaybackState());
            listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
        notifyEvents(EVENT_PLAY_WHEN_READY_CHANGED);
    }

    @Override
    public boolean getPlayWhenReady() {
        return isRemotePlaying() ? receiver.isPlaying() : playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        for (EventListener listener : listeners) {
            listener.onRepeatModeChanged(repeatMode);
        }
        notifyEvents(EVENT_REPEAT_MODE_CHANGED);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        if (this.shuffleModeEnabled == shuffleModeEnabled) {
            return;
        }
        this.shuffleModeEnabled = shuffleModeEnabled;
        for (EventListener listener : listeners) {
            listener.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }
        notifyEvents(EVENT_SHUFFLE_MODE_ENABLED_CHANGED);
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return shuffleModeEnabled;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /** Seeks the receiver's item, or keeps {@code positionMs} as the position while it has none. */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        if (isRemotePlaying()) {
            receiver.seekTo(this.positionMs);
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Cast playback keeps the default speed and pitch.
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public void stop(boolean reset) {
        if (reset) {
            positionMs = 0;
        }
    }

    /** Drops the listeners; the player is not used afterwards. */
    @Override
    public void release() {
        released = true;
        listeners.clear();
        sessionAvailabilityListener = null;
    }

    // ---------------------------------------------------------------------------------------
    // Player: tracks, timeline and positions (an empty timeline)

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return TrackGroupArray.EMPTY;
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return new TrackSelectionArray(new TrackSelection[0]);
    }

    @Override
    public List<Metadata> getCurrentStaticMetadata() {
        return Collections.emptyList();
    }

    @Override
    public MediaMetadata getMediaMetadata() {
        return MediaMetadata.EMPTY;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return Timeline.EMPTY;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return 0;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        return isRemotePlaying() ? receiver.getPositionMs() : positionMs;
    }

    @Override
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getTotalBufferedDuration() {
        return 0;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return C.INDEX_UNSET;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getContentBufferedPosition() {
        return getCurrentPosition();
    }

    // ---------------------------------------------------------------------------------------
    // Player: audio, video, text and device (handled by the cast device; nothing local)

    @Override
    public AudioAttributes getAudioAttributes() {
        return AudioAttributes.DEFAULT;
    }

    @Override
    public void setVolume(float audioVolume) {
    }

    @Override
    public float getVolume() {
        return 1f;
    }

    @Override
    public void clearVideoSurface() {
    }

    @Override
    public void clearVideoSurface(Surface surface) {
    }

    @Override
    public void setVideoSurface(Surface surface) {
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {
    }

    @Override
    public VideoSize getVideoSize() {
        return VideoSize.UNKNOWN;
    }

    @Override
    public List<Cue> getCurrentCues() {
        return Collections.emptyList();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(DeviceInfo.PLAYBACK_TYPE_REMOTE, 0, 0);
    }

    @Override
    public int getDeviceVolume() {
        return 0;
    }

    @Override
    public boolean isDeviceMuted() {
        return false;
    }

    @Override
    public void setDeviceVolume(int volume) {
    }

    @Override
    public void increaseDeviceVolume() {
    }

    @Override
    public void decreaseDeviceVolume() {
    }

    @Override
    public void setDeviceMuted(boolean muted) {
    }

    // ---------------------------------------------------------------------------------------

    private void notifyEvents(int event) {
        Events events = new Events(new ExoFlags.Builder().add(event).build());
        for (EventListener listener : listeners) {
            listener.onEvents(this, events);
        }
    }
}

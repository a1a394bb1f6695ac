/*
 * The stand-in cast receiver: not part of the Google Cast SDK. A cast device is a device, not
 * rebuilt here; this plain stand-in does what the app's cast code needs of one.
 */
package com.google.android.gms.cast.framework;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The one cast receiver that the stand-in {@link CastContext} knows. Given an item, it requests
 * the item's content URL itself, as a receiver does (so the stand-in service logs that request),
 * and plays it from the given position: the position moves on with the clock while it plays.
 */
public final class StandInReceiver {

    private String contentUrl;
    private long positionMs;
    private long playingSince = -1;

    StandInReceiver() {
    }

    /** Loads the item at {@code contentUrl} and plays it from {@code positionMs}. */
    public synchronized void load(String contentUrl, long positionMs) {
        this.contentUrl = contentUrl;
        this.positionMs = Math.max(0, positionMs);
        playingSince = SystemClock.elapsedRealtime();
        new Thread(() -> fetch(contentUrl), "StandInReceiver").start();
    }

    /** Whether an item is loaded. */
    public synchronized boolean hasItem() {
        return contentUrl != null;
    }

    public synchronized boolean isPlaying() {
        return playingSince >= 0;
    }

    /** Pauses (keeping the position) or plays on. */
    public synchronized void setPlaying(boolean playing) {
        positionMs = getPositionMs();
        playingSince = playing && contentUrl != null ? SystemClock.elapsedRealtime() : -1;
    }

    public synchronized long getPositionMs() {
        return positionMs + (playingSince >= 0 ? SystemClock.elapsedRealtime() - playingSince : 0);
    }

    public synchronized void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        if (playingSince >= 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
    }

    /** Drops the item, as when the sender disconnects. */
    synchronized void stop() {
        contentUrl = null;
        positionMs = 0;
        playingSince = -1;
    }

    private static void fetch(String contentUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(contentUrl).openConnection();
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                while (in != null && in.read() >= 0) {
                    // The receiver reads the playlist; nothing here plays it.
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // An unreachable URL leaves the receiver with nothing to show, as a device would.
        }
    }
}

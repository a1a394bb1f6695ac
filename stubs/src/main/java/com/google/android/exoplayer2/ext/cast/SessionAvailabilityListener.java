/*
 * Stand-in for com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener (ExoPlayer cast
 * extension). This is a stand-in written from the app's callers, not the library's code.
 */
package com.google.android.exoplayer2.ext.cast;

/**
 * Told when a cast session becomes available to a {@link CastPlayer} (its context connects to the
 * stand-in receiver) or goes away (it disconnects).
 */
public interface SessionAvailabilityListener {

    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}

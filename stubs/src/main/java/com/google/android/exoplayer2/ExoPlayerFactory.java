/*
 * Stand-in for com.google.android.exoplayer2.ExoPlayerFactory, which ExoPlayer 2.14.2 no longer
 * has. This is a stand-in written from the app's callers; it builds a real 2.14.2 SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * Factory for {@link SimpleExoPlayer} instances, on top of {@link SimpleExoPlayer.Builder}.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * A new SimpleExoPlayer with the default renderers, load control and bandwidth meter, and the
     * given track selector. It runs on the calling thread's Looper (the main Looper if the
     * thread has none).
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build();
    }
}

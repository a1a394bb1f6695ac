/*
 * Stand-in for com.google.android.gms.cast.framework.CastButtonFactory (Google Cast SDK). This
 * is a stand-in written from the app's callers, not the SDK's code.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;

/**
 * Wires a {@link MediaRouteButton} to the cast framework.
 */
public final class CastButtonFactory {

    /** The button's placeholder look: light grey while not connected, green while connected. */
    private static final int NOT_CONNECTED_COLOR = 0xFFBDBDBD;
    private static final int CONNECTED_COLOR = 0xFF4CAF50;

    private CastButtonFactory() {
    }

    /**
     * Connects {@code button} to the cast framework: with no chooser to show, a tap connects to
     * the stand-in receiver, or disconnects while connected.
     */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        if (context == null || button == null) {
            throw new IllegalArgumentException("context and button must not be null");
        }
        CastContext castContext = CastContext.getSharedInstance(context);
        paint(button, castContext);
        button.setOnClickListener(view -> {
            castContext.toggleConnection();
            paint(button, castContext);
        });
    }

    private static void paint(MediaRouteButton button, CastContext castContext) {
        button.setBackgroundColor(castContext.getCastState() == CastState.CONNECTED ? CONNECTED_COLOR : NOT_CONNECTED_COLOR);
    }
}

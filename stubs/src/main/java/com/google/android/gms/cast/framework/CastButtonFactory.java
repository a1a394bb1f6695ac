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

    private CastButtonFactory() {
    }

    /**
     * Connects {@code button} to the cast framework. Since no cast device is ever found here, the
     * button gets no routes and its visibility is left as the app set it.
     */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        if (context == null || button == null) {
            throw new IllegalArgumentException("context and button must not be null");
        }
        CastContext.getSharedInstance(context);
    }
}

/*
 * Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK). This is a stand-in written from the
 * app's callers, not the SDK's code; crash reporting is a remote service not rebuilt here, so
 * nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Entry point that starts the given kits. Here it does no network or background work.
 */
public final class Fabric {

    private static Fabric instance;

    private Fabric() {
    }

    /** Starts Fabric with the given kits. Only the first call does anything; all return the same instance. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }
}

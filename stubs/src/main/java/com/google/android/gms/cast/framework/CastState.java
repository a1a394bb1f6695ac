/*
 * Stand-in for com.google.android.gms.cast.framework.CastState (Google Cast SDK). This is a
 * stand-in written from the app's callers, not the SDK's code.
 */
package com.google.android.gms.cast.framework;

/**
 * Cast connection states reported through {@link CastStateListener}.
 */
public final class CastState {

    /** A cast device is there, and not connected to. */
    public static final int NOT_CONNECTED = 2;
    /** A connection to a device is being made. */
    public static final int CONNECTING = 3;
    /** Connected to a device. */
    public static final int CONNECTED = 4;

    private CastState() {
    }
}

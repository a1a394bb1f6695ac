/*
 * Stand-in for com.google.android.gms.cast.framework.CastContext (Google Cast SDK). This is a
 * stand-in written from the app's callers, not the SDK's code. Cast devices are outside what is
 * rebuilt here: this context never finds one.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide entry point of the cast framework. No device discovery happens, so the state stays
 * {@link CastState#NO_DEVICES_AVAILABLE}, no session ever starts, and the registered
 * {@link CastStateListener}s are never called.
 */
public class CastContext {

    private static CastContext sharedInstance;

    private final Context applicationContext;
    private final CopyOnWriteArrayList<CastStateListener> castStateListeners =
            new CopyOnWriteArrayList<CastStateListener>();

    private CastContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Returns the one CastContext of the process, making it on the first call. */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            if (context == null) {
                throw new IllegalArgumentException("context must not be null");
            }
            Context app = context.getApplicationContext();
            sharedInstance = new CastContext(app != null ? app : context);
        }
        return sharedInstance;
    }

    /** Always {@link CastState#NO_DEVICES_AVAILABLE}. */
    public int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    /** Registers {@code listener} for state changes (none happen here). */
    public void addCastStateListener(CastStateListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        castStateListeners.addIfAbsent(listener);
    }
}

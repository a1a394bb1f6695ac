/*
 * Stand-in for com.google.android.gms.cast.framework.CastContext (Google Cast SDK). This is a
 * stand-in written from the app's callers, not the SDK's code. Cast devices are outside what is
 * rebuilt here: this context knows one stand-in receiver ({@link StandInReceiver}).
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide entry point of the cast framework. There is no device discovery: the one stand-in
 * receiver is always there, so the state starts at {@link CastState#NOT_CONNECTED}. The
 * media-route button connects to it ({@link CastState#CONNECTING}, then
 * {@link CastState#CONNECTED}) and disconnects from it, and each change is told to the
 * registered {@link CastStateListener}s.
 */
public class CastContext {

    private static CastContext sharedInstance;

    private final Context applicationContext;
    private final CopyOnWriteArrayList<CastStateListener> castStateListeners =
            new CopyOnWriteArrayList<CastStateListener>();
    private final StandInReceiver receiver = new StandInReceiver();
    private int castState = CastState.NOT_CONNECTED;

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

    /** One of {@link CastState}'s values. */
    public int getCastState() {
        return castState;
    }

    /** Registers {@code listener} for state changes. */
    public void addCastStateListener(CastStateListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        castStateListeners.addIfAbsent(listener);
    }

    /** Unregisters {@code listener}. */
    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    /** The stand-in receiver (not part of the SDK: the stand-in CastPlayer plays on it). */
    public StandInReceiver getStandInReceiver() {
        return receiver;
    }

    /** What a tap on the media-route button does: connects to the receiver, or disconnects. */
    void toggleConnection() {
        if (castState == CastState.CONNECTED) {
            receiver.stop();
            setCastState(CastState.NOT_CONNECTED);
        } else {
            setCastState(CastState.CONNECTING);
            setCastState(CastState.CONNECTED);
        }
    }

    private void setCastState(int state) {
        castState = state;
        for (CastStateListener listener : castStateListeners) {
            listener.onCastStateChanged(state);
        }
    }
}

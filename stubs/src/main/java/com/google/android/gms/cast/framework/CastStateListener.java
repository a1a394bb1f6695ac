/*
 * Stand-in for com.google.android.gms.cast.framework.CastStateListener (Google Cast SDK). This is
 * a stand-in written from the app's callers, not the SDK's code.
 */
package com.google.android.gms.cast.framework;

/**
 * Told when the {@link CastState} changes. A single-method interface, so Kotlin callers can pass
 * a lambda.
 */
public interface CastStateListener {
    void onCastStateChanged(int newState);
}

/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services). This is a
 * stand-in written from the app's callers, not the library's code.
 */
package com.google.android.gms.common;

/**
 * Result codes of a Google Play services availability check.
 */
public final class ConnectionResult {

    /** Google Play services is available. */
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}

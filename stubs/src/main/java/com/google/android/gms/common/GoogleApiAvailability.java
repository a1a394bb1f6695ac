/*
 * Stand-in for com.google.android.gms.common.GoogleApiAvailability (Google Play services). This
 * is a stand-in written from the app's callers, not the library's code.
 */
package com.google.android.gms.common;

import android.content.Context;

/**
 * Availability check for Google Play services. The cast framework stand-ins it guards are always
 * present here (they just never find a cast device), so the check reports success.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    protected GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Always {@link ConnectionResult#SUCCESS}. */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}

/*
 * Stand-in for com.crashlytics.android.Crashlytics (Crashlytics SDK). This is a stand-in written
 * from the app's callers, not the SDK's code; crash reporting is a remote service not rebuilt
 * here, so the logging calls are no-ops and nothing is sent anywhere.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

/**
 * The Crashlytics kit handed to Fabric.with. Its static logging calls do nothing.
 */
public class Crashlytics extends Kit {

    private final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public CrashlyticsCore getCore() {
        return core;
    }

    /** No-op: would add a log line to the next crash report. */
    public static void log(int priority, String tag, String msg) {
    }

    /** No-op: would record a non-fatal exception. */
    public static void logException(Throwable throwable) {
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            if (core == null) {
                throw new NullPointerException("CrashlyticsCore Kit must not be null.");
            }
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}

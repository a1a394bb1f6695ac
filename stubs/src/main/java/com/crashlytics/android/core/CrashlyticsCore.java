/*
 * Stand-in for com.crashlytics.android.core.CrashlyticsCore (Crashlytics SDK). This is a
 * stand-in written from the app's callers, not the SDK's code; crash reporting is a remote
 * service not rebuilt here, so nothing is collected or sent.
 */
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

/**
 * The core crash-reporting kit. Only holds its configuration.
 */
public class CrashlyticsCore extends Kit {

    private final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    /** Whether reporting was configured as disabled (nothing is reported either way here). */
    public boolean isDisabled() {
        return disabled;
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}

/*
 * Stand-in for io.fabric.sdk.android.Kit (Fabric SDK). This is a stand-in written from the app's
 * callers, not the SDK's code; crash reporting is a remote service not rebuilt here.
 */
package io.fabric.sdk.android;

/**
 * Base type of the kits handed to {@link Fabric#with}. Carries no behaviour.
 */
public abstract class Kit {
}

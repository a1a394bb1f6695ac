/*
 * Builds SyncManager objects for Dagger from three providers: Config, the application object and
 * Android Resources. The get method and the static provideInstance share one path. Each provider
 * is asked for its value in that order, and the results go straight into the SyncManager
 * constructor, so every get call creates a new SyncManager. create wraps the providers for later
 * use, while newSyncManager skips providers and takes values that are already resolved.
 */
package tv.melnolia.android.model.sync;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.android.MyApplication;
import tv.melnolia.common.util.Config;

public final class SyncManager_Factory implements Factory<SyncManager> {
  /**
   * The providers are stored instead of their values, so nothing is resolved until get runs.
   */
  private final Provider<Config> configProvider;

  private final Provider<MyApplication> myApplicationProvider;

  private final Provider<Resources> resourcesProvider;

  public SyncManager_Factory(
      Provider<Config> configProvider,
      Provider<MyApplication> myApplicationProvider,
      Provider<Resources> resourcesProvider) {
    this.configProvider = configProvider;
    this.myApplicationProvider = myApplicationProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SyncManager get() {
    return provideInstance(configProvider, myApplicationProvider, resourcesProvider);
  }

  public static SyncManager provideInstance(
      Provider<Config> configProvider,
      Provider<MyApplication> myApplicationProvider,
      Provider<Resources> resourcesProvider) {
    // The argument order must match the SyncManager constructor: config, then application, then
    // resources.
    return new SyncManager(
        configProvider.get(), myApplicationProvider.get(), resourcesProvider.get());
  }

  public static SyncManager_Factory create(
      Provider<Config> configProvider,
      Provider<MyApplication> myApplicationProvider,
      Provider<Resources> resourcesProvider) {
    return new SyncManager_Factory(configProvider, myApplicationProvider, resourcesProvider);
  }

  public static SyncManager newSyncManager(
      Config config, MyApplication myApplication, Resources resources) {
    return new SyncManager(config, myApplication, resources);
  }
}

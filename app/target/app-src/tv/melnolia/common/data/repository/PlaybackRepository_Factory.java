package tv.melnolia.common.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.util.Config;

/**
 * Config comes before ApiServices here, unlike the factories that take a DAO first.
 * provideInstance resolves them in that order.
 */
public final class PlaybackRepository_Factory implements Factory<PlaybackRepository> {
  private final Provider<Config> configProvider;

  private final Provider<ApiServices> apiServicesProvider;

  public PlaybackRepository_Factory(Provider<Config> configProvider,
      Provider<ApiServices> apiServicesProvider) {
    this.configProvider = configProvider;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public PlaybackRepository get() {
    return provideInstance(configProvider, apiServicesProvider);
  }

  public static PlaybackRepository provideInstance(Provider<Config> configProvider,
      Provider<ApiServices> apiServicesProvider) {
    return new PlaybackRepository(configProvider.get(), apiServicesProvider.get());
  }

  public static PlaybackRepository_Factory create(Provider<Config> configProvider,
      Provider<ApiServices> apiServicesProvider) {
    return new PlaybackRepository_Factory(configProvider, apiServicesProvider);
  }

  /**
   * No providers are involved on this path, so no resolution order applies. Both arguments go
   * straight to the constructor.
   */
  public static PlaybackRepository newPlaybackRepository(Config config, ApiServices apiServices) {
    return new PlaybackRepository(config, apiServices);
  }
}

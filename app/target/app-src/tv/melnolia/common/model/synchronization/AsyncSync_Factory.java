package tv.melnolia.common.model.synchronization;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.ChannelDao;
import tv.melnolia.common.data.database.EpgDao;
import tv.melnolia.common.data.database.RecordedDao;
import tv.melnolia.common.data.network.ApiDetailServices;
import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.data.repository.SettingsRepository;
import tv.melnolia.common.util.Config;

/**
 * Takes the same dependencies as Synchronization_Factory minus the RxBus. Providers are held
 * unresolved until get().
 */
public final class AsyncSync_Factory implements Factory<AsyncSync> {
  private final Provider<Config> configProvider;

  private final Provider<ApiDetailServices> apiDetailServicesProvider;

  private final Provider<EpgDao> epgDaoProvider;

  private final Provider<ChannelDao> channelDaoProvider;

  private final Provider<RecordedDao> recordedDaoProvider;

  private final Provider<ApiServices> apiServicesProvider;

  private final Provider<SettingsRepository> settingsRepoProvider;

  /**
   * No null checks are made here. A null provider fails with a NullPointerException only when
   * get() runs.
   */
  public AsyncSync_Factory(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<SettingsRepository> settingsRepoProvider) {
    this.configProvider = configProvider;
    this.apiDetailServicesProvider = apiDetailServicesProvider;
    this.epgDaoProvider = epgDaoProvider;
    this.channelDaoProvider = channelDaoProvider;
    this.recordedDaoProvider = recordedDaoProvider;
    this.apiServicesProvider = apiServicesProvider;
    this.settingsRepoProvider = settingsRepoProvider;
  }

  @Override
  public AsyncSync get() {
    // Builds a new AsyncSync on every call, querying all seven providers each time.
    return provideInstance(configProvider, apiDetailServicesProvider, epgDaoProvider, channelDaoProvider, recordedDaoProvider, apiServicesProvider, settingsRepoProvider);
  }

  public static AsyncSync provideInstance(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<ApiServices> apiServicesProvider, Provider<SettingsRepository> settingsRepoProvider) {
    // Providers are called left to right in constructor order. If one throws, the later ones are
    // never queried and no AsyncSync is built.
    return new AsyncSync(configProvider.get(), apiDetailServicesProvider.get(), epgDaoProvider.get(), channelDaoProvider.get(), recordedDaoProvider.get(), apiServicesProvider.get(), settingsRepoProvider.get());
  }

  public static AsyncSync_Factory create(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<ApiServices> apiServicesProvider, Provider<SettingsRepository> settingsRepoProvider) {
    return new AsyncSync_Factory(configProvider, apiDetailServicesProvider, epgDaoProvider, channelDaoProvider, recordedDaoProvider, apiServicesProvider, settingsRepoProvider);
  }

  /**
   * Uses the given instances directly without any provider.
   */
  public static AsyncSync newAsyncSync(Config config, ApiDetailServices apiDetailServices,
      EpgDao epgDao, ChannelDao channelDao, RecordedDao recordedDao, ApiServices apiServices,
      SettingsRepository settingsRepository) {
    return new AsyncSync(config, apiDetailServices, epgDao, channelDao, recordedDao, apiServices, settingsRepository);
  }
}

package tv.melnolia.common.model.synchronization;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.ChannelDao;
import tv.melnolia.common.data.database.EpgDao;
import tv.melnolia.common.data.database.RecordedDao;
import tv.melnolia.common.data.network.ApiDetailServices;
import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.data.repository.SettingsRepository;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

/**
 * Takes the same dependencies as AsyncSync_Factory plus an RxBus, which is passed last. All eight
 * providers stay unresolved until get().
 */
public final class Synchronization_Factory implements Factory<Synchronization> {
  private final Provider<Config> configProvider;

  private final Provider<ApiDetailServices> apiDetailServicesProvider;

  private final Provider<EpgDao> epgDaoProvider;

  private final Provider<ChannelDao> channelDaoProvider;

  private final Provider<RecordedDao> recordedDaoProvider;

  private final Provider<ApiServices> apiServicesProvider;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Providers are stored as given with no null checks. A null one fails only on the first get().
   */
  public Synchronization_Factory(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<SettingsRepository> settingsRepoProvider, Provider<RxBus> rxBusProvider) {
    this.configProvider = configProvider;
    this.apiDetailServicesProvider = apiDetailServicesProvider;
    this.epgDaoProvider = epgDaoProvider;
    this.channelDaoProvider = channelDaoProvider;
    this.recordedDaoProvider = recordedDaoProvider;
    this.apiServicesProvider = apiServicesProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public Synchronization get() {
    // Every call creates a fresh Synchronization and queries each provider again. A single shared
    // instance relies on a scope outside this class.
    return provideInstance(configProvider, apiDetailServicesProvider, epgDaoProvider, channelDaoProvider, recordedDaoProvider, apiServicesProvider, settingsRepoProvider, rxBusProvider);
  }

  public static Synchronization provideInstance(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<ApiServices> apiServicesProvider, Provider<SettingsRepository> settingsRepoProvider,
      Provider<RxBus> rxBusProvider) {
    // Arguments are evaluated left to right, so rxBusProvider is queried last. A throwing provider
    // stops the rest, and no Synchronization is created.
    return new Synchronization(configProvider.get(), apiDetailServicesProvider.get(), epgDaoProvider.get(), channelDaoProvider.get(), recordedDaoProvider.get(), apiServicesProvider.get(), settingsRepoProvider.get(), rxBusProvider.get());
  }

  public static Synchronization_Factory create(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<ApiServices> apiServicesProvider, Provider<SettingsRepository> settingsRepoProvider,
      Provider<RxBus> rxBusProvider) {
    return new Synchronization_Factory(configProvider, apiDetailServicesProvider, epgDaoProvider, channelDaoProvider, recordedDaoProvider, apiServicesProvider, settingsRepoProvider, rxBusProvider);
  }

  public static Synchronization newSynchronization(Config config,
      ApiDetailServices apiDetailServices, EpgDao epgDao, ChannelDao channelDao,
      RecordedDao recordedDao, ApiServices apiServices, SettingsRepository settingsRepository,
      RxBus rxBus) {
    // Builds directly from supplied instances and skips the providers.
    return new Synchronization(config, apiDetailServices, epgDao, channelDao, recordedDao, apiServices, settingsRepository, rxBus);
  }
}

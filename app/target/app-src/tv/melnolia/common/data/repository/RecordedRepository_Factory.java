package tv.melnolia.common.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.RecordedDao;
import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.util.Config;

public final class RecordedRepository_Factory implements Factory<RecordedRepository> {
  private final Provider<RecordedDao> recordedDaoProvider;

  private final Provider<ApiServices> apiServicesProvider;

  /**
   * This depends on another repository rather than on the channel DAO. Every get() resolves a
   * ChannelRepository through this provider, and that is a new one if the binding is unscoped.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<Config> configProvider;

  public RecordedRepository_Factory(Provider<RecordedDao> recordedDaoProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<Config> configProvider) {
    this.recordedDaoProvider = recordedDaoProvider;
    this.apiServicesProvider = apiServicesProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RecordedRepository get() {
    return provideInstance(recordedDaoProvider, apiServicesProvider, channelRepositoryProvider, configProvider);
  }

  public static RecordedRepository provideInstance(Provider<RecordedDao> recordedDaoProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<Config> configProvider) {
    // Resolution runs left to right: recorded DAO, API services, channel repository, then config.
    // If the ChannelRepository provider throws, config is never requested and no
    // RecordedRepository is built.
    return new RecordedRepository(recordedDaoProvider.get(), apiServicesProvider.get(), channelRepositoryProvider.get(), configProvider.get());
  }

  public static RecordedRepository_Factory create(Provider<RecordedDao> recordedDaoProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<Config> configProvider) {
    return new RecordedRepository_Factory(recordedDaoProvider, apiServicesProvider, channelRepositoryProvider, configProvider);
  }

  /**
   * Takes an already built ChannelRepository, so the caller decides whether it is shared.
   */
  public static RecordedRepository newRecordedRepository(RecordedDao recordedDao,
      ApiServices apiServices, ChannelRepository channelRepository, Config config) {
    return new RecordedRepository(recordedDao, apiServices, channelRepository, config);
  }
}

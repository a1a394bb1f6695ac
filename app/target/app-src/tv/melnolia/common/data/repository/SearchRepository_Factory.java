package tv.melnolia.common.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.ChannelDao;
import tv.melnolia.common.data.database.EpgDao;
import tv.melnolia.common.data.network.ApiDetailServices;
import tv.melnolia.common.util.Config;

/**
 * Combines the EPG and channel DAOs with the detail API and config. Each get() resolves all four
 * providers anew and returns a fresh SearchRepository.
 */
public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<Config> configProvider;

  private final Provider<ApiDetailServices> apiDetailServicesProvider;

  private final Provider<EpgDao> epgDaoProvider;

  private final Provider<ChannelDao> channelDaoProvider;

  public SearchRepository_Factory(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider) {
    this.configProvider = configProvider;
    this.apiDetailServicesProvider = apiDetailServicesProvider;
    this.epgDaoProvider = epgDaoProvider;
    this.channelDaoProvider = channelDaoProvider;
  }

  @Override
  public SearchRepository get() {
    return provideInstance(configProvider, apiDetailServicesProvider, epgDaoProvider, channelDaoProvider);
  }

  public static SearchRepository provideInstance(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider) {
    // Provider calls follow constructor order: config, detail services, EPG DAO, then channel DAO.
    // An exception from any provider stops the remaining ones from being asked.
    return new SearchRepository(configProvider.get(), apiDetailServicesProvider.get(), epgDaoProvider.get(), channelDaoProvider.get());
  }

  /**
   * Only stores the providers. No dependency is touched until get(), so this can be wired before
   * any DAO has been created.
   */
  public static SearchRepository_Factory create(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider) {
    return new SearchRepository_Factory(configProvider, apiDetailServicesProvider, epgDaoProvider, channelDaoProvider);
  }

  public static SearchRepository newSearchRepository(Config config,
      ApiDetailServices apiDetailServices, EpgDao epgDao, ChannelDao channelDao) {
    return new SearchRepository(config, apiDetailServices, epgDao, channelDao);
  }
}

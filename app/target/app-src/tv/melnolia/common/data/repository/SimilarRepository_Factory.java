package tv.melnolia.common.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.EpgDao;
import tv.melnolia.common.data.network.ApiDetailServices;
import tv.melnolia.common.util.Config;

/**
 * Uses the detail API plus only the EPG DAO, with no channel DAO, unlike SearchRepository_Factory.
 */
public final class SimilarRepository_Factory implements Factory<SimilarRepository> {
  private final Provider<Config> configProvider;

  private final Provider<ApiDetailServices> apiDetailServicesProvider;

  private final Provider<EpgDao> epgDaoProvider;

  public SimilarRepository_Factory(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider) {
    this.configProvider = configProvider;
    this.apiDetailServicesProvider = apiDetailServicesProvider;
    this.epgDaoProvider = epgDaoProvider;
  }

  @Override
  public SimilarRepository get() {
    return provideInstance(configProvider, apiDetailServicesProvider, epgDaoProvider);
  }

  public static SimilarRepository provideInstance(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider) {
    // Config, detail services and the EPG DAO are fetched in that order. Nothing is cached here,
    // so repeated get() calls each build a new SimilarRepository.
    return new SimilarRepository(configProvider.get(), apiDetailServicesProvider.get(), epgDaoProvider.get());
  }

  public static SimilarRepository_Factory create(Provider<Config> configProvider,
      Provider<ApiDetailServices> apiDetailServicesProvider, Provider<EpgDao> epgDaoProvider) {
    return new SimilarRepository_Factory(configProvider, apiDetailServicesProvider, epgDaoProvider);
  }

  /**
   * Direct constructor path for callers that already hold all three objects. No provider is
   * involved.
   */
  public static SimilarRepository newSimilarRepository(Config config,
      ApiDetailServices apiDetailServices, EpgDao epgDao) {
    return new SimilarRepository(config, apiDetailServices, epgDao);
  }
}

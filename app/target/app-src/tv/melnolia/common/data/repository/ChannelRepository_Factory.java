package tv.melnolia.common.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.ChannelDao;
import tv.melnolia.common.util.Config;

/**
 * Dagger factory for ChannelRepository. It keeps no instance, so every get() builds a new
 * repository unless a scoped provider wrapping this factory caches it.
 */
public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  private final Provider<ChannelDao> daoProvider;

  private final Provider<Config> configProvider;

  public ChannelRepository_Factory(Provider<ChannelDao> daoProvider,
      Provider<Config> configProvider) {
    this.daoProvider = daoProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ChannelRepository get() {
    return provideInstance(daoProvider, configProvider);
  }

  public static ChannelRepository provideInstance(Provider<ChannelDao> daoProvider,
      Provider<Config> configProvider) {
    // Java evaluates arguments left to right, so the DAO is fetched before the config.
    return new ChannelRepository(daoProvider.get(), configProvider.get());
  }

  public static ChannelRepository_Factory create(Provider<ChannelDao> daoProvider,
      Provider<Config> configProvider) {
    return new ChannelRepository_Factory(daoProvider, configProvider);
  }

  public static ChannelRepository newChannelRepository(ChannelDao dao, Config config) {
    return new ChannelRepository(dao, config);
  }
}

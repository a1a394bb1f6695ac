package tv.melnolia.common.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.ChannelDao;
import tv.melnolia.common.data.database.EpgDao;
import tv.melnolia.common.data.database.RecordedDao;

/**
 * Each get() asks all four providers again and builds a fresh EpgRepository. The Context is
 * whatever the bound provider yields.
 */
public final class EpgRepository_Factory implements Factory<EpgRepository> {
  private final Provider<EpgDao> epgDaoProvider;

  private final Provider<ChannelDao> channelDaoProvider;

  private final Provider<RecordedDao> recordedDaoProvider;

  private final Provider<Context> contextProvider;

  public EpgRepository_Factory(Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<Context> contextProvider) {
    this.epgDaoProvider = epgDaoProvider;
    this.channelDaoProvider = channelDaoProvider;
    this.recordedDaoProvider = recordedDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EpgRepository get() {
    return provideInstance(epgDaoProvider, channelDaoProvider, recordedDaoProvider, contextProvider);
  }

  public static EpgRepository provideInstance(Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<Context> contextProvider) {
    // Providers are called left to right in constructor order: EPG DAO, channel DAO, recorded DAO,
    // then context. An exception from an earlier provider means the later ones are never asked.
    return new EpgRepository(epgDaoProvider.get(), channelDaoProvider.get(), recordedDaoProvider.get(), contextProvider.get());
  }

  public static EpgRepository_Factory create(Provider<EpgDao> epgDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<Context> contextProvider) {
    return new EpgRepository_Factory(epgDaoProvider, channelDaoProvider, recordedDaoProvider, contextProvider);
  }

  /**
   * Bypasses the providers, and the given objects are passed to the constructor unchanged.
   */
  public static EpgRepository newEpgRepository(EpgDao epgDao, ChannelDao channelDao,
      RecordedDao recordedDao, Context context) {
    return new EpgRepository(epgDao, channelDao, recordedDao, context);
  }
}

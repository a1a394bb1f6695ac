package tv.melnolia.common.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.ChannelDao;
import tv.melnolia.common.data.database.EpgDao;
import tv.melnolia.common.data.database.RecordedDao;
import tv.melnolia.common.data.repository.ChannelRepository;
import tv.melnolia.common.data.repository.EpgRepository;
import tv.melnolia.common.data.repository.RecordedRepository;
import tv.melnolia.common.data.repository.SettingsRepository;
import tv.melnolia.common.model.rxbus.RxBus;

/**
 * Builds ModelImpl from eight providers. None of them is called here or in create(), so
 * dependencies are resolved only when get() runs.
 */
public final class ModelImpl_Factory implements Factory<ModelImpl> {
  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<ChannelRepository> channelRepoProvider;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<RecordedRepository> recordedRepoProvider;

  private final Provider<RecordedDao> recordedDaoProvider;

  private final Provider<EpgDao> epgDaoProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<ChannelDao> channelDaoProvider;

  /**
   * Providers are stored without null checks. A null one surfaces as a NullPointerException on the
   * first get(), not at construction.
   */
  public ModelImpl_Factory(Provider<EpgRepository> epgRepositoryProvider,
      Provider<ChannelRepository> channelRepoProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<RecordedRepository> recordedRepoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<EpgDao> epgDaoProvider, Provider<RxBus> rxBusProvider,
      Provider<ChannelDao> channelDaoProvider) {
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.channelRepoProvider = channelRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.recordedRepoProvider = recordedRepoProvider;
    this.recordedDaoProvider = recordedDaoProvider;
    this.epgDaoProvider = epgDaoProvider;
    this.rxBusProvider = rxBusProvider;
    this.channelDaoProvider = channelDaoProvider;
  }

  @Override
  public ModelImpl get() {
    // Every call builds a new ModelImpl and queries all eight providers again. Sharing one
    // ModelImpl depends on whatever scope wraps this factory.
    return provideInstance(epgRepositoryProvider, channelRepoProvider, settingsRepoProvider,
        recordedRepoProvider, recordedDaoProvider, epgDaoProvider, rxBusProvider, channelDaoProvider);
  }

  public static ModelImpl provideInstance(Provider<EpgRepository> epgRepositoryProvider,
      Provider<ChannelRepository> channelRepoProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<RecordedRepository> recordedRepoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<EpgDao> epgDaoProvider, Provider<RxBus> rxBusProvider,
      Provider<ChannelDao> channelDaoProvider) {
    // Java evaluates these arguments left to right, so the providers are queried in this order. If
    // one throws, the later ones are never called and no ModelImpl is built. The order must match
    // the ModelImpl constructor's parameters.
    return new ModelImpl(epgRepositoryProvider.get(), channelRepoProvider.get(),
        settingsRepoProvider.get(), recordedRepoProvider.get(), recordedDaoProvider.get(),
        epgDaoProvider.get(), rxBusProvider.get(), channelDaoProvider.get());
  }

  public static ModelImpl_Factory create(Provider<EpgRepository> epgRepositoryProvider,
      Provider<ChannelRepository> channelRepoProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<RecordedRepository> recordedRepoProvider, Provider<RecordedDao> recordedDaoProvider,
      Provider<EpgDao> epgDaoProvider, Provider<RxBus> rxBusProvider,
      Provider<ChannelDao> channelDaoProvider) {
    return new ModelImpl_Factory(epgRepositoryProvider, channelRepoProvider, settingsRepoProvider,
        recordedRepoProvider, recordedDaoProvider, epgDaoProvider, rxBusProvider, channelDaoProvider);
  }

  /**
   * Takes ready instances and bypasses the providers entirely.
   */
  public static ModelImpl newModelImpl(EpgRepository epgRepository,
      ChannelRepository channelRepository, SettingsRepository settingsRepository,
      RecordedRepository recordedRepository, RecordedDao recordedDao, EpgDao epgDao, RxBus rxBus,
      ChannelDao channelDao) {
    return new ModelImpl(epgRepository, channelRepository, settingsRepository, recordedRepository, recordedDao, epgDao, rxBus, channelDao);
  }
}

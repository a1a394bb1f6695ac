/*
 * Injects eight dependencies into a HomePresenter. rxBus and model go in through the base
 * presenter's injector. The repositories, an Android Context, config, the app database and the
 * sync manager go in through this class's static setters. Each provider is held for the injector's
 * lifetime and asked for a value once per injectMembers call, so injecting two presenters calls
 * every get() twice.
 */
package tv.melnolia.android.ui.home;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.model.sync.SyncManager;
import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.database.AppDatabase;
import tv.melnolia.common.data.repository.ChannelRepository;
import tv.melnolia.common.data.repository.EpgRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<EpgRepository> epgRepoProvider;

  private final Provider<ChannelRepository> channelRepoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Config> configProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SyncManager> syncManagerProvider;

  /**
   * Providers are stored as given without being called; no value is obtained until injectMembers
   * runs.
   */
  public HomePresenter_MembersInjector(Provider<RxBus> rxBusProvider, Provider<Model> modelProvider,
      Provider<EpgRepository> epgRepoProvider, Provider<ChannelRepository> channelRepoProvider,
      Provider<Context> contextProvider, Provider<Config> configProvider,
      Provider<AppDatabase> databaseProvider, Provider<SyncManager> syncManagerProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.epgRepoProvider = epgRepoProvider;
    this.channelRepoProvider = channelRepoProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.databaseProvider = databaseProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider, Provider<EpgRepository> epgRepoProvider,
      Provider<ChannelRepository> channelRepoProvider, Provider<Context> contextProvider,
      Provider<Config> configProvider, Provider<AppDatabase> databaseProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new HomePresenter_MembersInjector(rxBusProvider, modelProvider, epgRepoProvider, channelRepoProvider, contextProvider, configProvider, databaseProvider, syncManagerProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // Steps run top to bottom: the base presenter fields first, then epgRepo, channelRepo,
    // context, config, database and syncManager. If, say, contextProvider.get() throws, epgRepo
    // and channelRepo are already set, while context and every field after it stay as they were.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectEpgRepo(instance, epgRepoProvider.get());
    injectChannelRepo(instance, channelRepoProvider.get());
    injectContext(instance, contextProvider.get());
    injectConfig(instance, configProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
  }

  public static void injectEpgRepo(HomePresenter instance, EpgRepository epgRepo) {
    instance.epgRepo = epgRepo;
  }

  public static void injectChannelRepo(HomePresenter instance, ChannelRepository channelRepo) {
    instance.channelRepo = channelRepo;
  }

  /**
   * Whatever Context the provider supplies is stored as is; the setter does not choose between an
   * application and an activity context itself.
   */
  public static void injectContext(HomePresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectConfig(HomePresenter instance, Config config) {
    instance.config = config;
  }

  /**
   * Like every setter here, this assigns the field directly. The field must therefore be visible
   * from this package, and a null argument is stored as null.
   */
  public static void injectDatabase(HomePresenter instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectSyncManager(HomePresenter instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}

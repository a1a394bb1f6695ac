/*
 * Wires a SplashScreenPresenter after construction with the bus, model, config, sync manager and
 * app database. The five providers are stored at construction and read once each per injectMembers
 * call. Base-presenter fields are written through BasePresenter_MembersInjector first, and then
 * the config, sync manager and database are set through the static setters below.
 */
package tv.melnolia.android.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.model.sync.SyncManager;
import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.database.AppDatabase;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class SplashScreenPresenter_MembersInjector implements MembersInjector<SplashScreenPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<Config> configProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<AppDatabase> databaseProvider;

  /**
   * No null checks; a missing provider fails only when injectMembers calls its get.
   */
  public SplashScreenPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<Config> configProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AppDatabase> databaseProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<SplashScreenPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<Config> configProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AppDatabase> databaseProvider) {
    return new SplashScreenPresenter_MembersInjector(rxBusProvider, modelProvider, configProvider, syncManagerProvider, databaseProvider);
  }

  @Override
  public void injectMembers(SplashScreenPresenter instance) {
    // Order is base fields, config, syncManager, database; an exception from one provider leaves
    // every later field in this list unset.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectConfig(instance, configProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectConfig(SplashScreenPresenter instance, Config config) {
    instance.config = config;
  }

  public static void injectSyncManager(SplashScreenPresenter instance,
      SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectDatabase(SplashScreenPresenter instance,
      AppDatabase database) {
    // A direct field write that needs the database field to be reachable from this package; a null
    // database is stored as given.
    instance.database = database;
  }
}

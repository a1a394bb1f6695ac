/*
 * Builds and holds the object graph for the app's Dagger dependency injection. The Builder
 * collects three modules. initialize wires providers for the event bus, configuration, network
 * stack, database and DAOs, and repositories. Each inject method then fills fields of an activity,
 * presenter or sync adapter from those providers. Most providers are wrapped in DoubleCheck, so
 * each one creates its object lazily on the first get and shares that instance with every later
 * injection. The config, application, context, resources and wifi manager factories are stored
 * without that wrapper. Instances come only from builder().build(), which requires an AppModule to
 * have been set.
 */
package tv.melnolia.android.di;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import tv.melnolia.android.MyApplication;
import tv.melnolia.android.model.sync.SyncAdapter;
import tv.melnolia.android.model.sync.SyncAdapter_MembersInjector;
import tv.melnolia.android.model.sync.SyncManager;
import tv.melnolia.android.model.sync.SyncManager_Factory;
import tv.melnolia.android.ui.base.BaseActivity_MembersInjector;
import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.android.ui.detail.AboutFragment;
import tv.melnolia.android.ui.detail.AboutPresenter;
import tv.melnolia.android.ui.detail.DetailFragment;
import tv.melnolia.android.ui.detail.DetailPresenter;
import tv.melnolia.android.ui.detail.DetailPresenter_MembersInjector;
import tv.melnolia.android.ui.detail.EpisodesFragment;
import tv.melnolia.android.ui.detail.EpisodesPresenter;
import tv.melnolia.android.ui.detail.EpisodesPresenter_MembersInjector;
import tv.melnolia.android.ui.detail.SimilarFragment;
import tv.melnolia.android.ui.detail.SimilarPresenter;
import tv.melnolia.android.ui.detail.SimilarPresenter_MembersInjector;
import tv.melnolia.android.ui.epg.EpgFragment;
import tv.melnolia.android.ui.epg.EpgPresenter;
import tv.melnolia.android.ui.epg.ObsoleteEpgFragment;
import tv.melnolia.android.ui.epg.ObsoleteEpgFragment_MembersInjector;
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter_MembersInjector;
import tv.melnolia.android.ui.home.HomeActivity;
import tv.melnolia.android.ui.home.HomeActivity_MembersInjector;
import tv.melnolia.android.ui.home.HomePresenter;
import tv.melnolia.android.ui.home.HomePresenter_MembersInjector;
import tv.melnolia.android.ui.live.LiveFragment;
import tv.melnolia.android.ui.live.LivePresenter;
import tv.melnolia.android.ui.live.LivePresenter_MembersInjector;
import tv.melnolia.android.ui.login.LoginActivity;
import tv.melnolia.android.ui.login.LoginPresenter;
import tv.melnolia.android.ui.login.LoginPresenter_MembersInjector;
import tv.melnolia.android.ui.player.PlayerFragment;
import tv.melnolia.android.ui.player.PlayerPresenter;
import tv.melnolia.android.ui.player.PlayerPresenter_MembersInjector;
import tv.melnolia.android.ui.recording.RecordingFragment;
import tv.melnolia.android.ui.recording.RecordingPresenter;
import tv.melnolia.android.ui.recording.RecordingPresenter_MembersInjector;
import tv.melnolia.android.ui.search.SearchFragment;
import tv.melnolia.android.ui.search.SearchPresenter;
import tv.melnolia.android.ui.search.SearchPresenter_MembersInjector;
import tv.melnolia.android.ui.splash.SplashActivity;
import tv.melnolia.android.ui.splash.SplashScreenPresenter;
import tv.melnolia.android.ui.splash.SplashScreenPresenter_MembersInjector;
import tv.melnolia.android.ui.unlock.UnlockActivity;
import tv.melnolia.android.ui.unlock.UnlockScreenPresenter;
import tv.melnolia.android.ui.unlock.UnlockScreenPresenter_MembersInjector;
import tv.melnolia.common.data.database.AppDatabase;
import tv.melnolia.common.data.database.ChannelDao;
import tv.melnolia.common.data.database.EpgDao;
import tv.melnolia.common.data.database.RecordedDao;
import tv.melnolia.common.data.network.ApiDetailServices;
import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.data.network.TokenInterceptor;
import tv.melnolia.common.data.repository.ChannelRepository;
import tv.melnolia.common.data.repository.ChannelRepository_Factory;
import tv.melnolia.common.data.repository.DetailRepository;
import tv.melnolia.common.data.repository.DetailRepository_Factory;
import tv.melnolia.common.data.repository.EpgRepository;
import tv.melnolia.common.data.repository.EpgRepository_Factory;
import tv.melnolia.common.data.repository.PlaybackRepository;
import tv.melnolia.common.data.repository.PlaybackRepository_Factory;
import tv.melnolia.common.data.repository.RecordedRepository;
import tv.melnolia.common.data.repository.RecordedRepository_Factory;
import tv.melnolia.common.data.repository.SearchRepository;
import tv.melnolia.common.data.repository.SearchRepository_Factory;
import tv.melnolia.common.data.repository.SettingsRepository;
import tv.melnolia.common.data.repository.SettingsRepository_Factory;
import tv.melnolia.common.data.repository.SimilarRepository;
import tv.melnolia.common.data.repository.SimilarRepository_Factory;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.ModelImpl;
import tv.melnolia.common.model.ModelImpl_Factory;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.model.rxbus.RxBus_Factory;
import tv.melnolia.common.model.synchronization.Synchronization;
import tv.melnolia.common.model.synchronization.Synchronization_Factory;

/**
 * Implements AppComponent by holding one provider field per binding. The constructor, through
 * initialize, writes every field once, and the inject methods read them afterwards.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized bus handed to Synchronization, ModelImpl and every presenter's base injection, so all
   * of them publish and listen on the same RxBus object.
   */
  private Provider<RxBus> rxBusProvider;

  /**
   * Unwrapped factory over AppModule that is passed to many factories below; presenters read
   * config straight from appModule instead of through this field.
   */
  private AppModule_ProvidesConfigFactory providesConfigProvider;

  /**
   * Memoized Gson instance that feeds only the Retrofit builder provider.
   */
  private Provider<Gson> provideGson$mobile_hdinternetReleaseProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilder$mobile_hdinternetReleaseProvider;

  private Provider<HttpLoggingInterceptor>
      provideLoggingInterceptor$mobile_hdinternetReleaseProvider;

  private Provider<TokenInterceptor> provideTokenInterceptor$mobile_hdinternetReleaseProvider;

  private Provider<OkHttpClient> provideOkHttpClient$mobile_hdinternetReleaseProvider;

  /**
   * Yields an array of Retrofit instances rather than one; both the detail and the main API
   * service providers are built from this same memoized array.
   */
  private Provider<Retrofit[]> provideRetrofit$mobile_hdinternetReleaseProvider;

  private Provider<ApiDetailServices> provideApiDetailServices$mobile_hdinternetReleaseProvider;

  /**
   * Unwrapped application factory used to open the database and to build SyncManager.
   */
  private AppModule_ProvideApplicationFactory provideApplicationProvider;

  /**
   * One memoized database object; all three DAO providers derive from it, and the splash and home
   * presenters also receive it directly.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<EpgDao> provideEpgDaoProvider;

  private Provider<ChannelDao> provideChannelDaoProvider;

  private Provider<RecordedDao> provideRecordedDaoProvider;

  private Provider<ApiServices> provideApiServices$mobile_hdinternetReleaseProvider;

  /**
   * Unwrapped factory, consumed only by SettingsRepository.
   */
  private AppModule_ProvidesWifiManagerFactory providesWifiManagerProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<Synchronization> synchronizationProvider;

  /**
   * Module kept for direct proxy calls in getModel and the inject methods, which bypass the
   * factory fields.
   */
  private AppModule appModule;

  private AppModule_ProvideContextFactory provideContextProvider;

  private Provider<EpgRepository> epgRepositoryProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<RecordedRepository> recordedRepositoryProvider;

  /**
   * Single shared ModelImpl; consumers never see it directly, only the Model that getModel derives
   * from it.
   */
  private Provider<ModelImpl> modelImplProvider;

  private AppModule_ProvideResourcesFactory provideResourcesProvider;

  private Provider<SyncManager> syncManagerProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<DetailRepository> detailRepositoryProvider;

  private Provider<SimilarRepository> similarRepositoryProvider;

  private Provider<PlaybackRepository> playbackRepositoryProvider;

  /**
   * Private so that instances come only from Builder.build, after the network and database modules
   * have been defaulted and the AppModule check has passed.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call passes the one memoized ModelImpl to the module's providesModel method and returns
   * its result. It reads appModule and modelImplProvider, so it works only after initialize has
   * assigned both.
   */
  private Model getModel() {
    return AppModule_ProvidesModelFactory.proxyProvidesModel(appModule, modelImplProvider.get());
  }

  /**
   * Assignment order matters: each create call receives the current value of the provider fields
   * it uses. Moving a line above the provider it depends on would hand that factory null, and the
   * failure would appear only on the first get. For example, recordedRepositoryProvider needs
   * channelRepositoryProvider, which is assigned just before it.
   */
  private void initialize(final Builder builder) {
    // RxBus has no dependencies, so it can be wired first; DoubleCheck makes the bus a single
    // instance for the component.
    this.rxBusProvider = DoubleCheck.provider(RxBus_Factory.create());
    // Left unwrapped, so this class adds no memoization to config; any caching is up to the
    // module.
    this.providesConfigProvider =
        AppModule_ProvidesConfigFactory.create(builder.appModule);
    // Wrapped so that one Gson instance serves all Retrofit building.
    this.provideGson$mobile_hdinternetReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideGson$mobile_hdinternetReleaseFactory.create(
                builder.networkModule));
    // The builder provider captures the Gson provider assigned on the line above.
    this.provideRetrofitBuilder$mobile_hdinternetReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitBuilder$mobile_hdinternetReleaseFactory.create(
                builder.networkModule, provideGson$mobile_hdinternetReleaseProvider));
    this.provideLoggingInterceptor$mobile_hdinternetReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideLoggingInterceptor$mobile_hdinternetReleaseFactory.create(
                builder.networkModule));
    // The token interceptor is built from the config provider, so it receives whatever config
    // AppModule provides.
    this.provideTokenInterceptor$mobile_hdinternetReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideTokenInterceptor$mobile_hdinternetReleaseFactory.create(
                builder.networkModule, providesConfigProvider));
    // Combines the logging and token interceptor providers; both must already be assigned, which
    // is why they come directly above.
    this.provideOkHttpClient$mobile_hdinternetReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClient$mobile_hdinternetReleaseFactory.create(
                builder.networkModule,
                provideLoggingInterceptor$mobile_hdinternetReleaseProvider,
                provideTokenInterceptor$mobile_hdinternetReleaseProvider));
    // Needs the Retrofit builder, the OkHttp client and config; every API service provider below
    // depends on this one, so it must precede them.
    this.provideRetrofit$mobile_hdinternetReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofit$mobile_hdinternetReleaseFactory.create(
                builder.networkModule,
                provideRetrofitBuilder$mobile_hdinternetReleaseProvider,
                provideOkHttpClient$mobile_hdinternetReleaseProvider,
                providesConfigProvider));
    // Detail services come from the shared Retrofit array provider and are then shared by
    // Synchronization and the search, detail and similar repositories.
    this.provideApiDetailServices$mobile_hdinternetReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiDetailServices$mobile_hdinternetReleaseFactory.create(
                builder.networkModule, provideRetrofit$mobile_hdinternetReleaseProvider));
    this.provideApplicationProvider =
        AppModule_ProvideApplicationFactory.create(builder.appModule);
    // The database is opened lazily through the application provider the first time something
    // calls get, not at component construction.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideAppDatabaseFactory.create(
                builder.databaseModule, provideApplicationProvider));
    // All three DAO providers take the same memoized database provider, so every DAO comes from
    // one AppDatabase object.
    this.provideEpgDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideEpgDaoFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
    this.provideChannelDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideChannelDaoFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
    this.provideRecordedDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideRecordedDaoFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
    // Main API services come from the same Retrofit array as the detail services; settings, sync,
    // recording and playback code depend on this provider.
    this.provideApiServices$mobile_hdinternetReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiServices$mobile_hdinternetReleaseFactory.create(
                builder.networkModule, provideRetrofit$mobile_hdinternetReleaseProvider));
    this.providesWifiManagerProvider = AppModule_ProvidesWifiManagerFactory.create(builder.appModule);
    // SettingsRepository needs config, API services and the wifi manager; it is memoized, so
    // activities, presenters and Synchronization share one instance.
    this.settingsRepositoryProvider =
        DoubleCheck.provider(
                SettingsRepository_Factory.create(providesConfigProvider, provideApiServices$mobile_hdinternetReleaseProvider, providesWifiManagerProvider));
    // Synchronization receives eight providers in a fixed positional order matching its factory's
    // parameters; swapping two providers of different types would not compile, but the order still
    // has to follow the factory signature.
    this.synchronizationProvider =
        DoubleCheck.provider(
                Synchronization_Factory.create(
                providesConfigProvider,
                provideApiDetailServices$mobile_hdinternetReleaseProvider,
                provideEpgDaoProvider,
                provideChannelDaoProvider,
                provideRecordedDaoProvider,
                provideApiServices$mobile_hdinternetReleaseProvider,
                        settingsRepositoryProvider,
                rxBusProvider));
    // Copied here because getModel and the inject methods call module methods on this field
    // directly, not through a provider.
    this.appModule = builder.appModule;
    // The context factory must be set before EpgRepository, which captures it on the next
    // statement.
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    // EpgRepository reads all three DAOs plus the context, so the DAO providers and the context
    // provider must already be assigned.
    this.epgRepositoryProvider =
        DoubleCheck.provider(
                EpgRepository_Factory.create(provideEpgDaoProvider, provideChannelDaoProvider, provideRecordedDaoProvider, provideContextProvider));
    // ChannelRepository depends only on the channel DAO and config and must precede
    // RecordedRepository and ModelImpl, which both take its provider.
    this.channelRepositoryProvider =
        DoubleCheck.provider(
                ChannelRepository_Factory.create(provideChannelDaoProvider, providesConfigProvider));
    // RecordedRepository pulls in ChannelRepository as well as the recorded DAO, API services and
    // config.
    this.recordedRepositoryProvider =
        DoubleCheck.provider(
            RecordedRepository_Factory.create(
                provideRecordedDaoProvider,
                provideApiServices$mobile_hdinternetReleaseProvider,
                channelRepositoryProvider,
                providesConfigProvider));
    // ModelImpl takes three repositories, three DAOs and the bus; it is the last step of the data
    // layer, so every provider it names must be assigned first.
    this.modelImplProvider =
        DoubleCheck.provider(
            ModelImpl_Factory.create(
                epgRepositoryProvider,
                channelRepositoryProvider,
                    settingsRepositoryProvider,
                recordedRepositoryProvider,
                provideRecordedDaoProvider,
                provideEpgDaoProvider,
                rxBusProvider,
                provideChannelDaoProvider));
    // Resources factory, needed only by SyncManager below.
    this.provideResourcesProvider = AppModule_ProvideResourcesFactory.create(builder.appModule);
    // SyncManager depends on config, application and resources; splash, home and login presenters
    // share the single memoized instance.
    this.syncManagerProvider =
        DoubleCheck.provider(
            SyncManager_Factory.create(
                providesConfigProvider,
                provideApplicationProvider,
                provideResourcesProvider));
    // SearchRepository combines remote detail services with the local EPG and channel DAOs.
    this.searchRepositoryProvider =
        DoubleCheck.provider(
                SearchRepository_Factory.create(
                providesConfigProvider,
                provideApiDetailServices$mobile_hdinternetReleaseProvider,
                provideEpgDaoProvider,
                provideChannelDaoProvider));
    // DetailRepository depends only on the detail API services.
    this.detailRepositoryProvider =
        DoubleCheck.provider(
                DetailRepository_Factory.create(provideApiDetailServices$mobile_hdinternetReleaseProvider));
    this.similarRepositoryProvider =
        DoubleCheck.provider(
                SimilarRepository_Factory.create(
                providesConfigProvider,
                provideApiDetailServices$mobile_hdinternetReleaseProvider,
                provideEpgDaoProvider));
    // PlaybackRepository uses config and the main API services and is consumed only by
    // PlayerPresenter.
    this.playbackRepositoryProvider =
        DoubleCheck.provider(
                PlaybackRepository_Factory.create(providesConfigProvider, provideApiServices$mobile_hdinternetReleaseProvider));
  }

  @Override
  public void inject(MyApplication myApplication) {
    // do nothing
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    // do nothing
  }

  @Override
  public void inject(DetailFragment detailFragment) {
    // do nothing
  }

  @Override
  public void inject(EpisodesFragment episodesFragment) {
    // do nothing
  }

  @Override
  public void inject(SimilarFragment similarFragment) {
    // do nothing
  }

  @Override
  public void inject(EpgFragment epgFragment) {
    // do nothing
  }

  @Override
  public void inject(EpgPresenter epgPresenter) {
    // do nothing
  }

  @Override
  public void inject(LiveFragment liveFragment) {
    // do nothing
  }

  @Override
  public void inject(PlayerFragment playerFragment) {
    // do nothing
  }

  @Override
  public void inject(RecordingFragment recordingFragment) {
    // do nothing
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    // do nothing
  }

  /**
   * Delegates to the private helper, which sets the synchronization and model fields.
   */
  @Override
  public void inject(SyncAdapter syncAdapter) {
    injectSyncAdapter(syncAdapter);
  }

  @Override
  public void inject(UnlockActivity unlockActivity) {
    injectUnlockActivity(unlockActivity);
  }

  @Override
  public void inject(UnlockScreenPresenter unlockScreenPresenter) {
    injectUnlockScreenPresenter(unlockScreenPresenter);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(SplashScreenPresenter splashScreenPresenter) {
    injectSplashScreenPresenter(splashScreenPresenter);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(HomePresenter homePresenter) {
    injectHomePresenter(homePresenter);
  }

  @Override
  public void inject(LivePresenter livePresenter) {
    injectLivePresenter(livePresenter);
  }

  /**
   * The parameter is written with its fully qualified name, but it is the same imported
   * ObsoleteEpgFragment type that the helper takes.
   */
  @Override
  public void inject(
      tv.melnolia.android.ui.epg.ObsoleteEpgFragment obsoleteEpgFragment) {
    injectObsoleteEpgFragment(obsoleteEpgFragment);
  }

  @Override
  public void inject(
      tv.melnolia.android.ui.epg.ObsoleteEpgPresenter obsoleteEpgPresenter) {
    injectObsoleteEpgPresenter(obsoleteEpgPresenter);
  }

  @Override
  public void inject(RecordingPresenter recordingPresenter) {
    injectRecordingPresenter(recordingPresenter);
  }

  @Override
  public void inject(SearchPresenter searchPresenter) {
    injectSearchPresenter(searchPresenter);
  }

  @Override
  public void inject(DetailPresenter detailPresenter) {
    injectDetailPresenter(detailPresenter);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(LoginPresenter loginPresenter) {
    injectLoginPresenter(loginPresenter);
  }

  @Override
  public void inject(AboutPresenter aboutPresenter) {
    injectAboutPresenter(aboutPresenter);
  }

  @Override
  public void inject(EpisodesPresenter episodesPresenter) {
    injectEpisodesPresenter(episodesPresenter);
  }

  @Override
  public void inject(SimilarPresenter similarPresenter) {
    injectSimilarPresenter(similarPresenter);
  }

  @Override
  public void inject(PlayerPresenter playerPresenter) {
    injectPlayerPresenter(playerPresenter);
  }

  /**
   * Gives the adapter the component's single Synchronization and a Model from getModel; returns
   * the same instance it received.
   */
  private SyncAdapter injectSyncAdapter(SyncAdapter instance) {
    SyncAdapter_MembersInjector.injectSynchronization(instance, synchronizationProvider.get());
    SyncAdapter_MembersInjector.injectModel(instance, getModel());
    return instance;
  }

  /**
   * Activities share one pattern: the base class fields for settings and model are set, and
   * nothing else is; splash and login activities repeat it.
   */
  private UnlockActivity injectUnlockActivity(UnlockActivity instance) {
    BaseActivity_MembersInjector.injectSettingsRepository(
        instance, settingsRepositoryProvider.get());
    BaseActivity_MembersInjector.injectModel(instance, getModel());
    return instance;
  }

  /**
   * Presenters always get the base fields first: the shared bus, then a Model. Subclass fields
   * follow.
   */
  private UnlockScreenPresenter injectUnlockScreenPresenter(UnlockScreenPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, getModel());
    // Config is taken by calling the module's method on appModule directly, not through
    // providesConfigProvider; both routes end in the same module method.
    UnlockScreenPresenter_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(appModule));
    UnlockScreenPresenter_MembersInjector.injectSettings(instance, settingsRepositoryProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectSettingsRepository(
        instance, settingsRepositoryProvider.get());
    BaseActivity_MembersInjector.injectModel(instance, getModel());
    return instance;
  }

  /**
   * The splash presenter also gets the shared SyncManager and the single AppDatabase, so it works
   * on the same database the DAOs use.
   */
  private SplashScreenPresenter injectSplashScreenPresenter(SplashScreenPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, getModel());
    SplashScreenPresenter_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(appModule));
    SplashScreenPresenter_MembersInjector.injectSyncManager(instance,
        syncManagerProvider.get());
    SplashScreenPresenter_MembersInjector.injectDatabase(instance,
        provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Beyond the base activity fields, only config is added, read directly from appModule.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivity_MembersInjector.injectSettingsRepository(
        instance, settingsRepositoryProvider.get());
    BaseActivity_MembersInjector.injectModel(instance, getModel());
    HomeActivity_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(appModule));
    return instance;
  }

  /**
   * Home gets the most subclass fields of the activities and presenters: two repositories,
   * context, config, database and SyncManager, after the bus and model.
   */
  private HomePresenter injectHomePresenter(HomePresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, getModel());
    HomePresenter_MembersInjector.injectEpgRepo(instance, epgRepositoryProvider.get());
    HomePresenter_MembersInjector.injectChannelRepo(instance, channelRepositoryProvider.get());
    HomePresenter_MembersInjector.injectContext(
        instance, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    HomePresenter_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(appModule));
    HomePresenter_MembersInjector.injectDatabase(instance, provideAppDatabaseProvider.get());
    HomePresenter_MembersInjector.injectSyncManager(instance,
        syncManagerProvider.get());
    return instance;
  }

  /**
   * Besides repositories, live gets the channel DAO itself, which is the same memoized object
   * ChannelRepository holds.
   */
  private LivePresenter injectLivePresenter(LivePresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, getModel());
    LivePresenter_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(appModule));
    LivePresenter_MembersInjector.injectChannelRepo(
        instance, channelRepositoryProvider.get());
    LivePresenter_MembersInjector.injectEpgRepo(instance, epgRepositoryProvider.get());
    LivePresenter_MembersInjector.injectContext(
        instance, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    LivePresenter_MembersInjector.injectChannelDao(instance, provideChannelDaoProvider.get());
    return instance;
  }

  /**
   * The only target here that receives no base class fields: just config and the EPG repository
   * are set, with no bus or model.
   */
  private ObsoleteEpgFragment injectObsoleteEpgFragment(ObsoleteEpgFragment instance) {
    ObsoleteEpgFragment_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(appModule));
    ObsoleteEpgFragment_MembersInjector.injectEpgRepo(
        instance, epgRepositoryProvider.get());
    return instance;
  }

  /**
   * Mirrors the live presenter's repositories but adds no context or DAO.
   */
  private ObsoleteEpgPresenter injectObsoleteEpgPresenter(ObsoleteEpgPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, getModel());
    ObsoleteEpgPresenter_MembersInjector.injectChannelRepo(
        instance, channelRepositoryProvider.get());
    ObsoleteEpgPresenter_MembersInjector.injectEpgRepo(instance, epgRepositoryProvider.get());
    ObsoleteEpgPresenter_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(appModule));
    return instance;
  }

  /**
   * Recording receives the RecordedRepository, which itself holds the shared ChannelRepository.
   */
  private RecordingPresenter injectRecordingPresenter(RecordingPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, getModel());
    RecordingPresenter_MembersInjector.injectRecordRepo(
        instance, recordedRepositoryProvider.get());
    RecordingPresenter_MembersInjector.injectContext(
        instance, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    RecordingPresenter_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(appModule));
    return instance;
  }

  /**
   * Search adds only config and the search repository to the base fields.
   */
  private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, getModel());
    SearchPresenter_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(appModule));
    SearchPresenter_MembersInjector.injectSearchRepo(
        instance, searchRepositoryProvider.get());
    return instance;
  }

  /**
   * Detail gets the detail repository and a context obtained straight from appModule.
   */
  private DetailPresenter injectDetailPresenter(DetailPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, this.rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, this.getModel());
    DetailPresenter_MembersInjector.injectDetailRepo(
        instance, this.detailRepositoryProvider.get());
    DetailPresenter_MembersInjector.injectContext(
        instance, AppModule_ProvideContextFactory.proxyProvideContext(this.appModule));
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectSettingsRepository(
        instance, this.settingsRepositoryProvider.get());
    BaseActivity_MembersInjector.injectModel(instance, this.getModel());
    return instance;
  }

  /**
   * Login shares the SyncManager with the splash and home presenters and the SettingsRepository
   * with every activity.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, this.rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, this.getModel());
    LoginPresenter_MembersInjector.injectSettingsRepo(
        instance, this.settingsRepositoryProvider.get());
    LoginPresenter_MembersInjector.injectSyncManager(instance, this.syncManagerProvider.get());
    LoginPresenter_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(this.appModule));
    return instance;
  }

  /**
   * Only the base presenter fields are set; no subclass fields are injected.
   */
  private AboutPresenter injectAboutPresenter(AboutPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, this.rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, this.getModel());
    return instance;
  }

  /**
   * Episodes reuses the EPG repository that home, live and player presenters also receive.
   */
  private EpisodesPresenter injectEpisodesPresenter(EpisodesPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, this.rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, this.getModel());
    EpisodesPresenter_MembersInjector.injectEpgRepo(
        instance, this.epgRepositoryProvider.get());
    EpisodesPresenter_MembersInjector.injectContext(
        instance, AppModule_ProvideContextFactory.proxyProvideContext(this.appModule));
    return instance;
  }

  /**
   * Similar adds config and the similar repository, which shares the detail services and EPG DAO
   * with other repositories.
   */
  private SimilarPresenter injectSimilarPresenter(SimilarPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, this.rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, this.getModel());
    SimilarPresenter_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(this.appModule));
    SimilarPresenter_MembersInjector.injectSimilarRepository(
        instance, this.similarRepositoryProvider.get());
    return instance;
  }

  /**
   * Player receives four repositories (channel, EPG, recorded, playback) plus config and context,
   * all from the same shared instances other presenters get.
   */
  private PlayerPresenter injectPlayerPresenter(PlayerPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, this.rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, this.getModel());
    PlayerPresenter_MembersInjector.injectChannelRepo(
        instance, this.channelRepositoryProvider.get());
    PlayerPresenter_MembersInjector.injectEpgRepo(
        instance, this.epgRepositoryProvider.get());
    PlayerPresenter_MembersInjector.injectRecordedRepo(
        instance, this.recordedRepositoryProvider.get());
    PlayerPresenter_MembersInjector.injectPlaybackRepo(
        instance, this.playbackRepositoryProvider.get());
    PlayerPresenter_MembersInjector.injectConfig(
        instance, AppModule_ProvidesConfigFactory.proxyProvidesConfig(this.appModule));
    PlayerPresenter_MembersInjector.injectContext(
        instance, AppModule_ProvideContextFactory.proxyProvideContext(this.appModule));
    return instance;
  }

  /**
   * Collects the three modules before the component exists. Only AppModule is mandatory; the other
   * two fall back to fresh default instances.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * Validates and fills in modules, then constructs the component, which runs initialize
     * immediately.
     */
    public AppComponent build() {
      // There is no default AppModule, so a missing one fails here with an IllegalStateException
      // naming the module class, rather than later during wiring.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A NetworkModule is created only when none was supplied; a supplied one is kept as is.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Dagger's Preconditions.checkNotNull throws NullPointerException for null; calling a setter
     * again replaces the earlier module, and returning this allows chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null check; leaving this unset is allowed because build creates a DatabaseModule.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Same null check; leaving this unset is allowed because build creates a NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}

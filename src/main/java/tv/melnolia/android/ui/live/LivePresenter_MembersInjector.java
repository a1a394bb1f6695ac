/*
 * Supplies a LivePresenter with seven dependencies drawn from Dagger providers: rxBus and model
 * for the base presenter, then config, the channel and EPG repositories, a Context and a
 * ChannelDao. create and the constructor only store providers. injectMembers reads each provider
 * once and hands the value to a static setter that writes the presenter's field.
 */
package tv.melnolia.android.ui.live;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.database.ChannelDao;
import tv.melnolia.common.data.repository.ChannelRepository;
import tv.melnolia.common.data.repository.EpgRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class LivePresenter_MembersInjector implements MembersInjector<LivePresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<Config> configProvider;

  private final Provider<ChannelRepository> channelRepoProvider;

  private final Provider<EpgRepository> epgRepoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChannelDao> channelDaoProvider;

  /**
   * Holding providers instead of values lets one injector serve many presenters, with a separate
   * get() call for each injection.
   */
  public LivePresenter_MembersInjector(Provider<RxBus> rxBusProvider, Provider<Model> modelProvider,
      Provider<Config> configProvider, Provider<ChannelRepository> channelRepoProvider,
      Provider<EpgRepository> epgRepoProvider, Provider<Context> contextProvider,
      Provider<ChannelDao> channelDaoProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
    this.channelRepoProvider = channelRepoProvider;
    this.epgRepoProvider = epgRepoProvider;
    this.contextProvider = contextProvider;
    this.channelDaoProvider = channelDaoProvider;
  }

  public static MembersInjector<LivePresenter> create(Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider, Provider<Config> configProvider,
      Provider<ChannelRepository> channelRepoProvider, Provider<EpgRepository> epgRepoProvider,
      Provider<Context> contextProvider, Provider<ChannelDao> channelDaoProvider) {
    return new LivePresenter_MembersInjector(rxBusProvider, modelProvider, configProvider, channelRepoProvider, epgRepoProvider, contextProvider, channelDaoProvider);
  }

  @Override
  public void injectMembers(LivePresenter instance) {
    // Base presenter fields come first through BasePresenter_MembersInjector. Config follows, then
    // the data sources, with channelDao last, so a throw from channelDaoProvider.get() leaves the
    // other six fields already set.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectConfig(instance, configProvider.get());
    injectChannelRepo(instance, channelRepoProvider.get());
    injectEpgRepo(instance, epgRepoProvider.get());
    injectContext(instance, contextProvider.get());
    injectChannelDao(instance, channelDaoProvider.get());
  }

  /**
   * Each static setter can be called on its own, for example to replace just the Config on an
   * existing presenter without touching the other fields.
   */
  public static void injectConfig(LivePresenter instance, Config config) {
    instance.config = config;
  }

  public static void injectChannelRepo(LivePresenter instance, ChannelRepository channelRepo) {
    instance.channelRepo = channelRepo;
  }

  public static void injectEpgRepo(LivePresenter instance, EpgRepository epgRepo) {
    instance.epgRepo = epgRepo;
  }

  public static void injectContext(LivePresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * The presenter receives the DAO directly alongside channelRepo. This setter does nothing beyond
   * the assignment, so passing null stores null.
   */
  public static void injectChannelDao(LivePresenter instance, ChannelDao channelDao) {
    instance.channelDao = channelDao;
  }
}

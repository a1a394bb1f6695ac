/*
 * Sets the fields an ObsoleteEpgPresenter depends on, taking one value from each of five Dagger
 * providers per injectMembers call. The inherited rxBus and model fields go through
 * BasePresenter_MembersInjector's static methods. channelRepo, epgRepo and config are assigned by
 * this class's own static setters, which callers can also use to set a single field without any
 * provider.
 */
package tv.melnolia.android.ui.epg;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.repository.ChannelRepository;
import tv.melnolia.common.data.repository.EpgRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class ObsoleteEpgPresenter_MembersInjector implements MembersInjector<ObsoleteEpgPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<ChannelRepository> channelRepoProvider;

  private final Provider<EpgRepository> epgRepoProvider;

  private final Provider<Config> configProvider;

  public ObsoleteEpgPresenter_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider, Provider<ChannelRepository> channelRepoProvider,
      Provider<EpgRepository> epgRepoProvider, Provider<Config> configProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.channelRepoProvider = channelRepoProvider;
    this.epgRepoProvider = epgRepoProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<ObsoleteEpgPresenter> create(Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider, Provider<ChannelRepository> channelRepoProvider,
      Provider<EpgRepository> epgRepoProvider, Provider<Config> configProvider) {
    return new ObsoleteEpgPresenter_MembersInjector(rxBusProvider, modelProvider, channelRepoProvider, epgRepoProvider, configProvider);
  }

  @Override
  public void injectMembers(ObsoleteEpgPresenter instance) {
    // Fields declared on the base presenter are filled first, so rxBus and model are in place
    // before the repositories and config are assigned. A get() that throws leaves every field
    // after it unset.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectChannelRepo(instance, channelRepoProvider.get());
    injectEpgRepo(instance, epgRepoProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Writes the field directly with no null check, so passing null stores null in channelRepo. The
   * same holds for the two setters below.
   */
  public static void injectChannelRepo(ObsoleteEpgPresenter instance,
      ChannelRepository channelRepo) {
    instance.channelRepo = channelRepo;
  }

  public static void injectEpgRepo(ObsoleteEpgPresenter instance, EpgRepository epgRepo) {
    instance.epgRepo = epgRepo;
  }

  public static void injectConfig(ObsoleteEpgPresenter instance, Config config) {
    instance.config = config;
  }
}

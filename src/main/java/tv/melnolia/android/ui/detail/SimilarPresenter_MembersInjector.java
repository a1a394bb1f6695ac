/*
 * Fills a SimilarPresenter after it has been constructed. The inherited rxBus and model are set
 * through the BasePresenter_MembersInjector static setters, then the presenter's own Config and
 * SimilarRepository. injectMembers resolves the providers one by one in that order and assigns
 * each value straight away. Unlike the episode and detail injectors, it needs no Context. Its
 * static setters can fill one field on their own, without an injector instance.
 */
package tv.melnolia.android.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.repository.SimilarRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class SimilarPresenter_MembersInjector implements MembersInjector<SimilarPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<Config> configProvider;

  private final Provider<SimilarRepository> similarRepositoryProvider;

  /**
   * The providers are kept unresolved, so building this injector does not create a Config or
   * repository.
   */
  public SimilarPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<Config> configProvider,
      Provider<SimilarRepository> similarRepositoryProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
    this.similarRepositoryProvider = similarRepositoryProvider;
  }

  public static MembersInjector<SimilarPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<Config> configProvider,
      Provider<SimilarRepository> similarRepositoryProvider) {
    return new SimilarPresenter_MembersInjector(
        rxBusProvider, modelProvider, configProvider, similarRepositoryProvider);
  }

  @Override
  public void injectMembers(SimilarPresenter instance) {
    // The base fields come first, then config, then similarRepository; each provider is called
    // once per injectMembers call.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectConfig(instance, configProvider.get());
    injectSimilarRepository(instance, similarRepositoryProvider.get());
  }

  public static void injectConfig(SimilarPresenter instance, Config config) {
    instance.config = config;
  }

  public static void injectSimilarRepository(
      SimilarPresenter instance, SimilarRepository similarRepository) {
    // The assignment is direct with no null check, so the field takes whatever the provider
    // yielded.
    instance.similarRepository = similarRepository;
  }
}

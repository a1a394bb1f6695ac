/*
 * Completes a SearchPresenter after construction by pulling the bus, model, config and search
 * repository from four providers. injectMembers sets the two base-presenter fields through
 * BasePresenter_MembersInjector, then config, then the search repository. Every value is fetched
 * fresh from its provider on each call.
 */
package tv.melnolia.android.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.repository.SearchRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<Config> configProvider;

  private final Provider<SearchRepository> searchRepoProvider;

  public SearchPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<Config> configProvider,
      Provider<SearchRepository> searchRepoProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
    this.searchRepoProvider = searchRepoProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<Config> configProvider,
      Provider<SearchRepository> searchRepoProvider) {
    return new SearchPresenter_MembersInjector(rxBusProvider, modelProvider, configProvider, searchRepoProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // Base fields are written before config and searchRepo, so code in the presenter that runs
    // later can rely on all four being set only after this method returns normally.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectConfig(instance, configProvider.get());
    injectSearchRepo(instance, searchRepoProvider.get());
  }

  public static void injectConfig(SearchPresenter instance, Config config) {
    instance.config = config;
  }

  public static void injectSearchRepo(SearchPresenter instance,
      SearchRepository searchRepo) {
    // Static, so a test can set searchRepo directly without building providers.
    instance.searchRepo = searchRepo;
  }
}

/*
 * Fills an EpisodesPresenter after construction. The inherited rxBus and model are set through the
 * BasePresenter_MembersInjector static setters, then the presenter's own EPG repository and
 * Android Context. injectMembers asks each of the four providers for its value only when that
 * field's turn comes, so a provider is resolved just before its assignment. The static setters
 * write the package-visible fields directly and need no injector instance.
 */
package tv.melnolia.android.ui.detail;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.repository.EpgRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;

public final class EpisodesPresenter_MembersInjector
    implements MembersInjector<EpisodesPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<EpgRepository> epgRepoProvider;

  private final Provider<Context> contextProvider;

  /**
   * All four providers are only stored here; none is queried until injectMembers runs.
   */
  public EpisodesPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<EpgRepository> epgRepoProvider,
      Provider<Context> contextProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.epgRepoProvider = epgRepoProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<EpisodesPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<EpgRepository> epgRepoProvider,
      Provider<Context> contextProvider) {
    return new EpisodesPresenter_MembersInjector(
        rxBusProvider, modelProvider, epgRepoProvider, contextProvider);
  }

  @Override
  public void injectMembers(EpisodesPresenter instance) {
    // Base presenter fields go first, then epgRepo, then context, each with no null check.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectEpgRepo(instance, epgRepoProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectEpgRepo(EpisodesPresenter instance, EpgRepository epgRepo) {
    instance.epgRepo = epgRepo;
  }

  public static void injectContext(EpisodesPresenter instance, Context context) {
    // The field keeps whatever Context the provider returns; this class does not choose or check
    // which kind it is.
    instance.context = context;
  }
}

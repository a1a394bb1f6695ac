/*
 * Fills a DetailPresenter's fields after it has been constructed. The inherited rxBus and model
 * are set through the BasePresenter_MembersInjector static setters, then the presenter's own
 * detail repository and Android Context. injectMembers resolves the four providers one at a time
 * in that order, assigning each value before asking the next provider. The two static setters of
 * this class can also fill a single field without an injector instance.
 */
package tv.melnolia.android.ui.detail;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.repository.DetailRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;

public final class DetailPresenter_MembersInjector
    implements MembersInjector<DetailPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<DetailRepository> detailRepoProvider;

  private final Provider<Context> contextProvider;

  /**
   * The parameter order here must match the order create passes them in, since all four are
   * positional providers of different types.
   */
  public DetailPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<DetailRepository> detailRepoProvider,
      Provider<Context> contextProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.detailRepoProvider = detailRepoProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DetailPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<DetailRepository> detailRepoProvider,
      Provider<Context> contextProvider) {
    return new DetailPresenter_MembersInjector(
        rxBusProvider, modelProvider, detailRepoProvider, contextProvider);
  }

  @Override
  public void injectMembers(DetailPresenter instance) {
    // The inherited fields are set before the subclass fields, in the same order the constructor
    // lists its providers.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectDetailRepo(instance, detailRepoProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectDetailRepo(
      DetailPresenter instance, DetailRepository detailRepo) {
    instance.detailRepo = detailRepo;
  }

  public static void injectContext(DetailPresenter instance, Context context) {
    // The field receives whatever Context the provider yields; this class does not pick or check
    // which kind it is.
    instance.context = context;
  }
}

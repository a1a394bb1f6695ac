/*
 * Sets the rxBus and model fields of an existing BasePresenter from two providers. injectMembers
 * resolves the bus first and the model second, passing each value to a static setter that writes
 * the field directly. The About, Detail, Episodes and Similar injectors call these static setters
 * first, before setting their own fields.
 */
package tv.melnolia.android.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;

public final class BasePresenter_MembersInjector<
        ViewType extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel>
    implements MembersInjector<BasePresenter<ViewType, Parent, ViewModel>> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  public BasePresenter_MembersInjector(
      Provider<RxBus> rxBusProvider, Provider<Model> modelProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * The type variable is named T here instead of ViewType but has the same bound, so create yields
   * an injector for any matching presenter type.
   */
  public static <T extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel>
      MembersInjector<BasePresenter<T, Parent, ViewModel>> create(
          Provider<RxBus> rxBusProvider, Provider<Model> modelProvider) {
    return new BasePresenter_MembersInjector<T, Parent, ViewModel>(rxBusProvider, modelProvider);
  }

  @Override
  public void injectMembers(BasePresenter<ViewType, Parent, ViewModel> instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectModel(instance, modelProvider.get());
  }

  public static <ViewType extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel>
      void injectRxBus(BasePresenter<ViewType, Parent, ViewModel> instance, RxBus rxBus) {
    // The assignment has no null check, so a provider that yields null leaves rxBus null.
    instance.rxBus = rxBus;
  }

  public static <ViewType extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel>
      void injectModel(BasePresenter<ViewType, Parent, ViewModel> instance, Model model) {
    instance.model = model;
  }
}

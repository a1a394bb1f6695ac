/*
 * Sets only the two fields AboutPresenter inherits from BasePresenter, rxBus and then model. It
 * keeps its own copies of both providers and calls the BasePresenter_MembersInjector static
 * setters directly; it does not build that generic injector. Any change to the base presenter's
 * injected fields therefore has to be repeated here.
 */
package tv.melnolia.android.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;

public final class AboutPresenter_MembersInjector
    implements MembersInjector<AboutPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  public AboutPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider, Provider<Model> modelProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<AboutPresenter> create(
      Provider<RxBus> rxBusProvider, Provider<Model> modelProvider) {
    return new AboutPresenter_MembersInjector(rxBusProvider, modelProvider);
  }

  @Override
  public void injectMembers(AboutPresenter instance) {
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
  }
}

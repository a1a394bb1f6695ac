/*
 * Supplies an UnlockScreenPresenter with the bus, model, config and settings repository after
 * construction. injectMembers sets the two base-presenter fields through
 * BasePresenter_MembersInjector, then config, then settings. Each provider is asked once per call.
 */
package tv.melnolia.android.ui.unlock;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.repository.SettingsRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class UnlockScreenPresenter_MembersInjector implements MembersInjector<UnlockScreenPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<Config> configProvider;

  private final Provider<SettingsRepository> settingsProvider;

  public UnlockScreenPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<Config> configProvider,
      Provider<SettingsRepository> settingsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<UnlockScreenPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<Config> configProvider,
      Provider<SettingsRepository> settingsProvider) {
    return new UnlockScreenPresenter_MembersInjector(rxBusProvider, modelProvider, configProvider, settingsProvider);
  }

  @Override
  public void injectMembers(UnlockScreenPresenter instance) {
    // Base fields come before config and settings; if a provider throws, the remaining fields keep
    // whatever values they held before.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectConfig(UnlockScreenPresenter instance, Config config) {
    instance.config = config;
  }

  public static void injectSettings(UnlockScreenPresenter instance,
      SettingsRepository settings) {
    // Assigns the settings field as given, so a null repository is stored without complaint, and a
    // null instance throws NullPointerException.
    instance.settings = settings;
  }
}

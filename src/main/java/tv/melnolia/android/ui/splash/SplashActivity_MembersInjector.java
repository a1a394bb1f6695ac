/*
 * Injects a SplashActivity with the settings repository and model held by its base activity.
 * injectMembers reads both providers and hands each value to BaseActivity_MembersInjector.
 */
package tv.melnolia.android.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BaseActivity_MembersInjector;
import tv.melnolia.common.data.repository.SettingsRepository;
import tv.melnolia.common.model.Model;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Model> modelProvider;

  public SplashActivity_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Model> modelProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Model> modelProvider) {
    return new SplashActivity_MembersInjector(settingsRepositoryProvider, modelProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Both fields belong to the base activity, so this injector has no setters of its own and
    // relies entirely on BaseActivity_MembersInjector.
    BaseActivity_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    BaseActivity_MembersInjector.injectModel(instance, modelProvider.get());
  }
}

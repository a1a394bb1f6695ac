/*
 * Injects a LoginActivity using only the base activity's setters. injectMembers takes one
 * SettingsRepository and one Model from the stored providers and passes them to
 * BaseActivity_MembersInjector, which assigns them.
 */
package tv.melnolia.android.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BaseActivity_MembersInjector;
import tv.melnolia.common.data.repository.SettingsRepository;
import tv.melnolia.common.model.Model;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Model> modelProvider;

  public LoginActivity_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Model> modelProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<Model> modelProvider) {
    return new LoginActivity_MembersInjector(settingsRepositoryProvider, modelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // No fields specific to LoginActivity are set. settingsRepository is assigned before model, so
    // a failure in modelProvider.get() still leaves the repository set.
    BaseActivity_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    BaseActivity_MembersInjector.injectModel(instance, modelProvider.get());
  }
}

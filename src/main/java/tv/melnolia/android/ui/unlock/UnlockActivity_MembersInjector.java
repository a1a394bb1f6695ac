/*
 * Injects an UnlockActivity with the settings repository and model held by its base activity.
 * injectMembers reads both providers and passes the values to BaseActivity_MembersInjector.
 */
package tv.melnolia.android.ui.unlock;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BaseActivity_MembersInjector;
import tv.melnolia.common.data.repository.SettingsRepository;
import tv.melnolia.common.model.Model;

public final class UnlockActivity_MembersInjector implements MembersInjector<UnlockActivity> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Model> modelProvider;

  public UnlockActivity_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Model> modelProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<UnlockActivity> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Model> modelProvider) {
    return new UnlockActivity_MembersInjector(settingsRepositoryProvider, modelProvider);
  }

  @Override
  public void injectMembers(UnlockActivity instance) {
    // Both fields are inherited, so this class adds no setters and delegates the writes to
    // BaseActivity_MembersInjector, settings repository first.
    BaseActivity_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    BaseActivity_MembersInjector.injectModel(instance, modelProvider.get());
  }
}

/*
 * Sets the settingsRepository and model fields on a BaseActivity that already exists; it does not
 * construct one. create pairs a settings-repository provider with a model provider. injectMembers
 * then pulls one value from each and passes it to the matching static setter. The setters write
 * the fields directly, so those fields must stay visible to this package. The setters can be
 * called without an injector instance to fill a single field.
 */
package tv.melnolia.android.ui.base;

import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.common.data.repository.SettingsRepository;
import tv.melnolia.common.model.Model;

public final class BaseActivity_MembersInjector<
        P extends BasePresenter<?, ?, ?>, Binding extends ViewDataBinding>
    implements MembersInjector<BaseActivity<P, Binding>> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Model> modelProvider;

  public BaseActivity_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<Model> modelProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * These type parameters only fix the generic type of the returned injector; they do not change
   * which fields get set.
   */
  public static <
          P extends BasePresenter<?, ?, ?>,
          Binding extends ViewDataBinding> MembersInjector<BaseActivity<P, Binding>>
      create(
          Provider<SettingsRepository> settingsRepositoryProvider,
          Provider<Model> modelProvider) {
    return new BaseActivity_MembersInjector<P, Binding>(
        settingsRepositoryProvider, modelProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P, Binding> instance) {
    // Each provider's get runs just before its own field is assigned, so settingsRepository is set
    // before the model provider is asked for anything.
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectModel(instance, modelProvider.get());
  }

  public static <P extends BasePresenter<?, ?, ?>, Binding extends ViewDataBinding>
      void injectSettingsRepository(
          BaseActivity<P, Binding> instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static <P extends BasePresenter<?, ?, ?>, Binding extends ViewDataBinding>
      void injectModel(BaseActivity<P, Binding> instance, Model model) {
    instance.model = model;
  }
}

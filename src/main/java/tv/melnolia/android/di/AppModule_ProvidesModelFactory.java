/*
 * Supplies the Model abstraction by first asking the ModelImpl provider for an instance and then
 * letting AppModule turn it into the Model it exposes. Each get() repeats both steps.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.ModelImpl;

public final class AppModule_ProvidesModelFactory implements Factory<Model> {
  private final AppModule module;

  private final Provider<ModelImpl> implProvider;

  public AppModule_ProvidesModelFactory(AppModule module, Provider<ModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Model get() {
    return provideInstance(module, implProvider);
  }

  public static Model provideInstance(AppModule module, Provider<ModelImpl> implProvider) {
    // The implementation is resolved before the module method runs; whether repeated calls share
    // one ModelImpl depends on the provider's scope.
    return proxyProvidesModel(module, implProvider.get());
  }

  public static AppModule_ProvidesModelFactory create(AppModule module,
      Provider<ModelImpl> implProvider) {
    return new AppModule_ProvidesModelFactory(module, implProvider);
  }

  public static Model proxyProvidesModel(AppModule instance, ModelImpl impl) {
    // A null Model from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesModel(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

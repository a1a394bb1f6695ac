/*
 * Supplies the Gson instance to Dagger by calling the NetworkModule method, which takes no inputs;
 * get(), provideInstance() and the static proxy form a chain that ends in a null check. Nothing is
 * cached, so each get() calls the module again.
 */
package tv.melnolia.android.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGson$mobile_hdinternetReleaseFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGson$mobile_hdinternetReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(NetworkModule module) {
    return proxyProvideGson$mobile_hdinternetRelease(module);
  }

  public static NetworkModule_ProvideGson$mobile_hdinternetReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideGson$mobile_hdinternetReleaseFactory(module);
  }

  public static Gson proxyProvideGson$mobile_hdinternetRelease(NetworkModule instance) {
    // A null from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGson$mobile_hdinternetRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

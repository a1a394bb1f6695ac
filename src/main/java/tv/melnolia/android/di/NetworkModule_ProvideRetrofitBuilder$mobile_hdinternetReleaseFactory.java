/*
 * Supplies a Retrofit.Builder to Dagger by resolving Gson from its provider and passing it to the
 * NetworkModule method through the static proxy, which rejects a null builder. Nothing is cached,
 * so each get() resolves Gson and asks the module for a builder again.
 */
package tv.melnolia.android.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitBuilder$mobile_hdinternetReleaseFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitBuilder$mobile_hdinternetReleaseFactory(NetworkModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(module, gsonProvider);
  }

  public static Retrofit.Builder provideInstance(NetworkModule module, Provider<Gson> gsonProvider) {
    // Gson is requested from its provider only here, at get() time, not when the factory is
    // created.
    return proxyProvideRetrofitBuilder$mobile_hdinternetRelease(module, gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitBuilder$mobile_hdinternetReleaseFactory create(
      NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitBuilder$mobile_hdinternetReleaseFactory(module, gsonProvider);
  }

  public static Retrofit.Builder proxyProvideRetrofitBuilder$mobile_hdinternetRelease(NetworkModule instance,
      Gson gson) {
    // A null builder raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder$mobile_hdinternetRelease(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the Retrofit array to Dagger, built by the NetworkModule from a Retrofit.Builder, an
 * OkHttpClient and a Config. Each input comes from its own provider, resolved inside
 * provideInstance() when get() is called, not at construction. The static proxy calls the module
 * and rejects a null array; the check covers the array reference only, not its elements. No array
 * is cached, so each get() builds a new one through the module.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import tv.melnolia.common.util.Config;

public final class NetworkModule_ProvideRetrofit$mobile_hdinternetReleaseFactory implements Factory<Retrofit[]> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Config> configProvider;

  public NetworkModule_ProvideRetrofit$mobile_hdinternetReleaseFactory(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider,
      Provider<Config> configProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit[] get() {
    return provideInstance(module, builderProvider, clientProvider, configProvider);
  }

  public static Retrofit[] provideInstance(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider,
      Provider<Config> configProvider) {
    // Providers resolve in argument order, builder then client then config, and a failure in any
    // of them stops the call before the module method runs.
    return proxyProvideRetrofit$mobile_hdinternetRelease(module, builderProvider.get(), clientProvider.get(), configProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$mobile_hdinternetReleaseFactory create(
      NetworkModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider, Provider<Config> configProvider) {
    return new NetworkModule_ProvideRetrofit$mobile_hdinternetReleaseFactory(module, builderProvider, clientProvider, configProvider);
  }

  public static Retrofit[] proxyProvideRetrofit$mobile_hdinternetRelease(NetworkModule instance,
      Retrofit.Builder builder, OkHttpClient client, Config config) {
    return Preconditions.checkNotNull(instance.provideRetrofit$mobile_hdinternetRelease(builder, client, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}

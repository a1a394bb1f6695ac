/*
 * Supplies ApiServices to Dagger: get() and provideInstance() resolve the Retrofit array from its
 * provider and pass it to the NetworkModule method through the static proxy. Nothing is cached
 * here, so each get() resolves the array and calls the module method again.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import tv.melnolia.common.data.network.ApiServices;

public final class NetworkModule_ProvideApiServices$mobile_hdinternetReleaseFactory implements Factory<ApiServices> {
  private final NetworkModule module;

  /**
   * Queried on each call rather than at construction, so the Retrofit array is built only when
   * get() runs.
   */
  private final Provider<Retrofit[]> retrofitProvider;

  public NetworkModule_ProvideApiServices$mobile_hdinternetReleaseFactory(NetworkModule module,
      Provider<Retrofit[]> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiServices get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiServices provideInstance(NetworkModule module,
      Provider<Retrofit[]> retrofitProvider) {
    return proxyProvideApiServices$mobile_hdinternetRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServices$mobile_hdinternetReleaseFactory create(
      NetworkModule module, Provider<Retrofit[]> retrofitProvider) {
    return new NetworkModule_ProvideApiServices$mobile_hdinternetReleaseFactory(module, retrofitProvider);
  }

  public static ApiServices proxyProvideApiServices$mobile_hdinternetRelease(NetworkModule instance,
      Retrofit[] retrofit) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so get() never yields null.
    return Preconditions.checkNotNull(instance.provideApiServices$mobile_hdinternetRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

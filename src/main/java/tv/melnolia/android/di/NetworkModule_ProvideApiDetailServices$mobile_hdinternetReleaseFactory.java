/*
 * Supplies ApiDetailServices from an array of Retrofit instances. get() resolves the array through
 * its provider and passes the whole array to NetworkModule, which builds the service. Nothing is
 * cached here, so each call reaches the provider and the module again.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import tv.melnolia.common.data.network.ApiDetailServices;

public final class NetworkModule_ProvideApiDetailServices$mobile_hdinternetReleaseFactory implements Factory<ApiDetailServices> {
  private final NetworkModule module;

  private final Provider<Retrofit[]> retrofitProvider;

  public NetworkModule_ProvideApiDetailServices$mobile_hdinternetReleaseFactory(
      NetworkModule module, Provider<Retrofit[]> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiDetailServices get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiDetailServices provideInstance(
      NetworkModule module, Provider<Retrofit[]> retrofitProvider) {
    // The full Retrofit array is forwarded unchanged; which element the module uses is decided
    // inside NetworkModule.
    return proxyProvideApiDetailServices$mobile_hdinternetRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiDetailServices$mobile_hdinternetReleaseFactory create(
      NetworkModule module, Provider<Retrofit[]> retrofitProvider) {
    return new NetworkModule_ProvideApiDetailServices$mobile_hdinternetReleaseFactory(module, retrofitProvider);
  }

  public static ApiDetailServices proxyProvideApiDetailServices$mobile_hdinternetRelease(
      NetworkModule instance, Retrofit[] retrofit) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // injected ApiDetailServices is never null.
    return Preconditions.checkNotNull(
        instance.provideApiDetailServices$mobile_hdinternetRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

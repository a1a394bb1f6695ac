/*
 * Supplies the HttpLoggingInterceptor to Dagger by calling the NetworkModule method, which takes
 * no dependencies; get() delegates through provideInstance() to the static proxy. Each get() calls
 * the module again, as nothing is cached here.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLoggingInterceptor$mobile_hdinternetReleaseFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideLoggingInterceptor$mobile_hdinternetReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(NetworkModule module) {
    return proxyProvideLoggingInterceptor$mobile_hdinternetRelease(module);
  }

  public static NetworkModule_ProvideLoggingInterceptor$mobile_hdinternetReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideLoggingInterceptor$mobile_hdinternetReleaseFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideLoggingInterceptor$mobile_hdinternetRelease(
      NetworkModule instance) {
    // Fails with a NullPointerException carrying this message if the module returns null, so
    // callers never receive a null interceptor.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor$mobile_hdinternetRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

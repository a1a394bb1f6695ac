/*
 * Supplies the OkHttpClient to Dagger from two inputs, a logging interceptor and a
 * TokenInterceptor, each taken from its own provider. get() passes the providers to
 * provideInstance(), which resolves both and hands them to the NetworkModule method through the
 * static proxy, where a null result is rejected. No client is cached here; each get() resolves
 * both providers and asks the module for a client again.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import tv.melnolia.common.data.network.TokenInterceptor;

public final class NetworkModule_ProvideOkHttpClient$mobile_hdinternetReleaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  public NetworkModule_ProvideOkHttpClient$mobile_hdinternetReleaseFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, loggingInterceptorProvider, tokenInterceptorProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    // Java evaluates arguments left to right, so the logging interceptor is resolved before the
    // token interceptor; an exception from either provider stops the call before the module method
    // runs.
    return proxyProvideOkHttpClient$mobile_hdinternetRelease(module, loggingInterceptorProvider.get(), tokenInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$mobile_hdinternetReleaseFactory create(
      NetworkModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClient$mobile_hdinternetReleaseFactory(module, loggingInterceptorProvider, tokenInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient$mobile_hdinternetRelease(
      NetworkModule instance, HttpLoggingInterceptor loggingInterceptor,
      TokenInterceptor tokenInterceptor) {
    // A null client becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient$mobile_hdinternetRelease(loggingInterceptor, tokenInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

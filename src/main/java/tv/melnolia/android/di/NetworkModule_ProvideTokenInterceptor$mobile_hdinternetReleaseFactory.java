/*
 * Supplies the TokenInterceptor to Dagger by resolving Config from its provider and passing it to
 * the NetworkModule method. get() and provideInstance() funnel into the static proxy, which wraps
 * the module call in a null check. Nothing is cached here, so each get() resolves Config again and
 * receives whatever the module returns for it.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.common.data.network.TokenInterceptor;
import tv.melnolia.common.util.Config;

public final class NetworkModule_ProvideTokenInterceptor$mobile_hdinternetReleaseFactory implements Factory<TokenInterceptor> {
  private final NetworkModule module;

  private final Provider<Config> configProvider;

  public NetworkModule_ProvideTokenInterceptor$mobile_hdinternetReleaseFactory(
      NetworkModule module, Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public TokenInterceptor get() {
    return provideInstance(module, configProvider);
  }

  public static TokenInterceptor provideInstance(NetworkModule module,
      Provider<Config> configProvider) {
    // Config is resolved per call, so the interceptor is built from the Config the provider
    // supplies at that moment.
    return proxyProvideTokenInterceptor$mobile_hdinternetRelease(module, configProvider.get());
  }

  public static NetworkModule_ProvideTokenInterceptor$mobile_hdinternetReleaseFactory create(
      NetworkModule module, Provider<Config> configProvider) {
    return new NetworkModule_ProvideTokenInterceptor$mobile_hdinternetReleaseFactory(module, configProvider);
  }

  public static TokenInterceptor proxyProvideTokenInterceptor$mobile_hdinternetRelease(
      NetworkModule instance, Config config) {
    return Preconditions.checkNotNull(instance.provideTokenInterceptor$mobile_hdinternetRelease(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}

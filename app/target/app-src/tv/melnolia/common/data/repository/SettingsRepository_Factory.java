package tv.melnolia.common.data.repository;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.util.Config;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<Config> configProvider;

  private final Provider<ApiServices> apiServicesProvider;

  /**
   * WifiManager is injected like any other dependency, so a graph or a test can supply its own
   * instance through this provider.
   */
  private final Provider<WifiManager> managerProvider;

  public SettingsRepository_Factory(Provider<Config> configProvider,
      Provider<ApiServices> apiServicesProvider, Provider<WifiManager> managerProvider) {
    this.configProvider = configProvider;
    this.apiServicesProvider = apiServicesProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public SettingsRepository get() {
    return provideInstance(configProvider, apiServicesProvider, managerProvider);
  }

  public static SettingsRepository provideInstance(Provider<Config> configProvider,
      Provider<ApiServices> apiServicesProvider, Provider<WifiManager> managerProvider) {
    // Providers run in this order: config, API services, then the Wi-Fi manager. Each call returns
    // a new SettingsRepository holding whatever instance the manager provider yields.
    return new SettingsRepository(configProvider.get(), apiServicesProvider.get(), managerProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<Config> configProvider,
      Provider<ApiServices> apiServicesProvider, Provider<WifiManager> managerProvider) {
    return new SettingsRepository_Factory(configProvider, apiServicesProvider, managerProvider);
  }

  /**
   * Skips the providers, and the given manager is handed to the constructor unchanged.
   */
  public static SettingsRepository newSettingsRepository(Config config, ApiServices apiServices,
      WifiManager manager) {
    return new SettingsRepository(config, apiServices, manager);
  }
}

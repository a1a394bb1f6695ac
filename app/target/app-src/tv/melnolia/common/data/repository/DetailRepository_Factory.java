package tv.melnolia.common.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.network.ApiDetailServices;

/**
 * Holds only the provider. Nothing is resolved before get(), so create() does no work on the API
 * services.
 */
public final class DetailRepository_Factory implements Factory<DetailRepository> {
  private final Provider<ApiDetailServices> apiDetailServicesProvider;

  public DetailRepository_Factory(Provider<ApiDetailServices> apiDetailServicesProvider) {
    this.apiDetailServicesProvider = apiDetailServicesProvider;
  }

  @Override
  public DetailRepository get() {
    return provideInstance(apiDetailServicesProvider);
  }

  public static DetailRepository provideInstance(
      Provider<ApiDetailServices> apiDetailServicesProvider) {
    return new DetailRepository(apiDetailServicesProvider.get());
  }

  public static DetailRepository_Factory create(
      Provider<ApiDetailServices> apiDetailServicesProvider) {
    return new DetailRepository_Factory(apiDetailServicesProvider);
  }

  /**
   * Builds the repository from the given service directly, without any provider. No null check
   * happens here.
   */
  public static DetailRepository newDetailRepository(ApiDetailServices apiDetailServices) {
    return new DetailRepository(apiDetailServices);
  }
}

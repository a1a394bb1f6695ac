/*
 * Fills the config and epgRepo fields of an ObsoleteEpgFragment from two Dagger providers. The
 * constructor, or create, stores the providers. Each injectMembers call pulls one value from each
 * provider and writes it straight into the fragment through the static setters.
 */
package tv.melnolia.android.ui.epg;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.common.data.repository.EpgRepository;
import tv.melnolia.common.util.Config;

public final class ObsoleteEpgFragment_MembersInjector implements MembersInjector<ObsoleteEpgFragment> {
  private final Provider<Config> configProvider;

  private final Provider<EpgRepository> epgRepoProvider;

  public ObsoleteEpgFragment_MembersInjector(Provider<Config> configProvider, Provider<EpgRepository> epgRepoProvider) {
    this.configProvider = configProvider;
    this.epgRepoProvider = epgRepoProvider;
  }

  public static MembersInjector<ObsoleteEpgFragment> create(Provider<Config> configProvider, Provider<EpgRepository> epgRepoProvider) {
    return new ObsoleteEpgFragment_MembersInjector(configProvider, epgRepoProvider);
  }

  @Override
  public void injectMembers(ObsoleteEpgFragment instance) {
    // Config is set before epgRepo. If configProvider.get() throws, neither field changes; if
    // epgRepoProvider.get() throws, only config has been set.
    injectConfig(instance, configProvider.get());
    injectEpgRepo(instance, epgRepoProvider.get());
  }

  public static void injectConfig(ObsoleteEpgFragment instance, Config config) {
    instance.config = config;
  }

  public static void injectEpgRepo(ObsoleteEpgFragment instance, EpgRepository epgRepo) {
    instance.epgRepo = epgRepo;
  }
}

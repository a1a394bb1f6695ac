/*
 * Writes the model and synchronization fields straight into a SyncAdapter. injectMembers takes one
 * value from each provider and hands it to the matching static setter. The setters are public and
 * static, so they can also be called without an injector.
 */
package tv.melnolia.android.model.sync;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.synchronization.Synchronization;

/**
 * Sets the model and synchronization fields of a SyncAdapter, which SyncService builds itself and
 * which then asks MyApplication to inject it.
 */
public final class SyncAdapter_MembersInjector implements MembersInjector<SyncAdapter> {
  /**
   * Asked again on every injectMembers call; whether a new Model comes back depends on its
   * binding.
   */
  private final Provider<Model> modelProvider;

  private final Provider<Synchronization> synchronizationProvider;

  public SyncAdapter_MembersInjector(Provider<Model> modelProvider,
      Provider<Synchronization> synchronizationProvider) {
    this.modelProvider = modelProvider;
    this.synchronizationProvider = synchronizationProvider;
  }

  public static MembersInjector<SyncAdapter> create(Provider<Model> modelProvider,
      Provider<Synchronization> synchronizationProvider) {
    return new SyncAdapter_MembersInjector(modelProvider, synchronizationProvider);
  }

  @Override
  public void injectMembers(SyncAdapter instance) {
    // Model is fetched and set before synchronization; if a provider throws, the fields after it
    // stay unset.
    injectModel(instance, modelProvider.get());
    injectSynchronization(instance, synchronizationProvider.get());
  }

  public static void injectModel(SyncAdapter instance, Model model) {
    // The field is written directly, so it cannot be private; a null is stored as given.
    instance.model = model;
  }

  public static void injectSynchronization(SyncAdapter instance, Synchronization synchronization) {
    instance.synchronization = synchronization;
  }
}

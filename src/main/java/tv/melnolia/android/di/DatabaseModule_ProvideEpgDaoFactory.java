/*
 * Supplies EpgDao by resolving AppDatabase from its provider and passing it to
 * DatabaseModule.provideEpgDao on each get() call.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.common.data.database.AppDatabase;
import tv.melnolia.common.data.database.EpgDao;

public final class DatabaseModule_ProvideEpgDaoFactory implements Factory<EpgDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideEpgDaoFactory(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EpgDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static EpgDao provideInstance(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    // The database provider is called first; the module then derives the DAO from that instance.
    return proxyProvideEpgDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideEpgDaoFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideEpgDaoFactory(module, databaseProvider);
  }

  public static EpgDao proxyProvideEpgDao(DatabaseModule instance, AppDatabase database) {
    // A null EpgDao from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideEpgDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

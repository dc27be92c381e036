/*
 * Builds a new UserDataRepository on every get() call, taking the AppDatabase from the Provider at
 * that moment rather than at construction; create is a static shorthand for the constructor.
 */
package app.user.repository;

import com.galrato.basemodule.data.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserDataRepository> {
  public final Provider<AppDatabase> databaseProvider;

  public UserRepositoryFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDataRepository get() {
    return new UserDataRepository(databaseProvider.get());
  }

  public static Factory<UserDataRepository> create(Provider<AppDatabase> databaseProvider) {
    return new UserRepositoryFactory(databaseProvider);
  }
}

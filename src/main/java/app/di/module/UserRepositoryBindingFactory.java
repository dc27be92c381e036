/*
 * Supplies UserRepository to the graph by taking a UserDataRepository from its provider and
 * passing it through AppModule.provideUserRepository. Nothing is cached in this class, so every
 * get() reads the provider and calls the module again.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.user.repository.UserDataRepository;
import app.user.repository.UserRepository;

/**
 * Provider that exposes the UserDataRepository as a UserRepository; a null result fails with this
 * message instead of reaching callers.
 */
public final class UserRepositoryBindingFactory implements Factory<UserRepository> {

    public final AppModule module;

    public final Provider<UserDataRepository> provider;

    public UserRepositoryBindingFactory(AppModule module, Provider<UserDataRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static creation path; it stores both arguments unchanged and does not check them for null.
     */
    public static Factory<UserRepository> create(AppModule module, Provider<UserDataRepository> provider) {
        return new UserRepositoryBindingFactory(module, provider);
    }

    @Override
    public UserRepository get() {
        return Preconditions.checkNotNull(this.module.provideUserRepository(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

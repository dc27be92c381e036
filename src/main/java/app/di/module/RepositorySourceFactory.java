/*
 * Adapts AppModule.provideRepositorySource into a Factory for RepositorySource. get() first pulls
 * a DataRepository from the held provider, hands it to the module, and throws NullPointerException
 * if the module returns null.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.data.repository.DataRepository;
import app.data.repository.RepositorySource;

/**
 * Provider that exposes DataRepository as RepositorySource; the same instance is returned, so
 * caching of the input provider carries over.
 */
public final class RepositorySourceFactory implements Factory<RepositorySource> {

    public final AppModule module;

    public final Provider<DataRepository> provider;

    public RepositorySourceFactory(AppModule module, Provider<DataRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<RepositorySource> create(AppModule module, Provider<DataRepository> provider) {
        return new RepositorySourceFactory(module, provider);
    }

    @Override
    public RepositorySource get() {
        // The provider is read before the module is called, so a failure while building the
        // DataRepository surfaces here before any module code runs.
        return Preconditions.checkNotNull(this.module.provideRepositorySource(this.provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

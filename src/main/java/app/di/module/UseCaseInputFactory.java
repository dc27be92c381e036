package app.di.module;

import app.data.repository.DataRepository;
import app.data.repository.RepositorySource;

/**
 * Provider that exposes DataRepository as RepositorySource; the same instance is returned, so
 * caching of the input provider carries over.
 */
public final class UseCaseInputFactory implements g.c.b<RepositorySource> {

    public final AppModule module;

    public final j.a.a<DataRepository> provider;

    public UseCaseInputFactory(AppModule module, j.a.a<DataRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static g.c.b<RepositorySource> create(AppModule module, j.a.a<DataRepository> provider) {
        return new UseCaseInputFactory(module, provider);
    }

    @Override
    public RepositorySource get() {
        return (RepositorySource) g.c.c_2.a(this.module.provideUseCaseInput(this.provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

package app.di.module;

import app.user.repository.UserDataRepository;
import app.user.repository.UserRepository;

/**
 * Provider that exposes the UserDataRepository as a UserRepository; a null result fails with this
 * message instead of reaching callers.
 */
public final class DetailMapperFactory implements g.c.b<UserRepository> {

    public final AppModule module;

    public final j.a.a<UserDataRepository> provider;

    public DetailMapperFactory(AppModule module, j.a.a<UserDataRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static g.c.b<UserRepository> create(AppModule module, j.a.a<UserDataRepository> provider) {
        return new DetailMapperFactory(module, provider);
    }

    @Override
    public UserRepository get() {
        return (UserRepository) g.c.c_2.a(this.module.provideDetailMapper(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

package app.di.module;

import app.prefs.UserPrefs;
import app.prefs.UserPrefsStore;

/**
 * Provider that exposes UserPrefs as UserPrefsStore; a null result fails with this message instead
 * of reaching callers.
 */
public final class RemoteMapperFactory implements g.c.b<UserPrefsStore> {

    public final AppModule module;

    public final j.a.a<UserPrefs> provider;

    public RemoteMapperFactory(AppModule module, j.a.a<UserPrefs> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static g.c.b<UserPrefsStore> create(AppModule module, j.a.a<UserPrefs> provider) {
        return new RemoteMapperFactory(module, provider);
    }

    @Override
    public UserPrefsStore get() {
        return (UserPrefsStore) g.c.c_2.a(this.module.provideRemoteMapper(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

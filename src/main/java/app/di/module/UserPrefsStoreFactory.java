/*
 * Turns a UserPrefs from its provider into a UserPrefsStore through
 * AppModule.provideUserPrefsStore. Each get() repeats both steps, reading the provider and then
 * calling the module, and keeps no result of its own.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.prefs.UserPrefs;
import app.prefs.UserPrefsStore;

/**
 * Provider that exposes UserPrefs as UserPrefsStore; a null result fails with this message instead
 * of reaching callers.
 */
public final class UserPrefsStoreFactory implements Factory<UserPrefsStore> {

    public final AppModule module;

    /**
     * Read exactly once per get() call, before the module method runs.
     */
    public final Provider<UserPrefs> provider;

    public UserPrefsStoreFactory(AppModule module, Provider<UserPrefs> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<UserPrefsStore> create(AppModule module, Provider<UserPrefs> provider) {
        return new UserPrefsStoreFactory(module, provider);
    }

    @Override
    public UserPrefsStore get() {
        return Preconditions.checkNotNull(this.module.provideUserPrefsStore(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

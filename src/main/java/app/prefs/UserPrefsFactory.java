/*
 * A Dagger factory that builds a new UserPrefs on every get(), taking a Gson from the provider
 * each time. Any single-instance scoping has to come from the component, not from this class.
 */
package app.prefs;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPrefsFactory implements Factory<UserPrefs> {
    public final Provider<Gson> gsonProvider;

    public UserPrefsFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public UserPrefs get() {
        return new UserPrefs(gsonProvider.get());
    }

    public static Factory<UserPrefs> create(Provider<Gson> gsonProvider) {
        return new UserPrefsFactory(gsonProvider);
    }
}

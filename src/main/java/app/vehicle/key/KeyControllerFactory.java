/*
 * Dagger factory that builds a new KeyController on each get call from the current values of a
 * Context provider and a UserPrefsStore provider.
 */
package app.vehicle.key;

import android.content.Context;

import app.prefs.UserPrefsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyControllerFactory implements Factory<KeyController> {
    public final Provider<Context> contextProvider;
    public final Provider<UserPrefsStore> configProvider;

    public KeyControllerFactory(Provider<Context> contextProvider, Provider<UserPrefsStore> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public KeyController get() {
        // Nothing is cached here: each call constructs a new controller and so runs the keep-alive
        // notification setup again.
        return new KeyController(contextProvider.get(), configProvider.get());
    }

    public static Factory<KeyController> create(Provider<Context> contextProvider, Provider<UserPrefsStore> configProvider) {
        return new KeyControllerFactory(contextProvider, configProvider);
    }
}

/*
 * Builds DataRepository instances for the dagger graph from three injected providers; get() asks
 * each provider again on every call and wraps the results in a new instance, while create() is a
 * static way to build the factory itself.
 */
package app.data.repository;

import dagger.internal.Factory;

import app.user.repository.UserRepository;
import app.network.request.VehicleApi;
import app.prefs.UserPrefsStore;

import javax.inject.Provider;

public final class DataRepositoryFactory implements Factory<DataRepository> {

    public final Provider<UserRepository> databaseProvider;
    public final Provider<UserPrefsStore> preferencesProvider;
    public final Provider<VehicleApi> apiProvider;

    public DataRepositoryFactory(
            Provider<UserRepository> databaseProvider,
            Provider<UserPrefsStore> preferencesProvider,
            Provider<VehicleApi> apiProvider
    ) {
        this.databaseProvider = databaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public DataRepository get() {
        // Each call constructs a fresh DataRepository; whether the collaborators are shared
        // depends on what the providers return.
        return new DataRepository(databaseProvider.get(), preferencesProvider.get(), apiProvider.get());
    }

    public static Factory<DataRepository> create(
            Provider<UserRepository> databaseProvider,
            Provider<UserPrefsStore> preferencesProvider,
            Provider<VehicleApi> apiProvider) {
        return new DataRepositoryFactory(databaseProvider, preferencesProvider, apiProvider);
    }

}

package app.data.repository;

import app.user.repository.UserRepository;
import app.network.request.VehicleApi;
import app.prefs.UserPrefsStore;

import j.a.a;

/**
 * Builds a fresh DataRepository on every get(). Any sharing or single-instance behaviour has to
 * come from the component that wraps this factory.
 */
public final class DataRepositoryFactory implements g.c.b<DataRepository> {

    public final a<UserRepository> databaseProvider;
    public final a<UserPrefsStore> preferencesProvider;
    public final a<VehicleApi> apiProvider;

    public DataRepositoryFactory(
            a<UserRepository> databaseProvider,
            a<UserPrefsStore> preferencesProvider,
            a<VehicleApi> apiProvider
    ) {
        this.databaseProvider = databaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public DataRepository get() {
        // Each provider is called once per get(), in database, preferences, api order, which
        // matches the constructor's parameter order.
        return new DataRepository(databaseProvider.get(), preferencesProvider.get(), apiProvider.get());
    }

    /**
     * Static factory that returns a new factory instance; it adds no caching of its own.
     */
    public static g.c.b<DataRepository> create(
            a<UserRepository> databaseProvider,
            a<UserPrefsStore> preferencesProvider,
            a<VehicleApi> apiProvider) {
        return new DataRepositoryFactory(databaseProvider, preferencesProvider, apiProvider);
    }

}

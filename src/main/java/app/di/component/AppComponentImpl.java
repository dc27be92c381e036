/*
 * Builds the application's object graph from an AppModule and hands out its shared services. The
 * builder checks that a module is present, and the constructor runs initialize, which chains the
 * factories so each provider receives the providers it depends on. The four getters then read from
 * the cached providers. DoubleCheck builds lazily, so little is constructed during initialize; the
 * first getter call builds the chain it needs, for example getRepository pulling in the user
 * repository, prefs store and vehicle API.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.google.gson.Gson;
import com.galrato.basemodule.data.db.AppDatabase;

import app.data.repository.DataRepository;
import app.data.repository.DataRepositoryFactory;
import app.data.repository.RepositorySource;
import app.di.module.AppModule;
import app.di.module.ContextFactory;
import app.di.module.DatabaseFactory;
import app.di.module.GsonFactory;
import app.di.module.RepositorySourceFactory;
import app.di.module.UserPrefsStoreFactory;
import app.di.module.UserRepositoryBindingFactory;
import app.di.module.VehicleApiFactory;
import app.netty.connect.NettyConnectManager;
import app.netty.connect.NettyConnectManager_Factory;
import app.network.api.ApiClient;
import app.network.api.ApiClientFactory;
import app.network.request.RequestApiImpl;
import app.network.request.RequestApiImpl_Factory;
import app.network.request.VehicleApi;
import app.prefs.UserPrefs;
import app.prefs.UserPrefsFactory;
import app.prefs.UserPrefsStore;
import app.user.repository.UserDataRepository;
import app.user.repository.UserRepository;
import app.user.repository.UserRepositoryFactory;
import app.vehicle.key.KeyController;
import app.vehicle.key.KeyControllerFactory;

/**
 * Wires the dependency graph by hand in the shape of generated DI code; providers wrapped by
 * DoubleCheck.provider hold one shared instance per component.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Public and read by getGson; being wrapped, every caller shares one Gson, including the prefs
     * built from it.
     */
    public Provider<Gson> gsonProvider;

    public AppComponentImpl(AppComponentBuilder appComponentBuilder) {
        initialize(appComponentBuilder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Order matters: each factory captures the provider fields as they stand at the call, so a
     * provider must be assigned before any line that passes it on. Moving the gsonProvider
     * assignment below userPrefsProvider, for example, would hand UserPrefsFactory a null
     * provider.
     */
    public final void initialize(final AppComponentBuilder appComponentBuilder) {
        // Not wrapped in DoubleCheck, so every get() goes back to the module, which returns the
        // same Application each time anyway.
        this.contextProvider = ContextFactory.create(AppComponentBuilder.getAppModule(appComponentBuilder));
        this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(AppComponentBuilder.getAppModule(appComponentBuilder), this.contextProvider));
        this.userDataRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(this.databaseProvider));
        this.userRepositoryProvider = DoubleCheck.provider(UserRepositoryBindingFactory.create(AppComponentBuilder.getAppModule(appComponentBuilder), this.userDataRepositoryProvider));
        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(AppComponentBuilder.getAppModule(appComponentBuilder)));
        this.userPrefsProvider = DoubleCheck.provider(UserPrefsFactory.create(this.gsonProvider));
        this.userPrefsStoreProvider = DoubleCheck.provider(UserPrefsStoreFactory.create(AppComponentBuilder.getAppModule(appComponentBuilder), this.userPrefsProvider));
        // The API client and request implementation are not wrapped, so each get() on them asks
        // its factory again; the DoubleCheck on vehicleApiProvider below keeps the first
        // VehicleApi it builds.
        this.apiClientProvider = ApiClientFactory.create(this.contextProvider, this.userPrefsStoreProvider);
        this.requestApiImplProvider = RequestApiImpl_Factory.create(this.apiClientProvider);

        this.vehicleApiProvider = DoubleCheck.provider(VehicleApiFactory.create(AppComponentBuilder.getAppModule(appComponentBuilder), this.requestApiImplProvider));
        this.dataRepositoryProvider = DoubleCheck.provider(DataRepositoryFactory.create(this.userRepositoryProvider, this.userPrefsStoreProvider, this.vehicleApiProvider));
        this.repositoryProvider = DoubleCheck.provider(RepositorySourceFactory.create(AppComponentBuilder.getAppModule(appComponentBuilder), this.dataRepositoryProvider));
        // The connection manager takes the shared repository and the key controller the prefs it
        // forwards to, so they see the same data layer.
        this.nettyConnectManagerProvider = DoubleCheck.provider(NettyConnectManager_Factory.create(this.contextProvider, this.repositoryProvider));
        // Shares userPrefsStoreProvider with the API client and the data repository, so all three
        // read the same store instance.
        this.keyControllerProvider = DoubleCheck.provider(KeyControllerFactory.create(this.contextProvider, this.userPrefsStoreProvider));
    }


    @Override
    public Gson getGson() {
        // The first call builds the Gson through the module, and later calls return that same
        // instance.
        return this.gsonProvider.get();
    }

    @Override
    public NettyConnectManager getNettyConnectManager() {
        return nettyConnectManagerProvider.get();
    }

    @Override
    public RepositorySource getRepository() {
        return repositoryProvider.get();
    }

    @Override
    public KeyController getKeyController() {
        return keyControllerProvider.get();
    }

    public static final class AppComponentBuilder {
        public AppModule appModule;

        public AppComponentBuilder() {
        }

        /**
         * Preconditions.checkNotNull rejects a null module here, so build() only fails when this was never called.
         */
        public AppComponentBuilder setAppModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        /**
         * Checks only that a module was set, since setAppModule already refuses null.
         */
        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        /**
         * Static accessor used by initialize to read the builder's module; it does no null check
         * of its own and relies on build() having checked.
         */
        public static AppModule getAppModule(AppComponentBuilder appComponentBuilder) {
            return appComponentBuilder.appModule;
        }
    }

    /**
     * These provider fields are filled only by initialize, so they stay null until the constructor
     * returns.
     */
    public Provider<AppDatabase> databaseProvider;
    public Provider<UserDataRepository> userDataRepositoryProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<Context> contextProvider;
    public Provider<UserPrefsStore> userPrefsStoreProvider;
    public Provider<UserPrefs> userPrefsProvider;
    public Provider<ApiClient> apiClientProvider;
    public Provider<RequestApiImpl> requestApiImplProvider;
    public Provider<VehicleApi> vehicleApiProvider;

    public Provider<DataRepository> dataRepositoryProvider;
    public Provider<NettyConnectManager> nettyConnectManagerProvider;
    public Provider<RepositorySource> repositoryProvider;
    public Provider<KeyController> keyControllerProvider;
}

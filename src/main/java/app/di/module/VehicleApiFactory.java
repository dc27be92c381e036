/*
 * Builds a VehicleApi for the graph from a RequestApiImpl: get() reads the RequestApiImpl
 * provider, hands the value to AppModule.provideVehicleApi, and checks that the result is not
 * null. The factory holds only the module and the provider, so repeated gets repeat the whole
 * chain.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.network.request.RequestApiImpl;
import app.network.request.VehicleApi;

/**
 * Provider that turns the RequestApiImpl into a VehicleApi through the module.
 */
public final class VehicleApiFactory implements Factory<VehicleApi> {

    public final AppModule module;

    public final Provider<RequestApiImpl> provider;

    public VehicleApiFactory(AppModule module, Provider<RequestApiImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<VehicleApi> create(AppModule module, Provider<RequestApiImpl> provider) {
        return new VehicleApiFactory(module, provider);
    }

    @Override
    public VehicleApi get() {
        // A null from the module is rejected with this message rather than passed on to callers.
        return Preconditions.checkNotNull(module.provideVehicleApi(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

}

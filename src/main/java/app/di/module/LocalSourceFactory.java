package app.di.module;

import app.network.request.RequestApiImpl;
import app.network.request.VehicleApi;

/**
 * Provider that turns the RequestApiImpl into a VehicleApi through the module.
 */
public final class LocalSourceFactory implements g.c.b<VehicleApi> {

    public final AppModule module;

    public final j.a.a<RequestApiImpl> provider;

    public LocalSourceFactory(AppModule module, j.a.a<RequestApiImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static g.c.b<VehicleApi> create(AppModule module, j.a.a<RequestApiImpl> provider) {
        return new LocalSourceFactory(module, provider);
    }

    @Override
    public VehicleApi get() {
        // A null from the module is rejected with this message rather than passed on to callers.
        return (VehicleApi) g.c.c_2.a(module.provideLocalSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

}

/*
 * Supplies RequestApiImpl instances to Dagger from a provider of ApiClient. Each get() asks the
 * provider for a client and builds a new RequestApiImpl, so nothing is cached here.
 */
package app.network.request;

import app.network.api.ApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestApiImpl_Factory implements Factory<RequestApiImpl> {
    public final Provider<ApiClient> serviceProvider;

    public RequestApiImpl_Factory(Provider<ApiClient> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Calls the provider on every get(); whether clients are shared depends on that provider.
     */
    @Override
    public RequestApiImpl get() {
        return new RequestApiImpl(serviceProvider.get());
    }

    public static Factory<RequestApiImpl> create(Provider<ApiClient> serviceProvider) {
        return new RequestApiImpl_Factory(serviceProvider);
    }
}

/*
 * Dagger factory that builds a NettyConnectManager from a Context provider and a RepositorySource
 * provider. Each get() reads both providers and constructs a new manager; this class itself caches
 * nothing.
 */
package app.netty.connect;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import app.data.repository.RepositorySource;

public final class NettyConnectManager_Factory implements Factory<NettyConnectManager> {
    public final Provider<Context> contextProvider;

    public final Provider<RepositorySource> repositoryProvider;

    public NettyConnectManager_Factory(Provider<Context> contextProvider,
                                       Provider<RepositorySource> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public NettyConnectManager get() {
        return new NettyConnectManager(contextProvider.get(), repositoryProvider.get());
    }

    /**
     * Only wraps the two providers; nothing is resolved until get() is called.
     */
    public static Factory<NettyConnectManager> create(Provider<Context> contextProvider,
                                                    Provider<RepositorySource> repositoryProvider) {
        return new NettyConnectManager_Factory(contextProvider, repositoryProvider);
    }
}

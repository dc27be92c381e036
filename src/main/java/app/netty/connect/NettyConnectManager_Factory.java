package app.netty.connect;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import app.data.repository.RepositorySource;

/**
 * Each get() builds a new NettyConnectManager from the current provider values. It caches nothing.
 */
public final class NettyConnectManager_Factory implements Factory<NettyConnectManager> {
    public final Provider<Context> contextProvider;

    public final Provider<RepositorySource> sessionProvider;

    public NettyConnectManager_Factory(Provider<Context> contextProvider,
                                       Provider<RepositorySource> sessionProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public NettyConnectManager get() {
        // The Context and RepositorySource are read at call time, not when the factory is created.
        return new NettyConnectManager(contextProvider.get(), sessionProvider.get());
    }

    public static Factory<NettyConnectManager> create(Provider<Context> contextProvider,
                                                    Provider<RepositorySource> sessionProvider) {
        return new NettyConnectManager_Factory(contextProvider, sessionProvider);
    }
}

package app.netty.connect;

import android.content.Context;

import app.data.repository.RepositorySource;

/**
 * Each get() builds a new NettyConnectManager from the current provider values. It caches nothing.
 */
public final class NettyConnectManager_Factory implements g.c.b<NettyConnectManager> {
    public final j.a.a<Context> contextProvider;

    public final j.a.a<RepositorySource> sessionProvider;

    public NettyConnectManager_Factory(j.a.a<Context> contextProvider,
                                       j.a.a<RepositorySource> sessionProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public NettyConnectManager get() {
        // The Context and RepositorySource are read at call time, not when the factory is created.
        return new NettyConnectManager(contextProvider.get(), sessionProvider.get());
    }

    public static g.c.b<NettyConnectManager> create(j.a.a<Context> contextProvider,
                                                    j.a.a<RepositorySource> sessionProvider) {
        return new NettyConnectManager_Factory(contextProvider, sessionProvider);
    }
}

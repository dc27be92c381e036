package service.di;

import dagger.internal.Factory;

/**
 * Provider that delegates to ServiceModule.provideTracker and rejects null.
 */
public final class ProvideTrackerFactory implements Factory<h.b.u.a> {
    public final ServiceModule module;

    public ProvideTrackerFactory(ServiceModule module) {
        this.module = module;
    }

    public static Factory<h.b.u.a> create(ServiceModule module) {
        return new ProvideTrackerFactory(module);
    }

    @Override
    public h.b.u.a get() {
        h.b.u.a instance = module.provideTracker();
        // A null return fails here instead of surfacing later inside a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}

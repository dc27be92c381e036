package service.di;

import dagger.internal.Factory;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Provider that delegates to ServiceModule.provideTracker and rejects null.
 */
public final class ProvideTrackerFactory implements Factory<CompositeDisposable> {
    public final ServiceModule module;

    public ProvideTrackerFactory(ServiceModule module) {
        this.module = module;
    }

    public static Factory<CompositeDisposable> create(ServiceModule module) {
        return new ProvideTrackerFactory(module);
    }

    @Override
    public CompositeDisposable get() {
        CompositeDisposable instance = module.provideTracker();
        // A null return fails here instead of surfacing later inside a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}

/*
 * Adapts ServiceModule's CompositeDisposable method to the Factory interface, so injected code can
 * request it.
 */
package service.di;

import dagger.internal.Factory;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Provider that delegates to ServiceModule.provideCompositeDisposable and rejects null.
 */
public final class ServiceModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
    /**
     * The module whose provideCompositeDisposable runs on every get(). This class caches nothing.
     */
    public final ServiceModule module;

    public ServiceModule_ProvideCompositeDisposableFactory(ServiceModule module) {
        this.module = module;
    }

    /**
     * Does the same as the constructor but returns the result as the interface type.
     */
    public static Factory<CompositeDisposable> create(ServiceModule module) {
        return new ServiceModule_ProvideCompositeDisposableFactory(module);
    }

    @Override
    public CompositeDisposable get() {
        // Whether callers share one container depends on what the module returns on each call.
        CompositeDisposable instance = module.provideCompositeDisposable();
        // A null return fails here instead of surfacing later inside a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}

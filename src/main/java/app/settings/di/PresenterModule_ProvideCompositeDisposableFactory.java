/*
 * Supplies CompositeDisposable instances from PresenterModule to the injection graph. create wraps
 * the module, and get calls its provider method every time and runs checkNotNull on the result
 * before returning it.
 */
package app.settings.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Factory that asks the module for a CompositeDisposable on every get, with no caching.
 */
public final class PresenterModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
    /**
     * get dereferences this on every call, so a null module fails with a NullPointerException at
     * that point rather than when the factory is built.
     */
    public final PresenterModule module;

    public PresenterModule_ProvideCompositeDisposableFactory(PresenterModule module) {
        this.module = module;
    }

    /**
     * Wraps the module as is and does no null check on it.
     */
    public static Factory<CompositeDisposable> create(PresenterModule module) {
        return new PresenterModule_ProvideCompositeDisposableFactory(module);
    }

    @Override
    public CompositeDisposable get() {
        // A null from the module throws here with this message instead of reaching the object
        // being built.
        return checkNotNull(module.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Lets the injection graph get a CompositeDisposable from MineModule: create wraps a module in a
 * factory, and each get call runs the module's provider method and rejects a null result before
 * returning it. Nothing is cached here, so whether callers share one container depends only on
 * what the module returns.
 */
package app.mine.di;

import io.reactivex.disposables.CompositeDisposable;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Factory that creates the module's CompositeDisposable each time get is called.
 */
public final class MineModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
    public final MineModule module;

    public MineModule_ProvideCompositeDisposableFactory(MineModule module) {
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        CompositeDisposable provided = module.provideCompositeDisposable();
        // Throws if the module returns null, since the provider method is not marked Nullable.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    /**
     * Creates a factory tied to the given module.
     */
    public static Factory<CompositeDisposable> create(MineModule module) {
        return new MineModule_ProvideCompositeDisposableFactory(module);
    }
}

/*
 * Wraps HomeModule.provideCompositeDisposable as a Dagger Factory. Because get() keeps no copy,
 * consumers share one container only if the module itself returns the same one or a caller wraps
 * this factory in a caching provider.
 */
package app.main.di;

import io.reactivex.disposables.CompositeDisposable;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the module's CompositeDisposable and rejects null, asking the module again on each get.
 */
public final class HomeModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  public final HomeModule module;

  public HomeModule_ProvideCompositeDisposableFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(
        module.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(HomeModule module) {
    return new HomeModule_ProvideCompositeDisposableFactory(module);
  }
}

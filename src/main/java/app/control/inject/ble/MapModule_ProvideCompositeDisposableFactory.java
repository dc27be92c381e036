/*
 * Dagger factory that forwards each get() to MapModule.provideCompositeDisposable, so every call
 * yields a new CompositeDisposable; if the module ever returned null, the check would throw
 * NullPointerException with the given message.
 */
package app.control.inject.ble;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class MapModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  public final MapModule module;

  public MapModule_ProvideCompositeDisposableFactory(MapModule module) {
    this.module = module;
  }

  public static Factory<CompositeDisposable> create(MapModule module) {
    return new MapModule_ProvideCompositeDisposableFactory(module);
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(module.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts the control module's CompositeDisposable provider method to a Dagger Factory, so the
 * graph obtains the container through get() and a null from the module is never handed on.
 */
package app.control.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Unscoped factory: every get asks the module again, so every consumer receives a fresh container.
 */
public final class ControlModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  /**
   * Held for the factory's lifetime; every get() calls provideCompositeDisposable on this same
   * module object.
   */
  public final ControlModule module;

  public ControlModule_ProvideCompositeDisposableFactory(ControlModule module) {
    this.module = module;
  }

  public static Factory<CompositeDisposable> create(ControlModule module) {
    return new ControlModule_ProvideCompositeDisposableFactory(module);
  }

  @Override
  public CompositeDisposable get() {
    // A null from the module fails here at creation time instead of later inside a presenter.
    return Preconditions.checkNotNull(module.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");

  }
}

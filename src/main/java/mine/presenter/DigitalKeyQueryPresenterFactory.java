package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.DigitalKeyCallback;

import g.c.b;

import j.a.a;

/**
 * Provider that creates a new DigitalKeyQueryPresenter on each get() call from the current
 * provider values.
 */
public final class DigitalKeyQueryPresenterFactory<V extends DigitalKeyCallback> implements b<DigitalKeyQueryPresenter<V>> {
  public final a<RepositorySource> contextProvider;

  public final a<h.b.u.a> schedulerProvider;

  public DigitalKeyQueryPresenterFactory(a<RepositorySource> contextProvider, a<h.b.u.a> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DigitalKeyQueryPresenter<V> get() {

    return new DigitalKeyQueryPresenter<>(contextProvider.get(), schedulerProvider.get() );
  }

  /**
   * Static creator that returns the factory as its provider interface.
   */
  public static <V extends DigitalKeyCallback> b <DigitalKeyQueryPresenter<V>> create(a<RepositorySource> contextProvider, a<h.b.u.a> schedulerProvider) {
    return new DigitalKeyQueryPresenterFactory<>(contextProvider, schedulerProvider);
  }
}

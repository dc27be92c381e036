package mine.presenter;

import app.data.repository.RepositorySource;
import app.vehicle.key.KeyController;
import app.mine.contract.FileUploadCallback;

import g.c.b;

import j.a.a;

/**
 * Provider that creates a new DigitalKeySharePresenter2 on each get() call from the current
 * provider values.
 */
public final class DigitalKeySharePresenterFactory2<V extends FileUploadCallback> implements b<DigitalKeySharePresenter2<V>> {
  public final a<RepositorySource> contextProvider;

  public final a<h.b.u.a> schedulerProvider;

  public final a<KeyController> repositoryProvider;

  public DigitalKeySharePresenterFactory2(a<RepositorySource> contextProvider, a<h.b.u.a> schedulerProvider, a<KeyController> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DigitalKeySharePresenter2<V> get() {

    return new DigitalKeySharePresenter2<>(contextProvider.get(), schedulerProvider.get(), repositoryProvider.get() );
  }

  /**
   * Static creator that returns the factory as its provider interface.
   */
  public static <V extends FileUploadCallback> b <DigitalKeySharePresenter2<V>> create(a<RepositorySource> contextProvider, a<h.b.u.a> schedulerProvider, a<KeyController> repositoryProvider) {
    return new DigitalKeySharePresenterFactory2<>(contextProvider, schedulerProvider, repositoryProvider);
  }
}

package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.VersionCheckCallback;

import g.c.b;

import j.a.a;

/**
 * Provider that creates a new AppVersionPresenter on each get() call from the current provider
 * values.
 */
public final class AppVersionPresenterFactory<V extends VersionCheckCallback> implements b<AppVersionPresenter<V>> {
  public final a<RepositorySource> contextProvider;

  public final a<h.b.u.a> schedulerProvider;

  public AppVersionPresenterFactory(a<RepositorySource> contextProvider, a<h.b.u.a> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AppVersionPresenter<V> get() {

    return new AppVersionPresenter<>(contextProvider.get(), schedulerProvider.get() );
  }

  /**
   * Static creator that returns the factory as its provider interface.
   */
  public static <V extends VersionCheckCallback> b <AppVersionPresenter<V>> create(a<RepositorySource> contextProvider, a<h.b.u.a> schedulerProvider) {
    return new AppVersionPresenterFactory<>(contextProvider, schedulerProvider);
  }
}

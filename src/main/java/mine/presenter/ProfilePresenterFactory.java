package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.ProfileCallback;

import g.c.b;

import j.a.a;

/**
 * Provider that creates a new ProfilePresenter on each get() call from the current provider
 * values.
 */
public final class ProfilePresenterFactory<V extends ProfileCallback> implements b<ProfilePresenter<V>> {
  public final a<RepositorySource> contextProvider;

  public final a<h.b.u.a> schedulerProvider;

  public ProfilePresenterFactory(a<RepositorySource> contextProvider, a<h.b.u.a> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfilePresenter<V> get() {

    return new ProfilePresenter<>(contextProvider.get(), schedulerProvider.get() );
  }

  /**
   * Static creator that returns the factory as its provider interface.
   */
  public static <V extends ProfileCallback> b <ProfilePresenter<V>> create(a<RepositorySource> contextProvider, a<h.b.u.a> schedulerProvider) {
    return new ProfilePresenterFactory<>(contextProvider, schedulerProvider);
  }
}

package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.BaseView;

import g.c.b;

import j.a.a;

/**
 * Each get() creates a new ResetPwdPresenter.
 */
public final class ResetPwdPresenterProvider<V extends BaseView> implements b<ResetPwdPresenter<V>> {
  public final a<RepositorySource> dataSource;

  public final a<h.b.u.a> scheduler;

  public ResetPwdPresenterProvider(a<RepositorySource> repositorySourceProvider,
      a<h.b.u.a> scheduler) {
    this.dataSource = repositorySourceProvider;
    this.scheduler = scheduler;
  }

  public static <V extends BaseView> b<ResetPwdPresenter<V>> create(
      a<RepositorySource> repositorySourceProvider, a<h.b.u.a> scheduler) {
    return  new ResetPwdPresenterProvider<V>(repositorySourceProvider, scheduler);
  }

  @Override
  public ResetPwdPresenter<V> get() {
    // Dependencies are fetched per call from their providers.
    RepositorySource repository = dataSource.get();
    h.b.u.a scheduler = this.scheduler.get();
    return new ResetPwdPresenter<V>(repository, scheduler);
  }
}

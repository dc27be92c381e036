package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.ExportView;

import g.c.b;

import j.a.a;

/**
 * Each get() creates a new NoticeSwitchPresenter.
 */
public final class NoticeSwitchPresenterProvider<V extends ExportView> implements b<NoticeSwitchPresenter<V>> {
  public final a<RepositorySource> dataSource;

  public final a<h.b.u.a> scheduler;

  public NoticeSwitchPresenterProvider(a<RepositorySource> repositorySourceProvider,
      a<h.b.u.a> scheduler) {
    this.dataSource = repositorySourceProvider;
    this.scheduler = scheduler;
  }

  public static <V extends ExportView> b<NoticeSwitchPresenter<V>> create(
      a<RepositorySource> repositorySourceProvider, a<h.b.u.a> scheduler) {
    return  new NoticeSwitchPresenterProvider<V>(repositorySourceProvider, scheduler);
  }

  @Override
  public NoticeSwitchPresenter<V> get() {
    // Repository and scheduler are resolved on every call.
    RepositorySource repository = dataSource.get();
    h.b.u.a scheduler = this.scheduler.get();
    return new NoticeSwitchPresenter<V>(repository, scheduler);
  }
}

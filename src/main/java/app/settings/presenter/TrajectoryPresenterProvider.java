package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.NotifyView;

import g.c.b;

import j.a.a;

/**
 * Each get() creates a new TrajectoryPresenter.
 */
public final class TrajectoryPresenterProvider<V extends NotifyView> implements b<TrajectoryPresenter<V>> {
  public final a<RepositorySource> dataSource;

  public final a<h.b.u.a> scheduler;

  public TrajectoryPresenterProvider(a<RepositorySource> repositorySourceProvider,
      a<h.b.u.a> scheduler) {
    this.dataSource = repositorySourceProvider;
    this.scheduler = scheduler;
  }

  public static <V extends NotifyView> b<TrajectoryPresenter<V>> create(
      a<RepositorySource> repositorySourceProvider, a<h.b.u.a> scheduler) {
    return  new TrajectoryPresenterProvider<V>(repositorySourceProvider, scheduler);
  }

  @Override
  public TrajectoryPresenter<V> get() {
    // Dependencies are fetched fresh for each presenter.
    RepositorySource repository = dataSource.get();
    h.b.u.a scheduler = this.scheduler.get();
    return new TrajectoryPresenter<V>(repository, scheduler);
  }
}

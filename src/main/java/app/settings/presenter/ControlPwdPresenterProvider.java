package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.PasswordCheckView;

import g.c.b;

import j.a.a;

/**
 * Each get() builds a new ControlPwdPresenter from freshly fetched repository and scheduler
 * values.
 */
public final class ControlPwdPresenterProvider<V extends PasswordCheckView> implements b<ControlPwdPresenter<V>> {
  public final a<RepositorySource> dataSource;

  public final a<h.b.u.a> scheduler;

  public ControlPwdPresenterProvider(a<RepositorySource> repositorySourceProvider,
      a<h.b.u.a> scheduler) {
    this.dataSource = repositorySourceProvider;
    this.scheduler = scheduler;
  }

  public static <V extends PasswordCheckView> b<ControlPwdPresenter<V>> create(
      a<RepositorySource> repositorySourceProvider, a<h.b.u.a> scheduler) {
    return  new ControlPwdPresenterProvider<V>(repositorySourceProvider, scheduler);
  }

  @Override
  public ControlPwdPresenter<V> get() {
    // The repository and scheduler are read per call, not cached in the provider.
    RepositorySource repository = dataSource.get();
    h.b.u.a scheduler = this.scheduler.get();
    return new ControlPwdPresenter<V>(repository, scheduler);
  }
}

package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.VerifyCheckView;

import g.c.b;

import j.a.a;

/**
 * Each get() returns a new SetPwdPresenter built from the current repository and scheduler.
 */
public final class SetPwdPresenterProvider<V extends VerifyCheckView> implements b<SetPwdPresenter<V>> {
  public final a<RepositorySource> dataSource;

  public final a<h.b.u.a> scheduler;

  public SetPwdPresenterProvider(a<RepositorySource> repositorySourceProvider,
      a<h.b.u.a> scheduler) {
    this.dataSource = repositorySourceProvider;
    this.scheduler = scheduler;
  }

  public static <V extends VerifyCheckView> b<SetPwdPresenter<V>> create(
      a<RepositorySource> repositorySourceProvider, a<h.b.u.a> scheduler) {
    return  new SetPwdPresenterProvider<V>(repositorySourceProvider, scheduler);
  }

  @Override
  public SetPwdPresenter<V> get() {
    // Both dependencies are resolved on every call.
    RepositorySource repository = dataSource.get();
    h.b.u.a scheduler = this.scheduler.get();
    return new SetPwdPresenter<V>(repository, scheduler);
  }
}

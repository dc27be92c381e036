package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.VerifyCheckView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Each get() returns a new SetPwdPresenter built from the current repository and scheduler.
 */
public final class SetPwdPresenterProvider<V extends VerifyCheckView> implements Factory<SetPwdPresenter<V>> {
  public final Provider<RepositorySource> dataSource;

  public final Provider<CompositeDisposable> scheduler;

  public SetPwdPresenterProvider(Provider<RepositorySource> repositorySourceProvider,
      Provider<CompositeDisposable> scheduler) {
    this.dataSource = repositorySourceProvider;
    this.scheduler = scheduler;
  }

  public static <V extends VerifyCheckView> Factory<SetPwdPresenter<V>> create(
      Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> scheduler) {
    return  new SetPwdPresenterProvider<V>(repositorySourceProvider, scheduler);
  }

  @Override
  public SetPwdPresenter<V> get() {
    // Both dependencies are resolved on every call.
    RepositorySource repository = dataSource.get();
    CompositeDisposable scheduler = this.scheduler.get();
    return new SetPwdPresenter<V>(repository, scheduler);
  }
}

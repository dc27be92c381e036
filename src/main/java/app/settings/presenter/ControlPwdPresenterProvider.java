package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.PasswordCheckView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Each get() builds a new ControlPwdPresenter from freshly fetched repository and scheduler
 * values.
 */
public final class ControlPwdPresenterProvider<V extends PasswordCheckView> implements Factory<ControlPwdPresenter<V>> {
  public final Provider<RepositorySource> dataSource;

  public final Provider<CompositeDisposable> scheduler;

  public ControlPwdPresenterProvider(Provider<RepositorySource> repositorySourceProvider,
      Provider<CompositeDisposable> scheduler) {
    this.dataSource = repositorySourceProvider;
    this.scheduler = scheduler;
  }

  public static <V extends PasswordCheckView> Factory<ControlPwdPresenter<V>> create(
      Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> scheduler) {
    return  new ControlPwdPresenterProvider<V>(repositorySourceProvider, scheduler);
  }

  @Override
  public ControlPwdPresenter<V> get() {
    // The repository and scheduler are read per call, not cached in the provider.
    RepositorySource repository = dataSource.get();
    CompositeDisposable scheduler = this.scheduler.get();
    return new ControlPwdPresenter<V>(repository, scheduler);
  }
}

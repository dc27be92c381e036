package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.BaseView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Each get() creates a new ResetPwdPresenter.
 */
public final class ResetPwdPresenterProvider<V extends BaseView> implements Factory<ResetPwdPresenter<V>> {
  public final Provider<RepositorySource> dataSource;

  public final Provider<CompositeDisposable> scheduler;

  public ResetPwdPresenterProvider(Provider<RepositorySource> repositorySourceProvider,
      Provider<CompositeDisposable> scheduler) {
    this.dataSource = repositorySourceProvider;
    this.scheduler = scheduler;
  }

  public static <V extends BaseView> Factory<ResetPwdPresenter<V>> create(
      Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> scheduler) {
    return  new ResetPwdPresenterProvider<V>(repositorySourceProvider, scheduler);
  }

  @Override
  public ResetPwdPresenter<V> get() {
    // Dependencies are fetched per call from their providers.
    RepositorySource repository = dataSource.get();
    CompositeDisposable scheduler = this.scheduler.get();
    return new ResetPwdPresenter<V>(repository, scheduler);
  }
}

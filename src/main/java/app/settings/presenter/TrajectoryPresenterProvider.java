package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.NotifyView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Each get() creates a new TrajectoryPresenter.
 */
public final class TrajectoryPresenterProvider<V extends NotifyView> implements Factory<TrajectoryPresenter<V>> {
  public final Provider<RepositorySource> dataSource;

  public final Provider<CompositeDisposable> scheduler;

  public TrajectoryPresenterProvider(Provider<RepositorySource> repositorySourceProvider,
      Provider<CompositeDisposable> scheduler) {
    this.dataSource = repositorySourceProvider;
    this.scheduler = scheduler;
  }

  public static <V extends NotifyView> Factory<TrajectoryPresenter<V>> create(
      Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> scheduler) {
    return  new TrajectoryPresenterProvider<V>(repositorySourceProvider, scheduler);
  }

  @Override
  public TrajectoryPresenter<V> get() {
    // Dependencies are fetched fresh for each presenter.
    RepositorySource repository = dataSource.get();
    CompositeDisposable scheduler = this.scheduler.get();
    return new TrajectoryPresenter<V>(repository, scheduler);
  }
}

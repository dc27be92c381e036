/*
 * Dagger factory that constructs TrajectoryPresenter instances for views extending NotifyView.
 * Each get() reads a repository and a disposables container from its providers and passes both to
 * a new presenter.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.NotifyView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class TrajectoryPresenterProvider<V extends NotifyView> implements Factory<TrajectoryPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public TrajectoryPresenterProvider(Provider<RepositorySource> repositorySourceProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositorySourceProvider;
    this.disposablesProvider = disposablesProvider;
  }

  /**
   * Returns a new factory over the given providers, typed by the caller's V.
   */
  public static <V extends NotifyView> Factory<TrajectoryPresenter<V>> create(
      Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> disposablesProvider) {
    return  new TrajectoryPresenterProvider<V>(repositorySourceProvider, disposablesProvider);
  }

  @Override
  public TrajectoryPresenter<V> get() {
    // Resolved per call; the factory itself holds only providers.
    RepositorySource repository = repositoryProvider.get();
    CompositeDisposable disposables = this.disposablesProvider.get();
    // A new presenter every time, never a reused one.
    return new TrajectoryPresenter<V>(repository, disposables);
  }
}

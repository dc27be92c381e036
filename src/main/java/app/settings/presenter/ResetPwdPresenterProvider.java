/*
 * Dagger factory producing ResetPwdPresenter for views extending BaseView. On each get() it reads
 * the repository and the disposables container from its two providers and constructs a new
 * presenter with them.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.BaseView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class ResetPwdPresenterProvider<V extends BaseView> implements Factory<ResetPwdPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public ResetPwdPresenterProvider(Provider<RepositorySource> repositorySourceProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositorySourceProvider;
    this.disposablesProvider = disposablesProvider;
  }

  /**
   * Static creator returning this factory behind the Factory interface.
   */
  public static <V extends BaseView> Factory<ResetPwdPresenter<V>> create(
      Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> disposablesProvider) {
    return  new ResetPwdPresenterProvider<V>(repositorySourceProvider, disposablesProvider);
  }

  @Override
  public ResetPwdPresenter<V> get() {
    // Both values are fetched per call, so each presenter gets whatever the providers supply at
    // that moment.
    RepositorySource repository = repositoryProvider.get();
    CompositeDisposable disposables = this.disposablesProvider.get();
    return new ResetPwdPresenter<V>(repository, disposables);
  }
}

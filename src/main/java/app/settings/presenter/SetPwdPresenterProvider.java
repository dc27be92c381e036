/*
 * Dagger factory for SetPwdPresenter with views extending VerifyCheckView. It keeps a repository
 * provider and a disposables provider, and combines one value from each into a new presenter per
 * request.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.VerifyCheckView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Each get() returns a new SetPwdPresenter built from the current repository and disposables.
 */
public final class SetPwdPresenterProvider<V extends VerifyCheckView> implements Factory<SetPwdPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public SetPwdPresenterProvider(Provider<RepositorySource> repositorySourceProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositorySourceProvider;
    this.disposablesProvider = disposablesProvider;
  }

  /**
   * Creates the factory from the two providers; the view type comes from the caller.
   */
  public static <V extends VerifyCheckView> Factory<SetPwdPresenter<V>> create(
      Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> disposablesProvider) {
    return  new SetPwdPresenterProvider<V>(repositorySourceProvider, disposablesProvider);
  }

  @Override
  public SetPwdPresenter<V> get() {
    RepositorySource repository = repositoryProvider.get();
    // Fetched per call, so presenters share a container only if the provider returns the same one.
    CompositeDisposable disposables = this.disposablesProvider.get();
    return new SetPwdPresenter<V>(repository, disposables);
  }
}

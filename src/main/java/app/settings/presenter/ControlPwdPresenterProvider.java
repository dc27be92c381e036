/*
 * Dagger factory that supplies ControlPwdPresenter instances for any view type extending
 * PasswordCheckView. It holds two providers, and on each get() it pulls one value from each and
 * passes them to the presenter constructor.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.PasswordCheckView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Each get() builds a new ControlPwdPresenter from freshly fetched repository and disposables
 * values.
 */
public final class ControlPwdPresenterProvider<V extends PasswordCheckView> implements Factory<ControlPwdPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public ControlPwdPresenterProvider(Provider<RepositorySource> repositorySourceProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositorySourceProvider;
    this.disposablesProvider = disposablesProvider;
  }

  /**
   * Static entry point returning the factory as the Factory interface; the view type V is fixed by
   * the caller's type argument.
   */
  public static <V extends PasswordCheckView> Factory<ControlPwdPresenter<V>> create(
      Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> disposablesProvider) {
    return  new ControlPwdPresenterProvider<V>(repositorySourceProvider, disposablesProvider);
  }

  @Override
  public ControlPwdPresenter<V> get() {
    // The repository and disposables are read per call, not cached in the provider.
    RepositorySource repository = repositoryProvider.get();
    CompositeDisposable disposables = this.disposablesProvider.get();
    // The presenter receives this disposables instance, so its requests are tracked in whatever
    // container this provider yields.
    return new ControlPwdPresenter<V>(repository, disposables);
  }
}

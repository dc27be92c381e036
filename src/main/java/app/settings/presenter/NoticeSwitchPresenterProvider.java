/*
 * Dagger factory for NoticeSwitchPresenter bound to views extending ExportView. Each get() takes
 * one repository and one disposables container from the held providers and returns a freshly
 * constructed presenter, so callers never share an instance through this factory.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.ExportView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class NoticeSwitchPresenterProvider<V extends ExportView> implements Factory<NoticeSwitchPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public NoticeSwitchPresenterProvider(Provider<RepositorySource> repositorySourceProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositorySourceProvider;
    this.disposablesProvider = disposablesProvider;
  }

  /**
   * Wraps the two providers in a new factory; V is chosen by the caller's type argument.
   */
  public static <V extends ExportView> Factory<NoticeSwitchPresenter<V>> create(
      Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> disposablesProvider) {
    return  new NoticeSwitchPresenterProvider<V>(repositorySourceProvider, disposablesProvider);
  }

  @Override
  public NoticeSwitchPresenter<V> get() {
    // Repository and disposables are resolved on every call.
    RepositorySource repository = repositoryProvider.get();
    CompositeDisposable disposables = this.disposablesProvider.get();
    // The presenter's requests join the container taken from disposablesProvider.
    return new NoticeSwitchPresenter<V>(repository, disposables);
  }
}

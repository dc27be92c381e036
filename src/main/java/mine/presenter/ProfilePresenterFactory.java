/*
 * A factory that returns a new ProfilePresenter from every get() call. The repository and
 * CompositeDisposable are fetched from their providers at that moment.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.ProfileCallback;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class ProfilePresenterFactory<V extends ProfileCallback> implements Factory<ProfilePresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public ProfilePresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public ProfilePresenter<V> get() {

    return new ProfilePresenter<>(repositoryProvider.get(), disposablesProvider.get() );
  }

  /**
   * Only wraps the providers in a factory. Nothing is fetched from them until get() runs.
   */
  public static <V extends ProfileCallback> Factory <ProfilePresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
    return new ProfilePresenterFactory<>(repositoryProvider, disposablesProvider);
  }
}

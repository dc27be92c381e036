/*
 * A factory that builds a fresh AppVersionPresenter on every get() call. It pulls a repository and
 * a CompositeDisposable from its two providers at that moment, so each presenter receives whatever
 * those providers hand out per call.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.VersionCheckCallback;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class AppVersionPresenterFactory<V extends VersionCheckCallback> implements Factory<AppVersionPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public AppVersionPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public AppVersionPresenter<V> get() {

    return new AppVersionPresenter<>(repositoryProvider.get(), disposablesProvider.get() );
  }

  /**
   * Only wraps the two providers. Nothing is taken from them until get() runs.
   */
  public static <V extends VersionCheckCallback> Factory <AppVersionPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
    return new AppVersionPresenterFactory<>(repositoryProvider, disposablesProvider);
  }
}

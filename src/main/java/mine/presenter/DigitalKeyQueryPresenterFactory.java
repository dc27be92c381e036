/*
 * A factory that creates a new DigitalKeyQueryPresenter on every get() call. It reads the
 * repository and the CompositeDisposable from its providers at that time rather than at
 * construction.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.DigitalKeyCallback;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class DigitalKeyQueryPresenterFactory<V extends DigitalKeyCallback> implements Factory<DigitalKeyQueryPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public DigitalKeyQueryPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public DigitalKeyQueryPresenter<V> get() {

    return new DigitalKeyQueryPresenter<>(repositoryProvider.get(), disposablesProvider.get() );
  }

  /**
   * Only stores the providers. No presenter is built until get() is called on the returned
   * factory.
   */
  public static <V extends DigitalKeyCallback> Factory <DigitalKeyQueryPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
    return new DigitalKeyQueryPresenterFactory<>(repositoryProvider, disposablesProvider);
  }
}

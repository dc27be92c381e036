/*
 * Dagger-style factory that builds AddSharePresenter from three providers and reads each provider
 * only when get() is called.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.vehicle.key.KeyController;
import app.mine.contract.AddShareCallback;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Provider that creates a new AddSharePresenter on each get() call from the current
 * provider values.
 */
public final class AddSharePresenterFactory<V extends AddShareCallback> implements Factory<AddSharePresenter<V>> {
  /**
   * Supplies the model the presenter uses to read the account and send its requests.
   */
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  /**
   * Supplies the KeyController whose key layer performs the local share.
   */
  public final Provider<KeyController> keyControllerProvider;

  public AddSharePresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider, Provider<KeyController> keyControllerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposablesProvider = disposablesProvider;
    this.keyControllerProvider = keyControllerProvider;
  }

  @Override
  public AddSharePresenter<V> get() {

    // The providers are read in constructor-argument order. Whether presenters share a repository,
    // disposables or controller depends on those providers, not on this class.
    return new AddSharePresenter<>(repositoryProvider.get(), disposablesProvider.get(), keyControllerProvider.get() );
  }

  /**
   * Static creator that returns the factory as its provider interface.
   */
  public static <V extends AddShareCallback> Factory <AddSharePresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider, Provider<KeyController> keyControllerProvider) {
    // Returns the same kind of factory the constructor makes, with the type argument inferred from
    // the caller.
    return new AddSharePresenterFactory<>(repositoryProvider, disposablesProvider, keyControllerProvider);
  }
}

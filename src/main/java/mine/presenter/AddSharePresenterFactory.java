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
  public final Provider<RepositorySource> contextProvider;

  public final Provider<CompositeDisposable> schedulerProvider;

  public final Provider<KeyController> repositoryProvider;

  public AddSharePresenterFactory(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider, Provider<KeyController> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddSharePresenter<V> get() {

    return new AddSharePresenter<>(contextProvider.get(), schedulerProvider.get(), repositoryProvider.get() );
  }

  /**
   * Static creator that returns the factory as its provider interface.
   */
  public static <V extends AddShareCallback> Factory <AddSharePresenter<V>> create(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider, Provider<KeyController> repositoryProvider) {
    return new AddSharePresenterFactory<>(contextProvider, schedulerProvider, repositoryProvider);
  }
}

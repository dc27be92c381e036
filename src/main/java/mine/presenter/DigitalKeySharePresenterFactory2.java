package mine.presenter;

import app.data.repository.RepositorySource;
import app.vehicle.key.KeyController;
import app.mine.contract.FileUploadCallback;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Provider that creates a new DigitalKeySharePresenter2 on each get() call from the current
 * provider values.
 */
public final class DigitalKeySharePresenterFactory2<V extends FileUploadCallback> implements Factory<DigitalKeySharePresenter2<V>> {
  public final Provider<RepositorySource> contextProvider;

  public final Provider<CompositeDisposable> schedulerProvider;

  public final Provider<KeyController> repositoryProvider;

  public DigitalKeySharePresenterFactory2(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider, Provider<KeyController> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DigitalKeySharePresenter2<V> get() {

    return new DigitalKeySharePresenter2<>(contextProvider.get(), schedulerProvider.get(), repositoryProvider.get() );
  }

  /**
   * Static creator that returns the factory as its provider interface.
   */
  public static <V extends FileUploadCallback> Factory <DigitalKeySharePresenter2<V>> create(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider, Provider<KeyController> repositoryProvider) {
    return new DigitalKeySharePresenterFactory2<>(contextProvider, schedulerProvider, repositoryProvider);
  }
}

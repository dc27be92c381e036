package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.DigitalKeyCallback;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Provider that creates a new DigitalKeyQueryPresenter on each get() call from the current
 * provider values.
 */
public final class DigitalKeyQueryPresenterFactory<V extends DigitalKeyCallback> implements Factory<DigitalKeyQueryPresenter<V>> {
  public final Provider<RepositorySource> contextProvider;

  public final Provider<CompositeDisposable> schedulerProvider;

  public DigitalKeyQueryPresenterFactory(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DigitalKeyQueryPresenter<V> get() {

    return new DigitalKeyQueryPresenter<>(contextProvider.get(), schedulerProvider.get() );
  }

  /**
   * Static creator that returns the factory as its provider interface.
   */
  public static <V extends DigitalKeyCallback> Factory <DigitalKeyQueryPresenter<V>> create(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider) {
    return new DigitalKeyQueryPresenterFactory<>(contextProvider, schedulerProvider);
  }
}

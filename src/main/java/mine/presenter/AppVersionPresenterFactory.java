package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.VersionCheckCallback;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Provider that creates a new AppVersionPresenter on each get() call from the current provider
 * values.
 */
public final class AppVersionPresenterFactory<V extends VersionCheckCallback> implements Factory<AppVersionPresenter<V>> {
  public final Provider<RepositorySource> contextProvider;

  public final Provider<CompositeDisposable> schedulerProvider;

  public AppVersionPresenterFactory(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AppVersionPresenter<V> get() {

    return new AppVersionPresenter<>(contextProvider.get(), schedulerProvider.get() );
  }

  /**
   * Static creator that returns the factory as its provider interface.
   */
  public static <V extends VersionCheckCallback> Factory <AppVersionPresenter<V>> create(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider) {
    return new AppVersionPresenterFactory<>(contextProvider, schedulerProvider);
  }
}

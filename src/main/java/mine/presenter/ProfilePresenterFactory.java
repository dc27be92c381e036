package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.ProfileCallback;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Provider that creates a new ProfilePresenter on each get() call from the current provider
 * values.
 */
public final class ProfilePresenterFactory<V extends ProfileCallback> implements Factory<ProfilePresenter<V>> {
  public final Provider<RepositorySource> contextProvider;

  public final Provider<CompositeDisposable> schedulerProvider;

  public ProfilePresenterFactory(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfilePresenter<V> get() {

    return new ProfilePresenter<>(contextProvider.get(), schedulerProvider.get() );
  }

  /**
   * Static creator that returns the factory as its provider interface.
   */
  public static <V extends ProfileCallback> Factory <ProfilePresenter<V>> create(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider) {
    return new ProfilePresenterFactory<>(contextProvider, schedulerProvider);
  }
}

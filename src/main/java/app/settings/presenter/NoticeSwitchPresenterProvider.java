package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.ExportView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Each get() creates a new NoticeSwitchPresenter.
 */
public final class NoticeSwitchPresenterProvider<V extends ExportView> implements Factory<NoticeSwitchPresenter<V>> {
  public final Provider<RepositorySource> dataSource;

  public final Provider<CompositeDisposable> scheduler;

  public NoticeSwitchPresenterProvider(Provider<RepositorySource> repositorySourceProvider,
      Provider<CompositeDisposable> scheduler) {
    this.dataSource = repositorySourceProvider;
    this.scheduler = scheduler;
  }

  public static <V extends ExportView> Factory<NoticeSwitchPresenter<V>> create(
      Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> scheduler) {
    return  new NoticeSwitchPresenterProvider<V>(repositorySourceProvider, scheduler);
  }

  @Override
  public NoticeSwitchPresenter<V> get() {
    // Repository and scheduler are resolved on every call.
    RepositorySource repository = dataSource.get();
    CompositeDisposable scheduler = this.scheduler.get();
    return new NoticeSwitchPresenter<V>(repository, scheduler);
  }
}

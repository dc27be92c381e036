/*
 * Creates AddAcTaskPresenter instances from a repository provider and a disposable provider. Each
 * get builds a new presenter and pulls fresh values from both providers. ControlComponent wraps
 * this factory in DoubleCheck, so there get runs at most once per component.
 */
package app.control.presenter;

import app.data.repository.RepositorySource;
import presenter.view.AddReserveContractView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class AddAcTaskPresenterFactory<V extends AddReserveContractView>
    implements Factory<AddAcTaskPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public AddAcTaskPresenterFactory(Provider<RepositorySource> repositoryProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposablesProvider = disposablesProvider;
  }

  /**
   * Static entry point used by ControlComponent; the type parameter is inferred from the target
   * type.
   */
  public static <V extends AddReserveContractView> Factory<AddAcTaskPresenter<V>> create(
      Provider<RepositorySource> repositoryProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new AddAcTaskPresenterFactory<V>(repositoryProvider, disposablesProvider);
  }

  @Override
  public AddAcTaskPresenter<V> get() {
    return new AddAcTaskPresenter<V>(repositoryProvider.get(), disposablesProvider.get());
  }
}

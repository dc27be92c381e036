/*
 * Dagger factory that builds DeletePresenter instances from two providers. The static create
 * method wraps the providers in a new factory, and each get call constructs a separate presenter.
 */
package app.trip.presenter;

import app.data.repository.RepositorySource;
import service.view.FlowDetailView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * DeletePresenter模块 构造类
 */
public final class DeletePresenterFactory<V extends FlowDetailView> implements Factory<DeletePresenter<V>> {
  public final Provider<RepositorySource> modelProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public DeletePresenterFactory(Provider<RepositorySource> modelProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.modelProvider = modelProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public DeletePresenter<V> get() {
    // Both providers are asked on every call, so how they are bound decides whether presenters
    // share the repository and disposable container.
    return new DeletePresenter<V>(modelProvider.get(), disposablesProvider.get());
  }

  public static <V extends FlowDetailView> Factory<DeletePresenter<V>> create(
      Provider<RepositorySource> modelProvider, Provider<CompositeDisposable> disposablesProvider) {
    return new DeletePresenterFactory<V>(modelProvider, disposablesProvider);
  }
}

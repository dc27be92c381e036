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

  public final Provider<CompositeDisposable> schedulerProvider;

  public DeletePresenterFactory(Provider<RepositorySource> modelProvider,
      Provider<CompositeDisposable> schedulerProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DeletePresenter<V> get() {
    // A new DeletePresenter is made on every get(); both providers are read each time.
    return new DeletePresenter<V>(modelProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; the generic view type comes from the call
   * site.
   */
  public static <V extends FlowDetailView> Factory<DeletePresenter<V>> create(
      Provider<RepositorySource> modelProvider, Provider<CompositeDisposable> schedulerProvider) {
    return new DeletePresenterFactory<V>(modelProvider, schedulerProvider);
  }
}

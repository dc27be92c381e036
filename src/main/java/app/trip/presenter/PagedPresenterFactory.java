/*
 * Dagger factory that produces UsageStatsPresenter instances for FlowChartView views. The static
 * create method wraps the two providers in a new factory, and each get call builds a fresh
 * presenter.
 */
package app.trip.presenter;

import app.data.repository.RepositorySource;
import service.view.FlowChartView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * UsageStatsPresenter模块 构造类
 */
public final class PagedPresenterFactory<V extends FlowChartView> implements Factory<UsageStatsPresenter<V>> {
  public final Provider<RepositorySource> modelProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public PagedPresenterFactory(Provider<RepositorySource> modelProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.modelProvider = modelProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public UsageStatsPresenter<V> get() {
    // The repository and disposable container are taken from the providers at call time, so how
    // those providers are bound decides whether they are shared.
    return new UsageStatsPresenter<V>(modelProvider.get(), disposablesProvider.get());
  }

  public static <V extends FlowChartView> Factory<UsageStatsPresenter<V>> create(
      Provider<RepositorySource> modelProvider, Provider<CompositeDisposable> disposablesProvider) {
    return new PagedPresenterFactory<V>(modelProvider, disposablesProvider);
  }
}

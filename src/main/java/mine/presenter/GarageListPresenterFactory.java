package mine.presenter;

import app.data.repository.RepositorySource;
import app.vehicle.key.KeyController;
import app.mine.contract.GarageListCallback;

import g.c.b;

import j.a.a;

/**
 * Provider that builds a new GarageListPresenter on every get() call, drawing each dependency from
 * its provider at that moment.
 */
public final class GarageListPresenterFactory<V extends GarageListCallback> implements b<GarageListPresenter<V>> {
  public final a<RepositorySource> contextProvider;

  public final a<h.b.u.a> schedulerProvider;

  public final a<KeyController> repositoryProvider;

  public GarageListPresenterFactory(a<RepositorySource> contextProvider, a<h.b.u.a> schedulerProvider, a<KeyController> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GarageListPresenter<V> get() {

    return new GarageListPresenter<>(contextProvider.get(), schedulerProvider.get(), repositoryProvider.get() );
  }

  /**
   * Static creator that returns the factory typed as its provider interface.
   */
  public static <V extends GarageListCallback> b <GarageListPresenter<V>> create(a<RepositorySource> contextProvider, a<h.b.u.a> schedulerProvider, a<KeyController> repositoryProvider) {
    return new GarageListPresenterFactory<>(contextProvider, schedulerProvider, repositoryProvider);
  }
}

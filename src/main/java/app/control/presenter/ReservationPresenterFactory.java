package app.control.presenter;

import app.data.repository.RepositorySource;
import app.vehicle.module.control.contract.ReservationView;

import g.c.b;

import j.a.a;

/**
 * 创建 ReservationPresenter 的工场类。
 */
public final class ReservationPresenterFactory<V extends ReservationView>
        implements b<ReservationPresenter<V>> {

    public final a<RepositorySource> dataProvider;
    public final a<h.b.u.a> disposablesProvider;

    public ReservationPresenterFactory(a<RepositorySource> provider,
                                       a<h.b.u.a> disposablesProvider) {
        this.dataProvider = provider;
        this.disposablesProvider = disposablesProvider;
    }

    public static <V extends ReservationView> b<ReservationPresenter<V>> create(
            a<RepositorySource> dataProvider,
            a<h.b.u.a> disposablesProvider) {
        return new ReservationPresenterFactory<>(dataProvider, disposablesProvider);
    }

    @Override
    public ReservationPresenter<V> get() {
        // Each call builds a new presenter with values pulled from both providers at that moment.
        return new ReservationPresenter<>(dataProvider.get(), disposablesProvider.get());
    }
}

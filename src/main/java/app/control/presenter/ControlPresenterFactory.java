package app.control.presenter;

import app.data.repository.RepositorySource;
import app.vehicle.module.control.contract.AcTaskEditView;

import g.c.b;

import j.a.a;

/**
 * 创建 AcTaskEditPresenter 的工场类。
 */
public final class ControlPresenterFactory<V extends AcTaskEditView> implements b<AcTaskEditPresenter<V>> {
    public final a<RepositorySource> dataProvider;
    public final a<h.b.u.a> disposablesProvider;

    /**
     * Only keeps the two providers; nothing is fetched from them until get() runs.
     */
    public ControlPresenterFactory(a<RepositorySource> provider,
                                   a<h.b.u.a> disposablesProvider) {
        this.dataProvider = provider;
        this.disposablesProvider = disposablesProvider;
    }

    public static <V extends AcTaskEditView> b<AcTaskEditPresenter<V>> create(
            a<RepositorySource> dataProvider,
            a<h.b.u.a> disposablesProvider) {
        return new ControlPresenterFactory<>(dataProvider, disposablesProvider);
    }

    @Override
    public AcTaskEditPresenter<V> get() {
        // Each call builds a new presenter, pulling a fresh value from both providers at that
        // moment rather than when the factory was built.
        return new AcTaskEditPresenter<>(dataProvider.get(), disposablesProvider.get());
    }
}

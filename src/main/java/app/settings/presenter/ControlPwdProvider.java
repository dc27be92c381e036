package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.LoginDeviceView;

import g.c.b;

import j.a.a;

/**
 * Builds a DeviceManagePresenter rather than a ControlPwdPresenter; each get() call returns a new
 * presenter instance.
 */
public final class ControlPwdProvider<V extends LoginDeviceView> implements
        b<DeviceManagePresenter<V>> {
    public final a<RepositorySource> dataSource;
    public final a<h.b.u.a> scheduler;

    public ControlPwdProvider(a<RepositorySource> repositorySourceProvider,
                              a<h.b.u.a> scheduler) {
        this.dataSource = repositorySourceProvider;
        this.scheduler = scheduler;
    }

    public static <V extends LoginDeviceView> b<DeviceManagePresenter<V>> create(a<RepositorySource> repositorySourceProvider, a<h.b.u.a> scheduler) {
        return new ControlPwdProvider<>(repositorySourceProvider, scheduler);
    }

    @Override
    public DeviceManagePresenter<V> get() {
        // Both dependencies are fetched from their providers on every get(), so each presenter
        // receives whatever those providers hand out at that moment.
        RepositorySource repository = this.dataSource.get();
        h.b.u.a scheduler = this.scheduler.get();
        return new DeviceManagePresenter<V>(repository, scheduler);
    }
}

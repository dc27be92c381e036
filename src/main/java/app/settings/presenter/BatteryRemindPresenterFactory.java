/*
 * Factory for BatteryRemindPresenter. It stores the repository and disposables providers and
 * resolves both only inside get(), which returns a new presenter per call; SettingsComponent wraps
 * it in DoubleCheck, so one presenter is made per component.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.ProtectView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class BatteryRemindPresenterFactory<V extends ProtectView> implements Factory<BatteryRemindPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> disposablesProvider;

    public BatteryRemindPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    public static <V extends ProtectView> Factory<BatteryRemindPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new BatteryRemindPresenterFactory<>(repositoryProvider, disposablesProvider);
    }

    /**
     * Both providers are asked here, so a failure to obtain the repository shows up on the first
     * request for the presenter, not when the factory is created.
     */
    @Override
    public BatteryRemindPresenter<V> get() {
        return new BatteryRemindPresenter<>(repositoryProvider.get(), disposablesProvider.get());
    }
}

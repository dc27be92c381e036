/*
 * Builds a new ReservationPresenter each time get() is called. It passes the current values from
 * its repository and disposable-container providers to the presenter's constructor. The static
 * create() only wraps the constructor.
 */
package app.control.presenter;

import app.data.repository.RepositorySource;
import presenter.view.ReservationView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 创建 ReservationPresenter 的工场类。
 */
public final class ReservationPresenterFactory<V extends ReservationView>
        implements Factory<ReservationPresenter<V>> {

    public final Provider<RepositorySource> repositoryProvider;
    public final Provider<CompositeDisposable> disposablesProvider;

    public ReservationPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                       Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    public static <V extends ReservationView> Factory<ReservationPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider) {
        return new ReservationPresenterFactory<>(repositoryProvider, disposablesProvider);
    }

    @Override
    public ReservationPresenter<V> get() {
        // Both providers are read on every call rather than once in the constructor, so each
        // presenter gets whatever instances the providers hand out at that time.
        return new ReservationPresenter<>(repositoryProvider.get(), disposablesProvider.get());
    }
}

package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.FirstBindCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for FirstBindPresenter. Every get() produces a new presenter.
 */
public final class FirstBindPresenterFactory<V extends FirstBindCallback> implements Factory<FirstBindPresenter<V>> {
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public FirstBindPresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                     Provider<CompositeDisposable> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public FirstBindPresenter<V> get() {
        return new FirstBindPresenter<V>(apiServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static creator used by generated wiring; V is fixed by the caller.
     */
    public static <V extends FirstBindCallback> Factory<FirstBindPresenter<V>> create(
            Provider<RepositorySource> apiServiceProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        return new FirstBindPresenterFactory<V>(apiServiceProvider, schedulerProvider);
    }
}

/*
 * Builds FirstBindPresenter instances from repository and disposables providers, reading both at
 * each get().
 */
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
    /**
     * Gives the model used for the binding request and for saving the VIN, license and card
     * number.
     */
    public final Provider<RepositorySource> repositoryProvider;

    /**
     * Supplies the container that holds the presenter's request subscriptions.
     */
    public final Provider<CompositeDisposable> disposablesProvider;

    public FirstBindPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                     Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public FirstBindPresenter<V> get() {
        // The explicit V matches the factory's own type parameter, so the view type passes through
        // unchanged.
        return new FirstBindPresenter<V>(repositoryProvider.get(), disposablesProvider.get());
    }

    /**
     * Static creator used by generated wiring; V is fixed by the caller.
     */
    public static <V extends FirstBindCallback> Factory<FirstBindPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider) {
        // Wraps the two providers without calling them, so nothing is resolved until get().
        return new FirstBindPresenterFactory<V>(repositoryProvider, disposablesProvider);
    }
}

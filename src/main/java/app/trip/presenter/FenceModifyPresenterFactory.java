/*
 * Dagger factory that builds a FenceModifyPresenter from a repository provider and a
 * composite-disposable provider.
 */
package app.trip.presenter;

import app.data.repository.RepositorySource;
import service.view.FenceMapView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 维护电子围栏
 */
public final class FenceModifyPresenterFactory<V extends FenceMapView>
        implements Factory<FenceModifyPresenter<V>> {

    /**
     * Asked for a repository on every get().
     */
    public final Provider<RepositorySource> repositoryProvider;
    /**
     * Asked for a composite disposable on every get().
     */
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    /**
     * Static entry point equivalent to the constructor, with V inferred from the caller's target
     * type.
     */
    public static <V extends FenceMapView> Factory<FenceModifyPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new FenceModifyPresenterFactory<V>(repositoryProvider, compositeDisposableProvider);
    }

    public FenceModifyPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                       Provider<CompositeDisposable> compositeDisposableProvider) {
        this.repositoryProvider = repositoryProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public FenceModifyPresenter<V> get() {
        // Each call builds a new presenter and asks both providers again. How far instances are
        // shared depends on the providers' scoping.
        return new FenceModifyPresenter<V>(
                repositoryProvider.get(),
                compositeDisposableProvider.get());
    }
}

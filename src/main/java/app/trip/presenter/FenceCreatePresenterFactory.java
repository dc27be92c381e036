/*
 * Dagger factory that builds a FenceCreatePresenter from a repository provider and a
 * composite-disposable provider.
 */
package app.trip.presenter;

import app.data.repository.RepositorySource;
import service.view.MapFenceView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 新建电子围栏
 */
public final class FenceCreatePresenterFactory<V extends MapFenceView> implements Factory<FenceCreatePresenter<V>> {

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
    public static <V extends MapFenceView> Factory<FenceCreatePresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new FenceCreatePresenterFactory<V>(repositoryProvider, compositeDisposableProvider);
    }

    public FenceCreatePresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.repositoryProvider = repositoryProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public FenceCreatePresenter<V> get() {
        // Each call builds a new presenter and queries both providers again. Whether presenters
        // share a repository or composite therefore depends on how those providers are scoped.
        return new FenceCreatePresenter<V>(repositoryProvider.get(), compositeDisposableProvider.get());
    }
}

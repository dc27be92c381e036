/*
 * Dagger factory that builds a FenceListPresenter from a repository provider and a
 * composite-disposable provider.
 */
package app.trip.presenter;

import app.data.repository.RepositorySource;
import service.view.FenceListView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 电子围栏列表
 */
public final class FenceListPresenterFactory<V extends FenceListView>
        implements Factory<FenceListPresenter<V>> {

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
    public static <V extends FenceListView> Factory<FenceListPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new FenceListPresenterFactory<V>(repositoryProvider, compositeDisposableProvider);
    }

    public FenceListPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                     Provider<CompositeDisposable> compositeDisposableProvider) {
        this.repositoryProvider = repositoryProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public FenceListPresenter<V> get() {
        // Each call returns a new presenter built from fresh provider values. Presenters share a
        // repository or composite only if the providers are scoped to return the same instance.
        return new FenceListPresenter<V>(
                repositoryProvider.get(),
                compositeDisposableProvider.get());
    }
}

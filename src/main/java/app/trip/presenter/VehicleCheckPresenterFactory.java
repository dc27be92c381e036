/*
 * Dagger factory that builds a VehicleCheckPresenter from repository, composite-disposable and
 * Gson providers.
 */
package app.trip.presenter;

import com.google.gson.Gson;

import app.data.repository.RepositorySource;
import service.view.VehicleCheckDataView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 功能：整车检测
 */

public final class VehicleCheckPresenterFactory<V extends VehicleCheckDataView> implements Factory<VehicleCheckPresenter<V>> {

    /**
     * Asked for a repository on every get().
     */
    public final Provider<RepositorySource> repositoryProvider;
    /**
     * Asked for a composite disposable on every get().
     */
    public final Provider<CompositeDisposable> compositeDisposableProvider;
    /**
     * Supplies the Gson that the presenter uses to store and parse check results.
     */
    public final Provider<Gson> gsonProvider;

    /**
     * Static entry point equivalent to the constructor, with V inferred from the caller's target
     * type.
     */
    public static <V extends VehicleCheckDataView> Factory<VehicleCheckPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<Gson> gsonProvider) {
        return new VehicleCheckPresenterFactory<>(repositoryProvider, compositeDisposableProvider, gsonProvider);
    }

    public VehicleCheckPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<Gson> gsonProvider) {
        this.repositoryProvider = repositoryProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public VehicleCheckPresenter<V> get() {
        // Each call builds a new presenter and asks all three providers again. Whether presenters
        // share a Gson, repository or composite depends on how those providers are scoped.
        return new VehicleCheckPresenter<V>(repositoryProvider.get(), compositeDisposableProvider.get(), gsonProvider.get());
    }
}

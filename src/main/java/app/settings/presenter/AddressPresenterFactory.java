/*
 * Builds AddressPresenter instances from a repository provider and a disposables provider. Each
 * get() constructs a new presenter; SettingsComponent wraps this factory in DoubleCheck so that
 * happens once per component.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.CollectView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class AddressPresenterFactory<V extends CollectView> implements Factory<AddressPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> disposablesProvider;

    public AddressPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    /**
     * Static entry used by SettingsComponent.initialize. It only stores the two providers and
     * resolves nothing yet, so they may still be unready when it is called.
     */
    public static <V extends CollectView> Factory<AddressPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new AddressPresenterFactory<>(repositoryProvider, disposablesProvider);
    }

    @Override
    public AddressPresenter<V> get() {
        // Both providers are resolved at creation time, so each presenter keeps the repository and
        // disposables current at that moment.
        return new AddressPresenter<>(repositoryProvider.get(), disposablesProvider.get());
    }
}

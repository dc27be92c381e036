/*
 * Dagger factory for FeedbackListPresenter. Each get() pulls one repository and one disposables
 * value from its providers and returns a new presenter.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.FeedbackCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeedbackListPresenterFactory<V extends FeedbackCallback> implements Factory<FeedbackListPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> disposablesProvider;

    public FeedbackListPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                        Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public FeedbackListPresenter<V> get() {
        // No instance is kept, so two get() calls give two separate presenters.
        return new FeedbackListPresenter<V>(repositoryProvider.get(), disposablesProvider.get());
    }

    /**
     * Static helper that wraps the two providers in a new factory for the caller's view type V.
     */
    public static <V extends FeedbackCallback> Factory<FeedbackListPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider) {
        return new FeedbackListPresenterFactory<V>(repositoryProvider, disposablesProvider);
    }
}

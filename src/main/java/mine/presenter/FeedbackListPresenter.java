/*
 * Loads pages of feedback from the repository for a view. Both methods make the same
 * queryFeedback(index, size) call and differ only in which view callback receives the data. Their
 * subscriptions go into the shared disposables.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.mine.contract.FeedbackCallback;
import app.mine.contract.PagingView;

import io.reactivex.disposables.CompositeDisposable;

public class FeedbackListPresenter<V extends FeedbackCallback> extends BasePresenter<V> implements PagingView<V> {

    public FeedbackListPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void updatePageCount(int index, int size) {
        // On failure the shared handler runs first, then the view gets null in place of data, so
        // it learns the page did not arrive.
        addDisposable(getModel().queryFeedback(index, size)
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(t -> getView().onFeedbackLoaded(t.getData()),
                        throwable -> {
                            HttpResultTransformers.handleError(getView(), throwable);
                            getView().onFeedbackLoaded(null);
                        }));
    }

    @Override
    public void updatePageIndex(int index, int size) {
        // Same query as updatePageCount, but both the results and the null failure signal go to
        // onFeedbackSent.
        addDisposable(getModel().queryFeedback(index, size)
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(t -> getView().onFeedbackSent(t.getData()),
                        throwable -> {
                            HttpResultTransformers.handleError(getView(), throwable);
                            getView().onFeedbackSent(null);
                        }));
    }

}

/*
 * Lists and deletes messages through the repository. Two methods make the same listMessages call
 * and differ in which view callback gets the result: one appends, one loads. A third method
 * deletes one message and, on success, passes that message's type and id to the view. All
 * subscriptions go into the shared disposables.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.network.api.ApiException;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.mine.contract.MessageListCallback;
import app.mine.contract.MessageListView;

import io.reactivex.disposables.CompositeDisposable;

public class MessagePresenter<V extends MessageListCallback> extends BasePresenter<V> implements MessageListView<V> {

    public MessagePresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void updateListRange(int type, int count, int index) {
        // The repository takes (type, index, count), while this method receives (type, count,
        // index), so the arguments are reordered here.
        addDisposable(getModel().listMessages(type, index, count)
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(t -> getView().onMessagesAppended(t.getData()), throwable -> {
                    // After the shared handler runs, null goes to onMessagesAppended so the view
                    // knows no page came.
                    HttpResultTransformers.handleError(getView(), throwable);
                    getView().onMessagesAppended(null);
                }));
    }

    @Override
    public void selectListItem(int type, int count, int index) {
        addDisposable(getModel().listMessages(type, index, count)
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(t -> getView().onMessagesLoaded(t.getData()), throwable -> {
                    // Same failure pattern as updateListRange, but the null goes to
                    // onMessagesLoaded.
                    HttpResultTransformers.handleError(getView(), throwable);
                    getView().onMessagesLoaded(null);
                }));
    }

    @Override
    public void scrollListTo(int messageType, int messgeId) {
        // The delete call takes an array, so the single id is wrapped in a one-element array.
        int[] idArray = new int[]{messgeId};
        addDisposable(getModel().deleteMessages(idArray)
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(t -> getView().setListPosition(messageType, messgeId), throwable -> {
                    // The view is not told of a failed delete: ApiException is passed over
                    // silently, and other errors are only printed.
                    if (!(throwable instanceof ApiException)) {
                        throwable.printStackTrace();
                    }
                }));
    }

}

/*
 * Drives the unread-message screen. loadUnreadMessages fetches the list and passes it to the view,
 * and markMessagesRead sends message ids to the server. Both requests use transformWithLoading for
 * the dialog, handleError for failures, and addDisposable so they end with the presenter.
 */
package mine.presenter;

import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.mine.contract.MessageReadView;
import app.mine.contract.MessageUnreadCallback;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter that loads unread messages and marks messages read, showing a loading dialog for both.
 */
public class MessageUnreadPresenter<V extends MessageUnreadCallback> extends BasePresenter<V> implements MessageReadView<V> {

    public MessageUnreadPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void loadUnreadMessages() {
        // The data list goes to the view unchanged, with no filtering or sorting here.
        addDisposable(getModel().queryUnreadMessages()
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_loading))
                .subscribe(t -> getView().onUnreadMessagesLoaded(t.getData()), throwable -> HttpResultTransformers.handleError(getView(), throwable)));
    }

    @Override
    public void markMessagesRead(int[] messageIds) {
        // The loading text is the delete string; on success the view sets its unread badge with
        // true.
        addDisposable(getModel().markMessagesRead(messageIds)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_delete))
                .subscribe(t -> getView().setUnreadBadge(true), throwable -> HttpResultTransformers.handleError(getView(), throwable)));
    }

}

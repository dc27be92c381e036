/*
 * Drives the address/collect screen through the view-contract methods it implements. Two of them
 * send the same deleteMessage request for an id and differ only in how the view is told
 * afterwards. The third fires two independent queries whose results add items to and remove items
 * from the view. Requests go through getModel() and are registered with addDisposable.
 */
package app.settings.presenter;

import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.presenter.view.CollectView;
import app.presenter.view.LoadableView;

import io.reactivex.disposables.CompositeDisposable;

public class AddressPresenter<V extends CollectView> extends BasePresenter<V> implements LoadableView<V> {

    public AddressPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    /**
     * Sends deleteMessage(id); on success the view's list is cleared, whereas showErrorCode asks
     * for a refresh after the same request.
     */
    @Override
    public void showPage(int id) {
        addDisposable(getModel().deleteMessage(id)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_delete))
                .subscribe(result -> getView().clearList(), e -> HttpResultTransformers.handleError(getView(), e)));
    }


    /**
     * The two queries are subscribed one after the other, but nothing here orders their results,
     * so addItem and removeItem may reach the view in either order. Only the first query uses the
     * loading wrapper and the shared error handler.
     */
    @Override
    public void showEmpty() {
        addDisposable(getModel().queryCollectDetail()
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_loading))
                .subscribe(result -> {
                    getView().addItem(result.getData());
                }, e -> HttpResultTransformers.handleError(getView(), e)));

        // Errors of this second request are ignored.
        addDisposable(getModel().queryCollectItem()
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(result -> {
                    getView().removeItem(result.getData());
                }, (e) -> {

                }));
    }

    /**
     * Same delete request and loading string as showPage; success triggers refreshList instead of
     * clearList.
     */
    @Override
    public void showErrorCode(int id) {
        addDisposable(getModel().deleteMessage(id)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_delete))
                .subscribe(result -> getView().refreshList(), e -> HttpResultTransformers.handleError(getView(), e)));
    }
}

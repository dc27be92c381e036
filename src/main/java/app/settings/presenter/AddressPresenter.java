package app.settings.presenter;

import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.mvp.BasePresenter;
import app.presenter.view.CollectView;
import app.presenter.view.LoadableView;

import h.b.u.a;

/**
 * Presenter for the address/collection screen. Every request is subscribed through the base
 * presenter so it is tied to the view's lifetime.
 */
public class AddressPresenter<V extends CollectView> extends BasePresenter<V> implements LoadableView<V> {

    public AddressPresenter(RepositorySource repositoryCache, a schedulerProvider) {
        super(repositoryCache, schedulerProvider);
    }

    /**
     * Deletes the entry with this id and clears the whole list on success; errors go to the shared
     * handler.
     */
    @Override
    public void showPage(int id) {
        subscribe(repository().deleteMessage(id)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.base_delete))
                .a(result -> view().clearList(), e -> HttpResultTransformers.handleError(view(), e)));
    }


    /**
     * Starts two independent requests; their results may arrive in either order.
     */
    @Override
    public void showEmpty() {
        subscribe(repository().queryCollectDetail()
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.base_loading))
                .a(result -> {
                    view().addItem(result.getData());
                }, e -> HttpResultTransformers.handleError(view(), e)));

        // Errors of this second request are ignored.
        subscribe(repository().queryCollectItem()
                .a(HttpResultTransformers.transform(view()))
                .a(result -> {
                    view().removeItem(result.getData());
                }, (e) -> {

                }));
    }

    /**
     * Same delete request as showPage, but refreshes the list instead of clearing it on success.
     */
    @Override
    public void showErrorCode(int id) {
        subscribe(repository().deleteMessage(id)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.base_delete))
                .a(result -> view().refreshList(), e -> HttpResultTransformers.handleError(view(), e)));
    }
}

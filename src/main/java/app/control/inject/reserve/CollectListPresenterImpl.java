/*
 * Loads pages of the user's collected places from the model and passes them to the view, after
 * rewriting each entry's creation time as a dotted date. refresh and loadMore send the same
 * request and differ only in whether the view replaces or appends the page. On failure the view
 * still receives the page number with null data, then the error goes to
 * HttpResultTransformers.handleError. Subscriptions are added to the base presenter's
 * CompositeDisposable.
 */
package app.control.inject.reserve;

import com.galrato.basemodule.data.network.model.CollectListBean;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import map.search.mvp.CollectListPresenter;
import map.search.mvp.CollectListView;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.List;

public class CollectListPresenterImpl<V extends CollectListView> extends BasePresenter<V> implements CollectListPresenter<V> {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public CollectListPresenterImpl(RepositorySource repositorySource, CompositeDisposable compositeDisposable) {
        super(repositorySource, compositeDisposable);
    }

    /**
     * Works in place: it keeps the first ten characters and turns dashes into dots, so a
     * yyyy-MM-dd prefix becomes yyyy.MM.dd. A null list is skipped, but a null time, or one
     * shorter than ten characters, throws. A second pass changes nothing, because the text is
     * already ten characters long with no dashes.
     */
    public final void formatCreateTimes(List<CollectListBean.ListBean> listBeans) {
        if (listBeans == null) return;
        for (CollectListBean.ListBean listBean : listBeans) {
            String time = listBean.getCreateTime();
            time = time.substring(0, 10).replace("-", ".");
            listBean.setCreateTime(time);
        }
    }

    @Override
    public void refresh(int page, int pageSize) {
        // listCollects takes the page size before the page number, the reverse of this method's
        // parameter order.
        addDisposable(
                getModel().listCollects(pageSize, page)
                        .compose(HttpResultTransformers.transform(getView()))
                        .subscribe(result -> {
                            // Times are rewritten before the view is called, so the view never
                            // receives the raw server format.
                            formatCreateTimes(result.getData().getList());
                            getView().refreshCollects(page, result.getData());
                        }, throwable -> {
                            getView().refreshCollects(page, null);
                            HttpResultTransformers.handleError(getView(), throwable);
                        })
        );
    }

    @Override
    public void loadMore(int page, int pageSize) {
        addDisposable(
                getModel().listCollects(pageSize, page)
                        .compose(HttpResultTransformers.transform(getView()))
                        .subscribe(result -> {
                            formatCreateTimes(result.getData().getList());
                            getView().appendCollects(page, result.getData());
                        }, throwable -> {
                            getView().appendCollects(page, null);
                            HttpResultTransformers.handleError(getView(), throwable);
                        })
        );
    }
}

/*
 * Paging contract for the collect list; each call takes a page number and a page size.
 */
package map.search.mvp;

import app.base.MvpPresenter;

public interface CollectListPresenter<V extends CollectListView> extends MvpPresenter<V> {
    void refresh(int page, int pageSize);
    void loadMore(int page, int pageSize);
}

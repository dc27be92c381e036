/*
 * Receives collect-list pages; CollectListPresenterImpl passes null in place of the page data when
 * a request fails.
 */
package map.search.mvp;

import com.galrato.basemodule.data.network.model.CollectListBean;

import app.base.ApiCallback;

public interface CollectListView extends ApiCallback {
    void appendCollects(int page, CollectListBean listBean);
    void refreshCollects(int page, CollectListBean listBean);
}

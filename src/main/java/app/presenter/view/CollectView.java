/*
 * View callback over ApiCallback for a list of CollectListBean.ListBean items, which can be
 * refreshed, added to, removed from or cleared.
 */
package app.presenter.view;

import com.galrato.basemodule.data.network.model.CollectListBean;

import app.base.ApiCallback;

public interface CollectView extends ApiCallback {

    void refreshList();

    void addItem(CollectListBean.ListBean item);

    void removeItem(CollectListBean.ListBean item);

    void clearList();
}

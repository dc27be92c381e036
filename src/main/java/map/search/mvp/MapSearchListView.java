package map.search.mvp;

import com.galrato.module.map.adapter.SearchMapListBean;

import java.util.List;

import app.base.ApiCallback;

public interface MapSearchListView extends ApiCallback {
    void showResults(List<SearchMapListBean> searchMapListBeans, String keyword);

    /**
     * Called when a search returns no results.
     */
    void showEmpty();

    void hideEmpty();

    /**
     * Shows the single result the user selected.
     */
    void showSelectedResult(SearchMapListBean result);
}

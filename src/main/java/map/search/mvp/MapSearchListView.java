package map.search.mvp;

import com.galrato.module.map.adapter.SearchMapListBean;

import java.util.List;

import app.base.ApiCallback;

public interface MapSearchListView extends ApiCallback {
    void showResults(List<SearchMapListBean> searchMapListBeans, String keyword);

    /**
     * Called when a search ends, with or without results, and on error.
     */
    void hideSearchProgress();

    void showSearchProgress();

    /**
     * Shows the single result the user selected.
     */
    void showSelectedResult(SearchMapListBean result);
}

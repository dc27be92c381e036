/*
 * Contract for the search result list: search by keyword, clear the results, mark a result as
 * collected or not, and select one result.
 */
package map.search.mvp;

import com.galrato.module.map.adapter.SearchMapListBean;

import app.base.MvpPresenter;

public interface MapSearchListPresenter<V extends MapSearchListView> extends MvpPresenter<V> {
    void searchResults(String keyword);

    void clearResults();

    void setResultCollected(boolean collected, SearchMapListBean searchMapListBean);

    void selectResult(SearchMapListBean searchMapListBean);
}

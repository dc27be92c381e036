package map.search.mvp;

import app.base.MvpPresenter;

public interface MapSearchKeywordPresenter<V extends MapSearchKeywordView> extends MvpPresenter<V> {
    /**
     * Returns longitude.
     */
    double getLongitude3();
    /**
     * Returns latitude.
     */
    double getLatitude3();
    void showHistory();
    void deleteSearchHistory();
    void loadHomeAndCompanyAddresses();
    void searchKeyword(String keyword);
    void saveKeyword(String keyword);
    void deleteKeyword(String keyword);
    void onSearchCleared();
}

/*
 * Contract for the keyword search screen: current coordinates, reverse geocoding of the current
 * location, search history and saved keywords, home and company addresses, and clearing a search.
 */
package map.search.mvp;

import app.base.MvpPresenter;

public interface MapSearchKeywordPresenter<V extends MapSearchKeywordView> extends MvpPresenter<V> {
    double getLongitude();
    double getLatitude();
    void reverseGeocodeLocation();
    void deleteSearchHistory();
    void loadHomeAndCompanyAddresses();
    void searchKeyword(String keyword);
    void saveKeyword(String keyword);
    void deleteKeyword(String keyword);
    void onSearchCleared();
}

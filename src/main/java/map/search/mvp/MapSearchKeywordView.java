/*
 * Callbacks for the keyword search screen: selecting or showing a collect entry, listing stored
 * search history, showing a reverse-geocoded address, and showing search results together with the
 * keyword that produced them.
 */
package map.search.mvp;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.galrato.basemodule.data.db.entity.UserSearchEntity;
import com.galrato.basemodule.data.network.model.CollectListBean;
import com.galrato.module.map.adapter.SearchMapListBean;

import java.util.List;

import app.base.ApiCallback;

public interface MapSearchKeywordView extends ApiCallback {

    void onCollectSelected(CollectListBean.ListBean listBean);

    void showCollectItem(CollectListBean.ListBean listBean);

    void showSearchHistory(List<UserSearchEntity> userSearchEntityList);

    void showRegeocode(RegeocodeAddress address);

    void showSearchResults(List<SearchMapListBean> searchMapListBeans, String keyword);
}

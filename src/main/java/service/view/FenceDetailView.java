/*
 * Presenter contract for the fence editing screen, bound to a FenceMapView. FenceModifyPresenter
 * is supplied under this type to EditFenceActivity.
 */
package service.view;

import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;
import com.galrato.basemodule.data.network.model.ElectricFenceBean;

import app.base.MvpPresenter;

public interface FenceDetailView<V extends FenceMapView> extends MvpPresenter<V> {
    void showLocation(double latitude, double longitude);

    void showSearchFence(UserFenceSearchEntity fence);

    void showFence(ElectricFenceBean fence);

    void showAddress(String address_1,String address_2);

    void loadData();

    void hideLoading();
}

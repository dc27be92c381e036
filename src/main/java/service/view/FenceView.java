/*
 * Presenter contract for the add-fence screen, bound to a MapFenceView. FenceCreatePresenter is
 * supplied under this type to AddFenceActivity.
 */
package service.view;

import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;
import com.galrato.basemodule.data.network.model.ElectricFenceBean;

import app.base.MvpPresenter;

public interface FenceView<V extends MapFenceView> extends MvpPresenter<V> {
    void showSearchFence(UserFenceSearchEntity entity);

    void showLocation(double latitude, double longitude);

    void showFence(ElectricFenceBean fence);

    void showAddress(String address,String city);

    void hideLoading();

    void showEmpty();
}

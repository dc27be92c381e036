package service.view;

import com.galrato.basemodule.data.network.model.ElectricFenceBean;

import app.base.ApiCallback;

import java.util.List;

/**
 * showFences redraws the one row at index, onFencesLoaded shows the list fetched from the server,
 * and onFenceDeleted shows the list left after a deletion and clears the row marked for deletion.
 */
public interface FenceListView extends ApiCallback {
    void showFences(List<ElectricFenceBean> fences, int index);

    void onFenceDeleted(List<ElectricFenceBean> fences);

    void onFencesLoaded(List<ElectricFenceBean> fences);
}

package service.view;

import com.galrato.basemodule.data.network.model.ElectricFenceBean;

import app.base.ApiCallback;

import java.util.List;

/**
 * showFences replaces the list, appendFences adds to it, and updateFences refreshes existing rows.
 */
public interface FenceListView extends ApiCallback {
    void showFences(List<ElectricFenceBean> fences, int index);

    void appendFences(List<ElectricFenceBean> fences);

    void updateFences(List<ElectricFenceBean> fences);
}

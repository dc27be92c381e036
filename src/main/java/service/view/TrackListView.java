/*
 * View callbacks for track history, bound to TrackListPresenter through TrackStatView. Each method
 * receives one network model bean.
 */
package service.view;

import com.galrato.basemodule.data.network.model.CountTrackBean;
import com.galrato.basemodule.data.network.model.TrackListBean;

import app.base.ApiCallback;

public interface TrackListView extends ApiCallback {
    void showTrackCount(CountTrackBean tripStatistics);

    void showTrackList(TrackListBean trackListBean);

    void appendTrackList(TrackListBean trackListBean);
}

/*
 * View type of the DeletePresenter given to TrackListActivity; it only receives a refresh call.
 */
package service.view;

import app.base.ApiCallback;

public interface FlowDetailView extends ApiCallback {
    void refreshFlowDetail();
}

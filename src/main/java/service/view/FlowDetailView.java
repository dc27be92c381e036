package service.view;

import base.mvp.ApiCallback;

/**
 * View side that only needs a refresh signal.
 */
public interface FlowDetailView extends ApiCallback {
    void refreshFlowDetail();
}

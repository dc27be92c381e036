package app.traffic.ui;

import com.galrato.module.service.ui.traffic.FlowServiceActivity;

import service.view.FlowChartView;
import service.view.FlowView;

/**
 * Assigns the flow screen's presenter field directly, so the field must stay accessible here.
 */
public final class FlowServiceMembersInjector implements g.b<FlowServiceActivity> {

    /**
     * Stores the presenter as given; a null argument leaves the field null.
     */
    public static void injectFlowServiceActivity(FlowServiceActivity activity, FlowView<FlowChartView> presenter) {
        activity.mPresenter = presenter;
    }
}

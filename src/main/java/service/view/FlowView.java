/*
 * Presenter contract for FlowServiceActivity, bound to a FlowChartView.
 */
package service.view;

import app.base.MvpPresenter;

public interface FlowView<V extends FlowChartView> extends MvpPresenter<V> {
    void refreshFlow();
}

package service.view;

import base.mvp.MvpPresenter;

/**
 * Presenter contract for the flow chart screen.
 */
public interface FlowView<V extends FlowChartView> extends MvpPresenter<V> {
    void refreshFlow();
}

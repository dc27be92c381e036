package service.view;

import base.mvp.MvpPresenter;

/**
 * Presenter contract for the traffic screen.
 */
public interface TrafficView<V extends TrafficDataView> extends MvpPresenter<V> {
    void refreshTraffic();
}

/*
 * Presenter contract for TrafficServiceActivity, bound to a TrafficDataView.
 */
package service.view;

import app.base.MvpPresenter;

public interface TrafficView<V extends TrafficDataView> extends MvpPresenter<V> {
    void refreshTraffic();
}

package app.traffic.ui;

import com.galrato.module.service.ui.traffic.TrafficServiceActivity;

import service.view.TrafficDataView;
import service.view.TrafficView;

/**
 * Sets the traffic screen's presenter field; the generic type must match TrafficView of
 * TrafficDataView.
 */
public final class TrafficServiceMembersInjector implements g.b<TrafficServiceActivity> {

    /**
     * Replaces any earlier presenter without a check, null included.
     */
    public static void injectTrafficServiceActivity(TrafficServiceActivity activity, TrafficView<TrafficDataView> presenter) {
        activity.mPresenter = presenter;
    }
}

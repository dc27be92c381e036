/*
 * Fills the presenter field of a FlowServiceActivity with a FlowView of FlowChartView taken from
 * the provider that create wraps; injectMembers delegates to the static setter.
 */
package app.traffic.ui;

import com.galrato.module.service.ui.traffic.FlowServiceActivity;

import service.view.FlowChartView;
import service.view.FlowView;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FlowServiceMembersInjector implements MembersInjector<FlowServiceActivity> {
    public final Provider<FlowView<FlowChartView>> presenterProvider;

    public FlowServiceMembersInjector(Provider<FlowView<FlowChartView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FlowServiceActivity> create(Provider<FlowView<FlowChartView>> presenterProvider) {
        return new FlowServiceMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FlowServiceActivity instance) {
        injectFlowServiceActivity(instance, presenterProvider.get());
    }


    /**
     * Assigns the field directly, so it needs access to FlowServiceActivity's presenter field, and
     * any earlier value is overwritten.
     */
    public static void injectFlowServiceActivity(FlowServiceActivity activity, FlowView<FlowChartView> presenter) {
        activity.presenter = presenter;
    }
}

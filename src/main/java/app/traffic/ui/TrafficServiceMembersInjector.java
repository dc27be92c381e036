/*
 * Fills the mPresenter field of a TrafficServiceActivity with a TrafficView of TrafficDataView
 * from the provider that create wraps; injectMembers delegates to the static setter.
 */
package app.traffic.ui;

import com.galrato.module.service.ui.traffic.TrafficServiceActivity;

import service.view.TrafficDataView;
import service.view.TrafficView;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrafficServiceMembersInjector implements MembersInjector<TrafficServiceActivity> {
    public final Provider<TrafficView<TrafficDataView>> presenterProvider;

    public TrafficServiceMembersInjector(Provider<TrafficView<TrafficDataView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TrafficServiceActivity> create(Provider<TrafficView<TrafficDataView>> presenterProvider) {
        return new TrafficServiceMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TrafficServiceActivity instance) {
        injectTrafficServiceActivity(instance, presenterProvider.get());
    }


    public static void injectTrafficServiceActivity(TrafficServiceActivity activity, TrafficView<TrafficDataView> presenter) {
        // The target field is mPresenter, not presenter, so renaming it on the activity means
        // changing this assignment as well.
        activity.mPresenter = presenter;
    }
}

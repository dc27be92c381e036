/*
 * Lists the screens the service component can fill. Each inject overload takes one concrete
 * activity or fragment and sets its presenter field. Callers get an instance from the
 * DaggerServiceComponent Builder and call inject with the screen itself.
 */
package service.di;

import com.galrato.module.service.ui.check.VehicleCheckActivity;
import com.galrato.module.service.ui.fence.AddFenceActivity;
import com.galrato.module.service.ui.fence.EditFenceActivity;
import com.galrato.module.service.ui.fence.FenceListActivity;
import com.galrato.module.service.ui.track.TrackListActivity;
import com.galrato.module.service.ui.track.TrackPageFragment;
import com.galrato.module.service.ui.traffic.FlowServiceActivity;
import com.galrato.module.service.ui.traffic.TrafficServiceActivity;

public interface ServiceInjector {
    void inject(VehicleCheckActivity activity);

    void inject(AddFenceActivity activity);

    void inject(EditFenceActivity activity);

    void inject(FenceListActivity activity);

    void inject(TrackListActivity activity);

    void inject(TrackPageFragment fragment);

    void inject(FlowServiceActivity activity);

    void inject(TrafficServiceActivity activity);
}

package mine.injector.garage;

import com.galrato.module.mine.ui.garage.GarageDetailActivity;

import app.mine.contract.DeviceKeyCallback;
import app.mine.contract.DeviceKeyView;

import g.b;

/**
 * Assigns the presenter field of GarageDetailActivity; nothing else is set here.
 */
public final class GarageDetailActivityInjector implements b<GarageDetailActivity> {

    public static void injectPresenter(GarageDetailActivity instance, DeviceKeyView<DeviceKeyCallback> presenter) {
        instance.presenter = presenter;
    }
}

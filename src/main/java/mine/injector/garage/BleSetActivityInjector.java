package mine.injector.garage;

import com.galrato.module.mine.ui.garage.BleSetActivity;

import app.mine.contract.SwitchCallback;
import app.mine.contract.SwitchView;

import g.b;

/**
 * Assigns the presenter field of BleSetActivity; nothing else is set here.
 */
public final class BleSetActivityInjector  implements b<BleSetActivity> {

    public static void injectPresenter(BleSetActivity instance, SwitchView<SwitchCallback> presenter) {
        instance.presenter = presenter;
    }
}

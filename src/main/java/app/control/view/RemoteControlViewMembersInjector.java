package app.control.view;

import com.galrato.module.control.ui.RemoteControlView;

import app.vehicle.module.control.contract.RemoteControlContract;
import app.vehicle.module.control.contract.RemoteControlStatusView;

import g.b;

public final class RemoteControlViewMembersInjector implements b<RemoteControlView> {

    /**
     * Sets the view's presenter field directly, so this must run before the view uses it.
     */
    public static void injectPresenter(RemoteControlView view,
                                       RemoteControlContract<RemoteControlStatusView> presenter) {
        view.presenter = presenter;
    }

}

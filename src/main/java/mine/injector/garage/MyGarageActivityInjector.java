package mine.injector.garage;

import com.galrato.module.mine.ui.garage.MyGarageActivity;

import app.mine.contract.GarageListCallback;
import app.mine.contract.GarageListView;

import g.b;

/**
 * Assigns the presenter field of MyGarageActivity; nothing else is set here.
 */
public final class MyGarageActivityInjector  implements b<MyGarageActivity> {

    public static void injectPresenter(MyGarageActivity instance, GarageListView<GarageListCallback> presenter) {
        instance.presenter = presenter;
    }
}

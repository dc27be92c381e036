/*
 * Populates the garage-list presenter of a MyGarageActivity. The injector stores the provider
 * given to create; each injectMembers call asks it for a presenter and sets the activity field
 * through injectPresenter.
 */
package mine.injector.garage;

import com.galrato.module.mine.ui.garage.MyGarageActivity;

import app.mine.contract.GarageListCallback;
import app.mine.contract.GarageListView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyGarageActivityInjector  implements MembersInjector<MyGarageActivity> {
    public final Provider<GarageListView<GarageListCallback>> presenterProvider;

    public MyGarageActivityInjector(Provider<GarageListView<GarageListCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyGarageActivity> create(Provider<GarageListView<GarageListCallback>> presenterProvider) {
        return new MyGarageActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyGarageActivity instance) {
        // get is called each time, so the provider alone decides whether activities share a
        // presenter.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(MyGarageActivity instance, GarageListView<GarageListCallback> presenter) {
        instance.presenter = presenter;
    }
}

/*
 * Supplies objects for the home component: a CompositeDisposable, and the presenter returned
 * unchanged but typed as HomePresenterContract, so injection targets see only the contract type.
 */
package app.main.di;

import app.home.presenter.HomePresenter;
import app.main.contract.HomePresenterContract;
import app.main.contract.VehicleView;
import io.reactivex.disposables.CompositeDisposable;

public class HomeModule {

    /**
     * Each call returns a new, empty CompositeDisposable, and nothing is cached in this class.
     */
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Exposes the concrete presenter through the HomePresenterContract type.
     */
    public HomePresenterContract<VehicleView> providePresenter(HomePresenter<VehicleView> presenter) {
        return presenter;
    }
}

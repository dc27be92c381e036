/*
 * Loads traffic data for the current vehicle. refreshTraffic queries the repository with its
 * stored VIN through the loading transformer with the base_loading text, then hands the result's
 * data to the view.
 */
package app.trip.presenter;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import service.view.TrafficView;
import service.view.TrafficDataView;

import io.reactivex.disposables.CompositeDisposable;

public class VehicleDataPresenter<V extends TrafficDataView> extends BasePresenter<V> implements TrafficView<V> {

    public VehicleDataPresenter(RepositorySource mRepositorySource, CompositeDisposable mCompositeDisposable) {
        super(mRepositorySource, mCompositeDisposable);
    }

    @Override
    public void refreshTraffic() {
        // Added to the inherited disposable container, and failures are routed to the shared error
        // handler.
        addDisposable(getModel().queryTraffic(getModel().getVin())
                .compose(HttpResultTransformers.transformWithLoading(getView(), com.galrato.module.service.R.string.base_loading))
                .subscribe(homeBeanHttpResult -> getView().showTraffic(homeBeanHttpResult.getData()),
                        throwable -> HttpResultTransformers.handleError(getView(), throwable)));
    }
}

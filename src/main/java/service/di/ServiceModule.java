/*
 * Supplies the CompositeDisposable for service presenters and maps each concrete presenter to the
 * presenter interface its screen uses. Every provide method except provideCompositeDisposable
 * returns its argument unchanged, so their only effect is widening the type.
 * DaggerServiceComponent calls them on its cached presenters and returns those same presenters.
 */
package service.di;

import app.trip.presenter.DeletePresenter;
import app.trip.presenter.FenceCreatePresenter;
import app.trip.presenter.FenceListPresenter;
import app.trip.presenter.FenceModifyPresenter;
import app.trip.presenter.TrackListPresenter;
import app.trip.presenter.UsageStatsPresenter;
import app.trip.presenter.VehicleCheckPresenter;
import app.trip.presenter.VehicleDataPresenter;

import service.view.FenceDetailView;
import service.view.FenceListView;
import service.view.FenceMapView;
import service.view.FenceStateView;
import service.view.FenceView;
import service.view.FlowChartView;
import service.view.FlowDetailView;
import service.view.FlowView;
import service.view.MapFenceView;
import service.view.TrackIdsView;
import service.view.TrackListView;
import service.view.TrackStatView;
import service.view.TrafficDataView;
import service.view.TrafficView;
import service.view.VehicleCheckDataView;
import service.view.VehicleCheckView;
import io.reactivex.disposables.CompositeDisposable;

public class ServiceModule {

    /**
     * Creates a new CompositeDisposable on each call, so nothing here shares one instance between
     * callers.
     */
    public CompositeDisposable provideCompositeDisposable(){
        return new CompositeDisposable();
    }

    /**
     * The presenter must already implement FenceView for MapFenceView screens; nothing is wrapped
     * or copied.
     */
    public FenceView<MapFenceView> provideMapFence (FenceCreatePresenter<MapFenceView> presenter){
        return presenter;
    }

    public FenceDetailView<FenceMapView> provideFenceDetail (FenceModifyPresenter<FenceMapView> presenter){
        return presenter;
    }

    public FenceStateView<FenceListView> provideFenceList (FenceListPresenter<FenceListView> presenter){
        return presenter;
    }

    public FlowView<FlowChartView> provideFlowChart (UsageStatsPresenter<FlowChartView> presenter){
        return presenter;
    }

    /**
     * Binds the DeletePresenter to the TrackIdsView type that TrackListActivity receives.
     */
    public TrackIdsView<FlowDetailView> provideFlowDetail (DeletePresenter<FlowDetailView> presenter){
        return presenter;
    }

    public TrackStatView<TrackListView> provideTrackList (TrackListPresenter<TrackListView> presenter){
        return presenter;
    }

    public TrafficView<TrafficDataView> provideTraffic(VehicleDataPresenter<TrafficDataView> presenter) {
        return presenter;
    }

    public VehicleCheckView<VehicleCheckDataView> provideVehicleCheck(VehicleCheckPresenter<VehicleCheckDataView> presenter) {
        return presenter;
    }
}

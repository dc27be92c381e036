/*
 * Builds the service-screen presenters and hands each one to its activity or fragment. initialize
 * wires the providers: the repository and Gson come from the AppComponent, the CompositeDisposable
 * comes from ServiceModule, and each presenter factory is wrapped in DoubleCheck. An inject call
 * goes to an injectX helper. That helper gets the presenter through a view method, which passes it
 * through the matching ServiceModule method and null-checks it, then stores it with that screen's
 * MembersInjector. Instances come from Builder.build, which requires an AppComponent and fills in
 * a default ServiceModule.
 */
package service.di;

import com.google.gson.Gson;
import com.galrato.module.service.ui.check.VehicleCheckActivity;
import com.galrato.module.service.ui.fence.AddFenceActivity;
import com.galrato.module.service.ui.fence.EditFenceActivity;
import com.galrato.module.service.ui.fence.FenceListActivity;
import com.galrato.module.service.ui.track.TrackListActivity;
import com.galrato.module.service.ui.track.TrackPageFragment;
import com.galrato.module.service.ui.traffic.FlowServiceActivity;
import com.galrato.module.service.ui.traffic.TrafficServiceActivity;

import app.data.repository.RepositorySource;
import app.di.component.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.vehicle.inject.VehicleCheckMembersInjector;
import app.fence.inject.AddFenceMembersInjector;
import app.fence.inject.EditFenceMembersInjector;
import app.fence.inject.FenceListMembersInjector;
import app.track.inject.TrackListMembersInjector;
import app.track.inject.TrackPageMembersInjector;
import app.traffic.ui.FlowServiceMembersInjector;
import app.traffic.ui.TrafficServiceMembersInjector;

import app.trip.presenter.DeletePresenter;
import app.trip.presenter.DeletePresenterFactory;
import app.trip.presenter.FenceCreatePresenter;
import app.trip.presenter.FenceCreatePresenterFactory;
import app.trip.presenter.FenceListPresenter;
import app.trip.presenter.FenceListPresenterFactory;
import app.trip.presenter.FenceModifyPresenter;
import app.trip.presenter.FenceModifyPresenterFactory;
import app.trip.presenter.PagedPresenterFactory;
import app.trip.presenter.TrackListPresenter;
import app.trip.presenter.TrackListPresenterFactory;
import app.trip.presenter.UsageStatsPresenter;
import app.trip.presenter.VehicleCheckPresenter;
import app.trip.presenter.VehicleCheckPresenterFactory;
import app.trip.presenter.VehicleDataPresenter;
import app.trip.presenter.VehicleDataPresenterFactory;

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

public final class DaggerServiceComponent implements ServiceInjector {
    /**
     * Reads Gson from the AppComponent; only the vehicle check presenter takes it.
     */
    public Provider<Gson> gsonProvider;
    public Provider<RepositorySource> repositorySourceProvider;

    /**
     * Not wrapped in DoubleCheck, so each get goes back to the module factory.
     */
    public Provider<CompositeDisposable> compositeDisposableProvider;

    public Provider<VehicleDataPresenter<TrafficDataView>> trafficProvider;

    /**
     * Kept so the view methods can call the provide methods. It is the same object the providers
     * were created from in initialize.
     */
    public ServiceModule serviceModule;

    public Provider<VehicleCheckPresenter<VehicleCheckDataView>> vehicleCheckProvider;

    public Provider<FenceListPresenter<FenceListView>> fenceListProvider;

    public Provider<FenceCreatePresenter<MapFenceView>> mapFenceProvider;

    public Provider<FenceModifyPresenter<FenceMapView>> fenceDetailProvider;

    public Provider<TrackListPresenter<TrackListView>> trackListProvider;

    public Provider<DeletePresenter<FlowDetailView>> flowDetailProvider;

    public Provider<UsageStatsPresenter<FlowChartView>> flowChartProvider;

    public static Builder builder() {
        return new Builder();
    }

    // The module methods hand back their argument, so the presenter itself is checked
    public final TrafficView<TrafficDataView> trafficView() {
        // DoubleCheck returns the same presenter on every call, so every TrafficServiceActivity
        // injected by this component shares one VehicleDataPresenter.
        VehicleDataPresenter<TrafficDataView> presenter = trafficProvider.get();
        serviceModule.provideTraffic(presenter);
        // Throws if the provider yields null, because every binding here is non-nullable.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Follows the same path as trafficView, for the vehicle check presenter, which is the one
     * built with Gson.
     */
    public final VehicleCheckView<VehicleCheckDataView> vehicleCheckView() {
        VehicleCheckPresenter<VehicleCheckDataView> presenter = vehicleCheckProvider.get();
        serviceModule.provideVehicleCheck(presenter);
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Returns the cached FenceListPresenter under its FenceStateView type for FenceListActivity.
     */
    public final FenceStateView<FenceListView> fenceListView() {
        FenceListPresenter<FenceListView> presenter = fenceListProvider.get();
        serviceModule.provideFenceList(presenter);
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Returns the cached FenceCreatePresenter as a FenceView for AddFenceActivity.
     */
    public final FenceView<MapFenceView> mapFenceView() {
        FenceCreatePresenter<MapFenceView> presenter = mapFenceProvider.get();
        serviceModule.provideMapFence(presenter);
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Returns the cached FenceModifyPresenter as a FenceDetailView for EditFenceActivity.
     */
    public final FenceDetailView<FenceMapView> fenceDetailView() {
        FenceModifyPresenter<FenceMapView> presenter = fenceDetailProvider.get();
        serviceModule.provideFenceDetail(presenter);
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Returns the cached TrackListPresenter as a TrackStatView; injectTrackPage passes it to
     * TrackPageFragment.
     */
    public final TrackStatView<TrackListView> trackView() {
        TrackListPresenter<TrackListView> presenter = trackListProvider.get();
        serviceModule.provideTrackList(presenter);
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Returns the cached DeletePresenter as a TrackIdsView. injectTrackList passes this one, not
     * the TrackListPresenter above, to TrackListActivity.
     */
    public final TrackIdsView<FlowDetailView> trackListView() {
        DeletePresenter<FlowDetailView> presenter = flowDetailProvider.get();
        serviceModule.provideFlowDetail(presenter);
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Returns the cached UsageStatsPresenter as a FlowView for FlowServiceActivity; initialize
     * builds its provider from PagedPresenterFactory.
     */
    public final FlowView<FlowChartView> flowView() {
        UsageStatsPresenter<FlowChartView> presenter = flowChartProvider.get();
        serviceModule.provideFlowChart(presenter);
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Each ServiceInjector overload only delegates to a typed injectX helper. The overload is
     * chosen by the argument's static type, so the caller must pass the concrete screen class.
     */
    @Override
    public void inject(com.galrato.module.service.ui.check.VehicleCheckActivity activity) {
        injectVehicleCheck(activity);
    }

    @Override
    public void inject(com.galrato.module.service.ui.fence.AddFenceActivity activity) {
        injectAddFence(activity);
    }

    @Override
    public void inject(com.galrato.module.service.ui.fence.EditFenceActivity activity) {
        injectEditFence(activity);
    }

    @Override
    public void inject(com.galrato.module.service.ui.fence.FenceListActivity activity) {
        injectFenceList(activity);
    }

    @Override
    public void inject(com.galrato.module.service.ui.track.TrackListActivity activity) {
        injectTrackList(activity);
    }

    /**
     * This is the only overload that takes a fragment; it receives the TrackStatView presenter.
     */
    @Override
    public void inject(com.galrato.module.service.ui.track.TrackPageFragment fragment) {
        injectTrackPage(fragment);
    }

    @Override
    public void inject(com.galrato.module.service.ui.traffic.FlowServiceActivity activity) {
        injectFlow(activity);
    }

    @Override
    public void inject(com.galrato.module.service.ui.traffic.TrafficServiceActivity activity) {
        injectTrafficService(activity);
    }

    /**
     * The helpers return the instance so calls can chain. The screen's presenter field is set
     * through the static method of that screen's MembersInjector class.
     */
    public final TrafficServiceActivity injectTrafficService(TrafficServiceActivity instance) {
        // Injecting a second TrafficServiceActivity hands it the same cached presenter, because
        // the component holds that presenter for as long as the component itself is kept.
        TrafficServiceMembersInjector.injectTrafficServiceActivity(instance, trafficView());
        return instance;
    }

    public final VehicleCheckActivity injectVehicleCheck(VehicleCheckActivity instance) {
        VehicleCheckMembersInjector.injectVehicleCheckActivity(instance, vehicleCheckView());
        return instance;
    }

    public final FenceListActivity injectFenceList(FenceListActivity instance) {
        FenceListMembersInjector.injectFenceListActivity(instance, fenceListView());
        return instance;
    }

    public final AddFenceActivity injectAddFence(AddFenceActivity instance) {
        AddFenceMembersInjector.injectAddFenceActivity(instance, mapFenceView());
        return instance;
    }

    public final EditFenceActivity injectEditFence(EditFenceActivity instance) {
        EditFenceMembersInjector.injectEditFenceActivity(instance, fenceDetailView());
        return instance;
    }

    public final TrackPageFragment injectTrackPage(TrackPageFragment instance) {
        TrackPageMembersInjector.injectTrackPageFragment(instance, trackView());
        return instance;
    }

    public final TrackListActivity injectTrackList(TrackListActivity instance) {
        TrackListMembersInjector.injectTrackListActivity(instance, trackListView());
        return instance;
    }

    public final FlowServiceActivity injectFlow(FlowServiceActivity instance) {
        FlowServiceMembersInjector.injectFlowServiceActivity(instance, flowView());
        return instance;
    }

    /**
     * Expects a Builder that build has already checked: appComponent is non-null and serviceModule
     * is filled in, because initialize reads both without further checks.
     */
    public DaggerServiceComponent(Builder builder) {
        initialize(builder);
    }

    // Presenters are wrapped in DoubleCheck, so each is created once per component
    public final void initialize(final Builder builder) {
        // repositorySourceProvider and compositeDisposableProvider must be assigned before the
        // presenter factories below capture them.
        this.repositorySourceProvider = new RepositorySourceProvider(builder.appComponent);
        this.compositeDisposableProvider = ServiceModule_ProvideCompositeDisposableFactory.create(builder.serviceModule);
        // Can be built before the serviceModule field is assigned, because the factory takes only
        // the two providers and not the module field.
        this.trafficProvider = DoubleCheck.provider(VehicleDataPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.serviceModule = builder.serviceModule;
        // Only vehicleCheckProvider below needs Gson, so it is wired here just before that use.
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.vehicleCheckProvider = DoubleCheck.provider(VehicleCheckPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider, gsonProvider));
        this.fenceListProvider = DoubleCheck.provider(FenceListPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.mapFenceProvider = DoubleCheck.provider(FenceCreatePresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.fenceDetailProvider = DoubleCheck.provider(FenceModifyPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.trackListProvider = DoubleCheck.provider(TrackListPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.flowDetailProvider = DoubleCheck.provider(DeletePresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.flowChartProvider = DoubleCheck.provider(PagedPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
    }

    /**
     * Adapts AppComponent.getGson to a Provider, querying the component on each get instead of
     * caching the result.
     */
    public static class GsonProvider implements Provider<Gson> {
        public final AppComponent component;

        public GsonProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Gson get() {
            Gson gson = component.getGson();
            // A null from the component surfaces as a NullPointerException at the first get, not
            // at construction.
            if (gson == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return gson;
        }
    }

    /**
     * The same kind of adapter for AppComponent.getRepository; every presenter factory in
     * initialize shares this one provider instance.
     */
    public static class RepositorySourceProvider implements Provider<RepositorySource> {
        public final AppComponent component;

        public RepositorySourceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RepositorySource get() {
            RepositorySource repositorySource = component.getRepository();
            if (repositorySource == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return repositorySource;
        }
    }

    /**
     * Collects the AppComponent and an optional ServiceModule; build validates them and creates
     * the component.
     */
    public static final class Builder {
        public ServiceModule serviceModule;
        public AppComponent appComponent;

        public Builder() {
        }

        public Builder setServiceModule(ServiceModule module) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null module is
            // caught at the setter instead of later in initialize.
            this.serviceModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * An alias of setAppComponent with the same null check; serviceModule below is likewise an
         * alias of setServiceModule.
         */
        public Builder appComponent(AppComponent component) {
            return setAppComponent(component);
        }

        public Builder serviceModule(ServiceModule module) {
            return setServiceModule(module);
        }

        /**
         * Example: builder().appComponent(app).build() yields a component with a new
         * ServiceModule. Leaving out appComponent throws IllegalStateException naming the
         * AppComponent class.
         */
        public ServiceInjector build() {
            if (serviceModule == null) {
                // The default is needed because initialize passes builder.serviceModule straight
                // to the CompositeDisposable factory.
                this.serviceModule = new ServiceModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerServiceComponent(this);
        }
    }

}

/*
 * Wires the four map screens to their presenters. The builder takes a required AppComponent and an
 * optional MapModule, and the constructor runs initialize to build a graph of providers. Each
 * inject method asks a typed accessor for a presenter and hands it to that screen's members
 * injector. The repository is fetched from the AppComponent on every request, each presenter is
 * built with its own CompositeDisposable, and DoubleCheck caches every presenter, so one component
 * instance hands out one presenter per type. The accessors pass that cached presenter through
 * MapModule, which returns it unchanged as its interface type.
 */
package app.control.inject.ble;

import com.galrato.module.map.ui.MapFavoritesActivity;
import com.galrato.module.map.ui.MapFragment;
import com.galrato.module.map.ui.MapSearchActivity;
import com.galrato.module.map.ui.MapSearchKeywordActivity;

import app.data.repository.RepositorySource;
import app.di.component.AppComponent;
import app.control.inject.reserve.CollectListPresenterImpl;
import app.control.inject.reserve.CollectListPresenter_Factory;
import app.control.inject.reserve.KeywordSearchPresenter;
import app.control.inject.reserve.KeywordSearchPresenterFactory;
import app.control.inject.reserve.MapSearchPresenterImpl;
import app.control.inject.reserve.MapSearchPresenter_Factory;
import app.control.inject.reserve.PoiSearchPresenter;
import app.control.inject.reserve.PoiSearchPresenterFactory;

import map.search.mvp.CollectListPresenter;
import map.search.mvp.CollectListView;
import map.search.mvp.MapSearchKeywordPresenter;
import map.search.mvp.MapSearchKeywordView;
import map.search.mvp.MapSearchListPresenter;
import map.search.mvp.MapSearchListView;
import map.search.mvp.MapSearchPresenter;
import map.search.mvp.MapSearchView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerMapComponent implements MapComponent {
  /**
   * Read only by the four accessors, which use it to turn a presenter implementation into its
   * interface type; it is the same module instance the builder held.
   */
  public MapModule mapModule;

  public Provider<RepositorySource> repositorySourceProvider;

  public Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * This provider and the three below it are wrapped in DoubleCheck, so the first get() builds the
   * presenter and every later call on this component returns that same object.
   */
  public Provider<MapSearchPresenterImpl<MapSearchView>> mapSearchPresenterProvider;

  public Provider<PoiSearchPresenter<MapSearchKeywordView>> keywordPresenterProvider;

  public Provider<KeywordSearchPresenter<MapSearchListView>> listPresenterProvider;

  public Provider<CollectListPresenterImpl<CollectListView>> collectPresenterProvider;

  /**
   * Called only from Builder.build, which has already checked that appComponent is set and filled
   * in a default mapModule, so initialize never sees a null module.
   */
  public DaggerMapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final MapSearchPresenter<MapSearchView> mapSearchPresenter() {
    // The module returns its argument unchanged, so the null check only fails if the cached
    // presenter were null; it then throws NullPointerException with this message.
    return Preconditions.checkNotNull(mapModule.provideMapSearchPresenter(mapSearchPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public final MapSearchKeywordPresenter<MapSearchKeywordView> keywordPresenter() {
    return Preconditions.checkNotNull(mapModule.provideKeywordPresenter(keywordPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public final MapSearchListPresenter<MapSearchListView> listPresenter() {
    return Preconditions.checkNotNull(mapModule.provideListPresenter(listPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public final CollectListPresenter<CollectListView> collectPresenter() {
    return Preconditions.checkNotNull(mapModule.provideCollectListPresenter(collectPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the instance it was given, after the injector has received the shared map search
   * presenter.
   */
  public final MapFragment injectMapFragment(MapFragment instance) {
    MapFragment_MembersInjector.injectPresenter(instance, mapSearchPresenter());
    return instance;
  }

  public final MapSearchActivity injectSearchActivity(MapSearchActivity instance) {
    MapSearchActivity_MembersInjector.injectPresenter(instance, keywordPresenter());
    return instance;
  }

  public final MapSearchKeywordActivity injectKeywordActivity(MapSearchKeywordActivity instance) {
    MapSearchKeywordActivity_MembersInjector.injectPresenter(instance, listPresenter());
    return instance;
  }

  public final MapFavoritesActivity injectFavoritesActivity(MapFavoritesActivity instance) {
    MapFavoritesActivity_MembersInjector.injectPresenter(instance, collectPresenter());
    return instance;
  }

  /**
   * The repository and disposable providers must exist before the presenter factories are created,
   * because each factory captures both providers when it is built. Nothing calls get() during
   * initialize, so no presenter is created here.
   */
  public final void initialize(final Builder builder) {
        this.repositorySourceProvider = new RepositorySourceProvider(builder.appComponent);
        // not cached: each get() yields a new CompositeDisposable
        this.compositeDisposableProvider = MapModule_ProvideCompositeDisposableFactory.create(builder.mapModule);
        this.mapSearchPresenterProvider = DoubleCheck.provider(MapSearchPresenter_Factory.create(repositorySourceProvider, compositeDisposableProvider));
        // Stored after the first presenter provider is built, which is harmless because the field
        // is only read later by the accessors.
        this.mapModule =  builder.mapModule;
        this.keywordPresenterProvider = DoubleCheck.provider(PoiSearchPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.listPresenterProvider = DoubleCheck.provider(KeywordSearchPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.collectPresenterProvider = DoubleCheck.provider(CollectListPresenter_Factory.create(repositorySourceProvider, compositeDisposableProvider));
  }

  /**
   * Each inject overload forwards to its typed method and ignores the returned instance, since the
   * screen is filled in place.
   */
  @Override
  public void inject(MapFragment mapFragment) {
    injectMapFragment(mapFragment);
  }

  @Override
  public void inject(MapSearchActivity mapSearchActivity) {
    injectSearchActivity(mapSearchActivity);
  }

  @Override
  public void inject(MapSearchKeywordActivity mapSearchKeywordActivity) {
    injectKeywordActivity(mapSearchKeywordActivity);
  }

  @Override
  public void inject(MapFavoritesActivity mapFavoritesActivity) {
    injectFavoritesActivity(mapFavoritesActivity);
  }

  public static final class Builder {
    public MapModule mapModule;

    public AppComponent appComponent;

    public Builder() {
    }

    /**
     * A builder used without mapModule(...) gets a fresh MapModule, but a missing AppComponent
     * cannot be defaulted and stops the build.
     */
    public MapComponent build() {
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMapComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so an explicit null never reaches build;
     * the default in build applies only when this setter was never called.
     */
    public Builder mapModule(MapModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent to a Provider. It keeps no copy of the repository and calls
   * getRepository() on every get(), throwing NullPointerException with the message below if that
   * returns null.
   */
  public static class RepositorySourceProvider implements Provider<RepositorySource> {
    public final AppComponent appComponent;

    public RepositorySourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositorySource get() {
      return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

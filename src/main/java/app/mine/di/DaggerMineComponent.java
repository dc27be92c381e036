/*
 * Builds the object graph for the personal-area screens: a Builder collects an AppComponent and a
 * MineModule, the constructor wires one provider per presenter, and each inject method later fills
 * a screen's presenter field. Injection follows a fixed chain. The public inject method calls its
 * inject*Members helper, which calls a *Members method that fetches the memoized presenter and has
 * the module wrap it in a view interface, and then hands that view to the screen's injector class.
 * Repository and KeyController values come from the AppComponent through two small adapter
 * providers, while CompositeDisposable comes from the module.
 */
package app.mine.di;

import com.galrato.module.mine.ui.about.AboutUsActivity;
import com.galrato.module.mine.ui.bind.BindActivity;
import com.galrato.module.mine.ui.bind.FirstBindActivity;
import com.galrato.module.mine.ui.feedback.CommonProblemFragment;
import com.galrato.module.mine.ui.feedback.FeedbackFragment;
import com.galrato.module.mine.ui.feedback.FeedbackHistoryFragment;
import com.galrato.module.mine.ui.garage.AddShareActivity;
import com.galrato.module.mine.ui.garage.BleSetActivity;
import com.galrato.module.mine.ui.garage.GarageDetailActivity;
import com.galrato.module.mine.ui.garage.MyGarageActivity;
import com.galrato.module.mine.ui.message.MessageActivity;
import com.galrato.module.mine.ui.message.MessagePageFragment;
import com.galrato.module.mine.ui.person.ProfileEditActivity;
import com.galrato.module.mine.ui.share.ShareHistoryActivity;

import app.data.repository.RepositorySource;
import app.di.component.AppComponent;
import app.vehicle.key.KeyController;
import app.mine.contract.AvatarView;
import app.mine.contract.DeviceKeyCallback;
import app.mine.contract.DeviceKeyView;
import app.mine.contract.DigitalKeyCallback;
import app.mine.contract.DigitalKeyView;
import app.mine.contract.FeedbackCallback;
import app.mine.contract.FirstBindCallback;
import app.mine.contract.FirstBindView;
import app.mine.contract.FileSubmitCallback;
import app.mine.contract.FileSubmitView;
import app.mine.contract.AddShareCallback;
import app.mine.contract.AddShareView;
import app.mine.contract.GarageListCallback;
import app.mine.contract.GarageListView;
import app.mine.contract.MessageListCallback;
import app.mine.contract.MessageListView;
import app.mine.contract.MessageReadView;
import app.mine.contract.MessageUnreadCallback;
import app.mine.contract.PagingView;
import app.mine.contract.BindVehicleCallback;
import app.mine.contract.BindVehicleView;
import app.mine.contract.ProfileCallback;
import app.mine.contract.SwitchCallback;
import app.mine.contract.SwitchView;
import app.mine.contract.CommonProblemCallback;
import app.mine.contract.CommonProblemView;
import app.mine.contract.VersionCheckCallback;
import app.mine.contract.VersionCheckView;
import mine.presenter.AppVersionPresenter;
import mine.presenter.BleKeyPresenter;
import mine.presenter.AppVersionPresenterFactory;
import mine.presenter.BleKeyPresenterFactory;
import mine.presenter.BindPresenterFactory;
import mine.presenter.DigitalKeyQueryPresenter;
import mine.presenter.DigitalKeyQueryPresenterFactory;
import mine.presenter.GarageDetailPresenter;
import mine.presenter.AddSharePresenter;
import mine.presenter.GarageDetailPresenterFactory;
import mine.presenter.AddSharePresenterFactory;
import mine.presenter.FeedbackListPresenter;
import mine.presenter.FeedbackListPresenterFactory;
import mine.presenter.FeedbackPresenter;
import mine.presenter.FeedbackPresenterFactory;
import mine.presenter.GarageListPresenter;
import mine.presenter.GarageListPresenterFactory;
import mine.presenter.MessagePresenter;
import mine.presenter.MessagePresenterFactory;
import mine.presenter.ProblemPresenter;
import mine.presenter.ProblemPresenterFactory;
import mine.presenter.ProfilePresenter;
import mine.presenter.ProfilePresenterFactory;
import mine.presenter.MessageUnreadPresenter;
import mine.presenter.MessageUnreadPresenterFactory;
import mine.presenter.FirstBindPresenter;
import mine.presenter.BindPresenter;
import mine.presenter.FirstBindPresenterFactory;
import mine.injector.about.AboutUsActivityInjector;
import mine.injector.bind.BindActivityInjector;
import mine.injector.bind.FirstBindActivityInjector;
import mine.injector.feedback.CommonProblemFragmentInjector;
import mine.injector.feedback.FeedbackFragmentInjector;
import mine.injector.feedback.FeedbackHistoryFragmentInjector;
import mine.injector.garage.AddShareActivityInjector;
import mine.injector.garage.BleSetActivityInjector;
import mine.injector.garage.GarageDetailActivityInjector;
import mine.injector.garage.MyGarageActivityInjector;
import mine.injector.message.MessageActivityInjector;
import mine.injector.message.MessagePageFragmentInjector;
import mine.injector.profile.ProfileEditActivityInjector;
import mine.share.picker.ShareHistoryMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Every presenter provider here is memoized per component instance, so presenters share this
 * component's lifetime rather than any single screen's.
 */
public final class DaggerMineComponent implements MineComponent {

    /**
     * These fields are public but are expected to be written only in initialize. Replacing one
     * afterwards changes which presenter later injections receive.
     */
    public MineModule module;
    /**
     * Adapter over AppComponent.getRepository, passed to every presenter factory below, so all
     * presenters reach the repository through this one adapter.
     */
    public Provider<RepositorySource> repositorySourceProvider;
    /**
     * Unmemoized factory from the module; every presenter factory is handed this same provider
     * object.
     */
    public Provider<CompositeDisposable> compositeDisposableProvider;
    /**
     * Memoized; read only by firstBindMembers.
     */
    public Provider<FirstBindPresenter<FirstBindCallback>> firstBindPresenterProvider;
    /**
     * Memoized; read only by bindMembers.
     */
    public Provider<BindPresenter<BindVehicleCallback>> bindPresenterProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() goes back to the AppComponent.
     */
    public Provider<KeyController> keyControllerProvider;
    /**
     * Serves MyGarageActivity through garageMembers.
     */
    public Provider<GarageListPresenter<GarageListCallback>> garageProvider;
    /**
     * Serves GarageDetailActivity, wrapped as a DeviceKeyView.
     */
    public Provider<GarageDetailPresenter<DeviceKeyCallback>> garageDetailPresenterProvider;
    /**
     * Serves BleSetActivity, wrapped as a SwitchView.
     */
    public Provider<BleKeyPresenter<SwitchCallback>> bleSetProvider;
    /**
     * Serves AddShareActivity, wrapped as an AddShareView.
     */
    public Provider<AddSharePresenter<AddShareCallback>> addShareProvider;
    /**
     * Serves ShareHistoryActivity, wrapped as a DigitalKeyView.
     */
    public Provider<DigitalKeyQueryPresenter<DigitalKeyCallback>> shareHistoryProvider;
    /**
     * Serves MessageActivity, wrapped as a MessageReadView.
     */
    public Provider<MessageUnreadPresenter<MessageUnreadCallback>> messageProvider;
    /**
     * Serves MessagePageFragment, wrapped as a MessageListView.
     */
    public Provider<MessagePresenter<MessageListCallback>> messagePageProvider;
    /**
     * Serves ProfileEditActivity, wrapped as an AvatarView.
     */
    public Provider<ProfilePresenter<ProfileCallback>> profileProvider;
    /**
     * Serves CommonProblemFragment, wrapped as a CommonProblemView.
     */
    public Provider<ProblemPresenter<CommonProblemCallback>> problemProvider;
    /**
     * Serves FeedbackFragment, wrapped as a FileSubmitView.
     */
    public Provider<FeedbackPresenter<FileSubmitCallback>> feedbackProvider;
    /**
     * Serves FeedbackHistoryFragment, wrapped as a PagingView.
     */
    public Provider<FeedbackListPresenter<FeedbackCallback>> feedbackHistoryProvider;
    /**
     * Serves AboutUsActivity, wrapped as a VersionCheckView.
     */
    public Provider<AppVersionPresenter<VersionCheckCallback>> aboutProvider;

    /**
     * Construction is meant to go through Builder, which guarantees a non-null module and
     * appComponent before initialize reads them.
     */
    public DaggerMineComponent(Builder builder) {
        // Every provider field is assigned before the constructor returns, so none of them is null
        // once construction finishes.
        initialize(builder);
    }

    /**
     * Returns a fresh Builder with neither field set; build() fills in the module default.
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * This is called once from the constructor. Calling it again would replace every DoubleCheck
     * provider and discard the presenters memoized so far.
     */
    public final void initialize(final Builder builder) {
        // Presenters are created once per component and shared afterwards
        this.repositorySourceProvider = new RepositorySourceProvider(builder.appComponent);
        // This provider is not wrapped in DoubleCheck. Whether several presenters share one value
        // depends on what MineModule_ProvideCompositeDisposableFactory returns from get(), not on this class.
        this.compositeDisposableProvider = MineModule_ProvideCompositeDisposableFactory.create(builder.module);
        // DoubleCheck memoizes the factory, so each presenter is created on the first get() and
        // the same instance is returned after that. This applies per DaggerMineComponent instance:
        // building a second component gives a second set of presenters. Every screen injected
        // through this component shares its presenter, so presenter state carries over between
        // screens.
        this.firstBindPresenterProvider = DoubleCheck.provider(FirstBindPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        // module is read only by the *Members methods when a screen is injected. Provider setup
        // above uses builder.module directly, so this assignment may sit anywhere in initialize.
        this.module = builder.module;
        // Like every factory call in initialize, this reads repositorySourceProvider and
        // compositeDisposableProvider as already assigned, which is why those two are set first.
        // It also uses a different factory from firstBindPresenterProvider, so BindActivity and
        // FirstBindActivity never share a presenter.
        this.bindPresenterProvider = DoubleCheck.provider(BindPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        // Only the garage list, garage detail, BLE settings and add-share presenters receive the
        // KeyController. The other presenters get only the repository source and compositeDisposableProvider.
        this.keyControllerProvider = new KeyControllerProvider(builder.appComponent);
        // The garage-related factories take keyControllerProvider as a third argument, so it must
        // be assigned before these lines run; moving them above its assignment would pass a null
        // field into the factories.
        this.garageProvider = DoubleCheck.provider(GarageListPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider, keyControllerProvider));
        this.garageDetailPresenterProvider = DoubleCheck.provider(GarageDetailPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider, keyControllerProvider));
        // Built from the same three providers as the garage list and detail presenters, so all
        // three reach the controller through one KeyControllerProvider adapter.
        this.bleSetProvider = DoubleCheck.provider(BleKeyPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider, keyControllerProvider));
        this.addShareProvider = DoubleCheck.provider(AddSharePresenterFactory.create(repositorySourceProvider, compositeDisposableProvider, keyControllerProvider));
        // The share-history presenter is a DigitalKeyQueryPresenter and takes no KeyController,
        // unlike the add-share presenter.
        this.shareHistoryProvider = DoubleCheck.provider(DigitalKeyQueryPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.messageProvider = DoubleCheck.provider(MessageUnreadPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.messagePageProvider = DoubleCheck.provider(MessagePresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.profileProvider = DoubleCheck.provider(ProfilePresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.problemProvider = DoubleCheck.provider(ProblemPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.feedbackProvider = DoubleCheck.provider(FeedbackPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.feedbackHistoryProvider = DoubleCheck.provider(FeedbackListPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        // Memoization covers only the presenter: injecting AboutUsActivity twice gives both
        // injections the same AppVersionPresenter, but the module's provideVersionCheckView runs
        // again each time.
        this.aboutProvider = DoubleCheck.provider(AppVersionPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
    }

    /**
     * Every inject overload only forwards to its helper. Adding a screen requires an overload in
     * MineComponent, a helper, a *Members method, and a provider field wired in initialize.
     */
    @Override
    public void injectFirstBind(FirstBindActivity firstBindActivity) {
        injectFirstBindMembers(firstBindActivity);
    }

    @Override
    public void injectBind(BindActivity bindActivity) {
        injectBindMembers(bindActivity);
    }

    @Override
    public void injectMyGarage(MyGarageActivity myGarageActivity) {
        // The first call here is what makes garageProvider create the GarageListPresenter.
        injectMyGarageMembers(myGarageActivity);
    }

    @Override
    public void injectGarageDetail(GarageDetailActivity garageDetailActivity) {
        injectGarageDetailMembers(garageDetailActivity);
    }

    @Override
    public void injectBleSet(BleSetActivity bleSetActivity) {
        injectBleSetMembers(bleSetActivity);
    }

    @Override
    public void injectAddShare(AddShareActivity addShareActivity) {
        injectAddShareMembers(addShareActivity);
    }

    @Override
    public void injectShareHistory(ShareHistoryActivity shareHistoryActivity) {
        // Routed through shareHistoryProvider, which holds a DigitalKeyQueryPresenter and not the
        // AddSharePresenter.
        injectShareHistoryMembers(shareHistoryActivity);
    }

    @Override
    public void injectMessage(MessageActivity messageActivity) {
        injectMessageMembers(messageActivity);
    }

    @Override
    public void injectMessagePage(MessagePageFragment messagePageFragment) {
        injectMessagePageMembers(messagePageFragment);
    }

    @Override
    public void injectProfileEdit(ProfileEditActivity profileActivity) {
        injectProfileEditMembers(profileActivity);
    }

    @Override
    public void injectCommonProblem(CommonProblemFragment commonProblemFragment) {
        // A fragment takes the same path as the activities; nothing in the chain depends on the
        // kind of screen.
        injectCommonProblemMembers(commonProblemFragment);
    }

    @Override
    public void injectFeedback(FeedbackFragment feedbackFragment) {
        injectFeedbackMembers(feedbackFragment);
    }

    @Override
    public void injectFeedbackHistory(FeedbackHistoryFragment feedbackHistoryFragment) {
        injectFeedbackHistoryMembers(feedbackHistoryFragment);
    }

    @Override
    public void injectAboutUs(AboutUsActivity aboutUsActivity) {
        injectAboutUsMembers(aboutUsActivity);
    }

    /**
     * The view for FirstBindActivity comes from the module, wrapping the shared
     * FirstBindPresenter. The module method is called on every injection, while the presenter
     * stays the same.
     */
    public final FirstBindView<FirstBindCallback> firstBindMembers() {
        // This get() is where a throwing presenter factory would fail, before the module is
        // called.
        FirstBindPresenter<FirstBindCallback> firstBindCallbackFirstBindPresenter = firstBindPresenterProvider.get();
        // A module returning null here throws NullPointerException during injection, so the
        // activity never receives a null presenter field.
        return Preconditions.checkNotNull(module.provideFirstBindView(firstBindCallbackFirstBindPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same pattern for every *Members method: fetch the memoized presenter, let the module wrap it
     * in a view type, and reject a null result.
     */
    public final CommonProblemView<CommonProblemCallback> problemMembers() {
        // The presenter is fetched before the module runs, so if the module call then fails the
        // presenter stays cached in problemProvider and is reused on the next attempt.
        ProblemPresenter<CommonProblemCallback> commonProblemCallbackProblemPresenter = problemProvider.get();
        return Preconditions.checkNotNull(module.provideCommonProblemView(commonProblemCallbackProblemPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * BindActivity is served by bindPresenterProvider, which is built from BindPresenterFactory,
     * not by firstBindPresenterProvider as FirstBindActivity is.
     */
    public final BindVehicleView<BindVehicleCallback> bindMembers() {
        BindPresenter<BindVehicleCallback> bindVehicleCallbackBindPresenter = bindPresenterProvider.get();
        return Preconditions.checkNotNull(module.provideBindVehicleView(bindVehicleCallbackBindPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * FeedbackFragment is served by FeedbackPresenter while FeedbackHistoryFragment uses
     * FeedbackListPresenter, so the two feedback screens keep separate presenter state.
     */
    public final FileSubmitView<FileSubmitCallback> feedbackMembers() {
        FeedbackPresenter<FileSubmitCallback> fileSubmitCallbackFeedbackPresenter = feedbackProvider.get();
        return Preconditions.checkNotNull(module.provideFileSubmitView(fileSubmitCallbackFeedbackPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The module wraps the feedback list presenter in the general PagingView type, keyed by
     * FeedbackCallback.
     */
    public final PagingView<FeedbackCallback> feedbackHistoryMembers() {
        FeedbackListPresenter<FeedbackCallback> feedbackCallbackFeedbackListPresenter = feedbackHistoryProvider.get();
        return Preconditions.checkNotNull(module.providePagingView(feedbackCallbackFeedbackListPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public final VersionCheckView<VersionCheckCallback> aboutMembers() {
        AppVersionPresenter<VersionCheckCallback> versionCheckCallbackAppVersionPresenter = aboutProvider.get();
        return Preconditions.checkNotNull(module.provideVersionCheckView(versionCheckCallbackAppVersionPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The GarageListPresenter behind this view was built with the KeyController adapter.
     */
    public final GarageListView<GarageListCallback> garageMembers() {
        GarageListPresenter<GarageListCallback> garageListCallbackGarageListPresenter = garageProvider.get();
        return Preconditions.checkNotNull(module.provideGarageListView(garageListCallbackGarageListPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Garage detail uses GarageDetailPresenter, while add-share uses the separate
     * AddSharePresenter instance from addShareProvider. The two screens do not share a
     * presenter.
     */
    public final DeviceKeyView<DeviceKeyCallback> garageDetailMembers() {
        GarageDetailPresenter<DeviceKeyCallback> deviceKeyCallbackGarageDetailPresenter = garageDetailPresenterProvider.get();
        return Preconditions.checkNotNull(module.provideDeviceKeyView(deviceKeyCallbackGarageDetailPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The BleKeyPresenter behind this view also holds the KeyController adapter, like the garage
     * presenters.
     */
    public final SwitchView<SwitchCallback> bleSetMembers() {
        BleKeyPresenter<SwitchCallback> switchCallbackBleKeyPresenter = bleSetProvider.get();
        return Preconditions.checkNotNull(module.provideSwitchView(switchCallbackBleKeyPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * AddShareActivity sees the presenter only through the AddShareView type the module returns.
     */
    public final AddShareView<AddShareCallback> addShareMembers() {
        AddSharePresenter<AddShareCallback> addShareCallbackAddSharePresenter = addShareProvider.get();
        return Preconditions.checkNotNull(module.provideAddShareView(addShareCallbackAddSharePresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public final DigitalKeyView<DigitalKeyCallback> shareHistoryMembers() {
        DigitalKeyQueryPresenter<DigitalKeyCallback> digitalKeyCallbackDigitalKeyQueryPresenter = shareHistoryProvider.get();
        return Preconditions.checkNotNull(module.provideDigitalKeyView(digitalKeyCallbackDigitalKeyQueryPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The message activity and the message page fragment use different presenters: MessageUnreadPresenter
     * here and MessagePresenter in messagePageMembers.
     */
    public final MessageReadView<MessageUnreadCallback> messageMembers() {
        MessageUnreadPresenter<MessageUnreadCallback> messageUnreadCallbackMessageUnreadPresenter = messageProvider.get();
        return Preconditions.checkNotNull(module.provideMessageReadView(messageUnreadCallbackMessageUnreadPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * If several MessagePageFragment instances are injected, all of them receive views over one
     * MessagePresenter, so any per-page state kept in the presenter is shared among them.
     */
    public final MessageListView<MessageListCallback> messagePageMembers() {
        MessagePresenter<MessageListCallback> messageListCallbackMessagePresenter = messagePageProvider.get();
        return Preconditions.checkNotNull(module.provideMessageListView(messageListCallbackMessagePresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Used only by injectProfileEditMembers; the module receives the ProfilePresenter and returns
     * an AvatarView.
     */
    public final AvatarView<ProfileCallback> profileEditMembers() {
        ProfilePresenter<ProfileCallback> profileCallbackProfilePresenter = profileProvider.get();
        return Preconditions.checkNotNull(module.provideAvatarView(profileCallbackProfilePresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each inject* helper resolves the view and assigns it through the screen's injector, then
     * returns the same instance. The public inject methods ignore the returned value.
     */
    public final FirstBindActivity injectFirstBindMembers(FirstBindActivity instance) {
        // The view is built before the injector writes it, so a failed null check leaves the
        // activity's field unchanged.
        FirstBindActivityInjector.injectPresenter(instance, firstBindMembers());
        return instance;
    }

    public final CommonProblemFragment injectCommonProblemMembers(CommonProblemFragment instance) {
        CommonProblemFragmentInjector.injectPresenter(instance, problemMembers());
        return instance;
    }

    public final BindActivity injectBindMembers(BindActivity instance) {
        BindActivityInjector.injectPresenter(instance, bindMembers());
        return instance;
    }

    public final FeedbackFragment injectFeedbackMembers(FeedbackFragment instance) {
        FeedbackFragmentInjector.injectPresenter(instance, feedbackMembers());
        return instance;
    }

    public final FeedbackHistoryFragment injectFeedbackHistoryMembers(FeedbackHistoryFragment instance) {
        FeedbackHistoryFragmentInjector.injectPresenter(instance, feedbackHistoryMembers());
        return instance;
    }


    public final AboutUsActivity injectAboutUsMembers(AboutUsActivity instance) {
        AboutUsActivityInjector.injectPresenter(instance, aboutMembers());
        return instance;
    }

    public final MyGarageActivity injectMyGarageMembers(MyGarageActivity instance) {
        MyGarageActivityInjector.injectPresenter(instance, garageMembers());
        return instance;
    }

    public final GarageDetailActivity injectGarageDetailMembers(GarageDetailActivity instance) {
        // Injecting the same activity again replaces its field with whatever the module returns
        // this time, while the presenter underneath is the same one.
        GarageDetailActivityInjector.injectPresenter(instance, garageDetailMembers());
        return instance;
    }


    public final BleSetActivity injectBleSetMembers(BleSetActivity instance) {
        BleSetActivityInjector.injectPresenter(instance, bleSetMembers());
        return instance;
    }

    public final AddShareActivity injectAddShareMembers(AddShareActivity instance) {
        AddShareActivityInjector.injectPresenter(instance, addShareMembers());
        return instance;
    }


    /**
     * ShareHistoryActivity uses ShareHistoryMembersInjector from a different package than the
     * other screen injectors. Keep that pairing if the activity is moved.
     */
    public final ShareHistoryActivity injectShareHistoryMembers(ShareHistoryActivity instance) {
        ShareHistoryMembersInjector.injectPresenter(instance, shareHistoryMembers());
        return instance;
    }


    public final MessageActivity injectMessageMembers(MessageActivity instance) {
        MessageActivityInjector.injectPresenter(instance, messageMembers());
        return instance;
    }


    public final MessagePageFragment injectMessagePageMembers(MessagePageFragment instance) {
        MessagePageFragmentInjector.injectPresenter(instance, messagePageMembers());
        return instance;
    }


    public final ProfileEditActivity injectProfileEditMembers(ProfileEditActivity instance) {
        ProfileEditActivityInjector.injectPresenter(instance, profileEditMembers());
        return instance;
    }

    /**
     * This adapts AppComponent.getRepository() to a Provider. It holds no cache: every get()
     * asks the AppComponent again.
     */
    public static class RepositorySourceProvider implements Provider<RepositorySource> {
        /**
         * Final, so it always stays the AppComponent given to the Builder.
         */
        public final AppComponent appComponent;

        /**
         * Only the reference is stored; nothing is asked of the AppComponent until get().
         */
        public RepositorySourceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositorySource get() {
            // A null from the AppComponent becomes a NullPointerException with this message,
            // instead of a null reaching a presenter constructor.
            return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }


    /**
     * This adapts AppComponent.getKeyController() to a Provider. Each get() delegates without caching
     * and rejects a null result.
     */
    public static class KeyControllerProvider implements Provider<KeyController> {
        /**
         * Holds the same AppComponent as repositorySourceProvider; both come from
         * builder.appComponent in initialize.
         */
        public final AppComponent appComponent;

        public KeyControllerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public KeyController get() {
            // A null KeyController fails here when the controller is requested, not when the
            // provider is created.
            return Preconditions.checkNotNull(appComponent.getKeyController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Builder rules: appComponent is mandatory, and build() throws IllegalStateException if it was
     * never set. module is optional and defaults to a new MineModule. Setting either one to null
     * fails immediately in the setter.
     */
    public static final class Builder {
        /**
         * Null until a setter or build() assigns it; build() replaces null with a new MineModule.
         */
        public MineModule module;
        /**
         * Set through setAppComponent or its alias appComponent; build() throws if it is still
         * null.
         */
        public AppComponent appComponent;


        /**
         * build() writes the default module back into the builder, so builder.module is non-null
         * after the call.
         */
        public MineComponent build() {
            // The default is created lazily inside build(), so a module passed to setModule is
            // never overwritten.
            if (module == null) {
                // The default is stored on the builder, so calling build() twice gives two
                // components with separate presenters but the same MineModule.
                this.module = new MineModule();
            }
            // This check runs after the module default, so a missing appComponent throws even when
            // a module was supplied.
            if (appComponent == null) {
                // With the imported type the message reads app.di.component.AppComponent must be
                // set.
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The constructor runs initialize, so all providers are wired before the component is
            // returned. No presenter is created until the first inject call.
            return new DaggerMineComponent(this);
        }

        /**
         * Replaces any module set earlier through setModule, mineModule or setMineModule.
         */
        public Builder setModule(MineModule module) {
            // checkNotNull throws NullPointerException on null instead of deferring the failure to
            // build().
            this.module = Preconditions.checkNotNull(module);
            // Returns this so calls can be chained, for example
            // builder().setModule(m).setAppComponent(c).build().
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // A second call replaces the earlier AppComponent; only the last one set before
            // build() is used.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Alias for setAppComponent, with the same null check.
         */
        public Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        /**
         * mineModule and setMineModule are aliases of setModule; all three write the same field,
         * so the last call wins.
         */
        public Builder mineModule(MineModule module) {
            return setModule(module);
        }

        public Builder setMineModule(MineModule module) {
            return setModule(module);
        }
    }
}

/*
 * Dagger module that binds each presenter contract of the mine module to a concrete presenter, and
 * also supplies a fresh CompositeDisposable. Apart from the disposable provider, every provider
 * takes an already built presenter as a parameter and returns it typed as its contract interface.
 * Dagger must therefore be able to construct each presenter from its own bindings, because this
 * module creates nothing except the disposable. A second binding for the same contract and type
 * argument would be rejected by Dagger as a duplicate.
 */
package app.mine.di;

import app.mine.contract.CommonProblemCallback;
import app.mine.contract.CommonProblemView;
import app.mine.contract.DeviceKeyCallback;
import app.mine.contract.DeviceKeyView;
import app.mine.contract.DigitalKeyCallback;
import app.mine.contract.DigitalKeyView;
import app.mine.contract.AvatarView;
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
import app.mine.contract.VersionCheckCallback;
import app.mine.contract.VersionCheckView;
import mine.presenter.AppVersionPresenter;
import mine.presenter.BleKeyPresenter;
import mine.presenter.DigitalKeyQueryPresenter;
import mine.presenter.GarageDetailPresenter;
import mine.presenter.AddSharePresenter;
import mine.presenter.FeedbackListPresenter;
import mine.presenter.FeedbackPresenter;
import mine.presenter.GarageListPresenter;
import mine.presenter.MessagePresenter;
import mine.presenter.ProblemPresenter;
import mine.presenter.ProfilePresenter;
import mine.presenter.MessageUnreadPresenter;
import mine.presenter.FirstBindPresenter;
import mine.presenter.BindPresenter;
import dagger.Module;
import dagger.Provides;
import io.reactivex.disposables.CompositeDisposable;

@Module
public class MineModule {

    /**
     * There is no scope annotation, so each request for a CompositeDisposable gets a new, separate
     * instance, and disposing one leaves the subscriptions of the others untouched.
     */
    @Provides
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Dagger keys include the type argument, so a screen must request
     * DigitalKeyView<DigitalKeyCallback> exactly; a request with a raw type or a different type
     * argument finds no binding.
     */
    @Provides
    public DigitalKeyView<DigitalKeyCallback> provideDigitalKeyView(DigitalKeyQueryPresenter<DigitalKeyCallback> presenter) {
        return presenter;
    }

    @Provides
    public VersionCheckView<VersionCheckCallback> provideVersionCheckView(AppVersionPresenter<VersionCheckCallback> presenter) {
        return presenter;
    }

    @Provides
    public AddShareView<AddShareCallback> provideAddShareView(AddSharePresenter<AddShareCallback> presenter) {
        return presenter;
    }

    /**
     * Vehicle binding (BindActivity) is served by BindPresenter.
     */
    @Provides
    public BindVehicleView<BindVehicleCallback> provideBindVehicleView(BindPresenter<BindVehicleCallback> presenter) {
        return presenter;
    }

    /**
     * The switch contract is backed by BleKeyPresenter, so changing switch behaviour means editing
     * that presenter.
     */
    @Provides
    public SwitchView<SwitchCallback> provideSwitchView(BleKeyPresenter<SwitchCallback> presenter) {
        return presenter;
    }

    @Provides
    public CommonProblemView<CommonProblemCallback> provideCommonProblemView(ProblemPresenter<CommonProblemCallback> presenter) {
        return presenter;
    }

    /**
     * FileSubmitView is backed by FeedbackPresenter, while the paging contract below is backed by
     * the separate FeedbackListPresenter.
     */
    @Provides
    public FileSubmitView<FileSubmitCallback> provideFileSubmitView(FeedbackPresenter<FileSubmitCallback> presenter) {
        return presenter;
    }

    /**
     * The paging contract is parameterised with FeedbackCallback, so the paged screen receives
     * loaded and sent feedback through that callback.
     */
    @Provides
    public PagingView<FeedbackCallback> providePagingView(FeedbackListPresenter<FeedbackCallback> presenter) {
        return presenter;
    }

    /**
     * First vehicle binding (FirstBindActivity) is served by FirstBindPresenter.
     */
    @Provides
    public FirstBindView<FirstBindCallback> provideFirstBindView(FirstBindPresenter<FirstBindCallback> presenter) {
        return presenter;
    }

    /**
     * DeviceKeyView, whose calls load, query and revoke shared keys by VIN, is backed by
     * GarageDetailPresenter.
     */
    @Provides
    public DeviceKeyView<DeviceKeyCallback> provideDeviceKeyView(GarageDetailPresenter<DeviceKeyCallback> presenter) {
        return presenter;
    }

    @Provides
    public MessageListView<MessageListCallback> provideMessageListView(MessagePresenter<MessageListCallback> presenter) {
        return presenter;
    }

    /**
     * Read marking is served by MessageUnreadPresenter.
     */
    @Provides
    public MessageReadView<MessageUnreadCallback> provideMessageReadView(MessageUnreadPresenter<MessageUnreadCallback> presenter) {
        return presenter;
    }

    @Provides
    public GarageListView<GarageListCallback> provideGarageListView(GarageListPresenter<GarageListCallback> presenter) {
        return presenter;
    }

    /**
     * AvatarView, which covers the avatar bitmap and the name and sex updates, is backed by
     * ProfilePresenter.
     */
    @Provides
    public AvatarView<ProfileCallback> provideAvatarView(ProfilePresenter<ProfileCallback> presenter) {
        return presenter;
    }


}

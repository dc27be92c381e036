package app.settings.presenter;

import com.galrato.basemodule.data.network.model.LoginDeviceBean;
import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.mvp.BasePresenter;
import app.presenter.view.LockView;
import app.presenter.view.LoginDeviceView;

import h.b.u.a;

/**
 * Presenter for the login device list and device renaming or removal.
 */
public class DeviceManagePresenter<V extends LoginDeviceView> extends BasePresenter<V> implements LockView<V> {


    public DeviceManagePresenter(RepositorySource repositorySource, a schedulerProvider) {
        super(repositorySource, schedulerProvider);
    }

    @Override
    public void showLockError(int code, String name) {
        subscribe(repository().updateMessageStatus(code, name)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().showDeviceName(name);
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }

    /**
     * Expects at least one device; an empty list would make get(0) throw inside the success
     * callback.
     */
    @Override
    public void showLocking() {
        subscribe(repository().listLoginDevices()
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.base_loading))
                .a(result -> {
                    // The first entry is shown on its own, the rest as a list.
                    LoginDeviceBean deviceBean = result.getData().get(0);
                    view().addLoginDevice(deviceBean);
                    // This removes the first entry from the response list itself, so that list no
                    // longer contains the device shown above.
                    result.getData().remove(0);
                    view().showLoginDevices(result.getData());
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }

    @Override
    public void setLockState(int id) {
        subscribe(repository().deleteCollect(id)
                .a(HttpResultTransformers.transformWithLoading(view(),
                        R.string.settings_device_delete_progress))
                .a(result -> {
                    view().clearLoginDevices();
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }

    /**
     * The request uses id, and code is only passed back to the view along with the name.
     */
    @Override
    public void showLockResult(int code, int id, String name) {
        subscribe(repository().updateMessageStatus(id, name)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().showLoginDeviceError(code, name);
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }
}

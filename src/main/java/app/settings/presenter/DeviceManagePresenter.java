/*
 * Backs the login-device screen: it lists the devices that have logged in, renames one, deletes
 * one, and reports a rename outcome. Every call goes through the repository with a loading string,
 * and failures go to the shared error handler. View updates happen only on success.
 */
package app.settings.presenter;

import com.galrato.basemodule.data.network.model.LoginDeviceBean;
import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.presenter.view.LockView;
import app.presenter.view.LoginDeviceView;

import io.reactivex.disposables.CompositeDisposable;

public class DeviceManagePresenter<V extends LoginDeviceView> extends BasePresenter<V> implements LockView<V> {


    public DeviceManagePresenter(RepositorySource repositorySource, CompositeDisposable disposables) {
        super(repositorySource, disposables);
    }

    /**
     * Sends code and name to updateMessageStatus; on success the view shows the name that was
     * passed in, not one read back from the response.
     */
    @Override
    public void showLockError(int code, String name) {
        addDisposable(getModel().updateMessageStatus(code, name)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().showDeviceName(name);
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    @Override
    public void showLocking() {
        // Needs at least one entry: with an empty list, get(0) throws inside the success consumer,
        // and RxJava's lambda observer passes that exception to the error consumer, so handleError
        // reports it.
        addDisposable(getModel().listLoginDevices()
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_loading))
                .subscribe(result -> {
                    // The first entry is shown on its own, the rest as a list.
                    LoginDeviceBean deviceBean = result.getData().get(0);
                    getView().addLoginDevice(deviceBean);
                    // remove(0) changes the response list itself, so the first device is not
                    // repeated in the list shown next.
                    result.getData().remove(0);
                    getView().showLoginDevices(result.getData());
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    @Override
    public void setLockState(int id) {
        // Deletes by id through deleteCollect and then empties the view's device list rather than
        // removing a single row.
        addDisposable(getModel().deleteCollect(id)
                .compose(HttpResultTransformers.transformWithLoading(getView(),
                        R.string.settings_device_delete_progress))
                .subscribe(result -> {
                    getView().clearLoginDevices();
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    @Override
    public void showLockResult(int code, int id, String name) {
        // Only id and name are sent. After success, code is passed straight through to
        // showLoginDeviceError, so the view gets the caller's code, not anything from the
        // response.
        addDisposable(getModel().updateMessageStatus(id, name)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().showLoginDeviceError(code, name);
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }
}

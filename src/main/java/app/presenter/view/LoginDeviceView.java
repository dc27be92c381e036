/*
 * View callback over ApiCallback for a login-device list: it can take the whole list at once,
 * single items to add, a clear, an error with code and message, and a device name.
 */
package app.presenter.view;

import com.galrato.basemodule.data.network.model.LoginDeviceBean;

import java.util.List;

import app.base.ApiCallback;

public interface LoginDeviceView extends ApiCallback {

    void showDeviceName(String uuid);

    void showLoginDevices(List<LoginDeviceBean> result);

    void showLoginDeviceError(int errorCode, String message);

    void addLoginDevice(LoginDeviceBean item);

    void clearLoginDevices();
}

/*
 * Presenter contract bound to a LoginDeviceView that reports locking in progress, lock errors,
 * lock state and the final lock result.
 */
package app.presenter.view;

import app.base.MvpPresenter;

public interface LockView<V extends LoginDeviceView> extends MvpPresenter<V> {

    void showLocking();

    void showLockError(int radius, String message);

    void setLockState(int errorCode);

    void showLockResult(int status, int errorCode, String user);
}

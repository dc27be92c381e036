/*
 * Presenter contract with one call that refreshes the version information.
 */
package app.mine.contract;

import app.base.MvpPresenter;

/**
 * App版本检测接口
 */
public interface VersionCheckView<V extends VersionCheckCallback> extends MvpPresenter<V> {

    void refreshVersion();

}

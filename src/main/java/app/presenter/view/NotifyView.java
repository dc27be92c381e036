package app.presenter.view;

import base.mvp.ApiCallback;

/**
 * View callbacks for notification switches.
 */
public interface NotifyView extends ApiCallback {

    void setNotifyEnabled(boolean sections);

    /**
     * The parameter is named jpush while the method sets visibility.
     */
    void setNotifyVisible(boolean jpush);
}

package app.presenter.view;

import app.base.ApiCallback;

/**
 * View callback with a single success signal and no code or message.
 */
public interface BaseView extends ApiCallback {

    void onPasswordChanged();
}

package app.presenter.view;

import base.mvp.ApiCallback;

/**
 * View callbacks for the result of a verification.
 */
public interface VerifyCheckView extends ApiCallback {

    void showVerifySuccess();

    void showVerifyFailure();
}

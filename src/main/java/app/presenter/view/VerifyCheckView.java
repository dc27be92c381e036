/*
 * View callback over ApiCallback signalling a successful verification and a completed password
 * reset.
 */
package app.presenter.view;

import app.base.ApiCallback;

public interface VerifyCheckView extends ApiCallback {

    void showVerifySuccess();

    void onPasswordReset();
}

/*
 * View callback over ApiCallback signalling that a verify code was sent and that a password was
 * reset.
 */
package app.presenter.view;

import app.base.ApiCallback;

public interface PasswordCheckView extends ApiCallback {

    void onVerifyCodeSent();

    void onPasswordReset();
}

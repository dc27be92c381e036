package app.login.contract;

import app.base.ApiCallback;

/**
 * Callbacks a password-recovery screen receives when a code is sent or a reset succeeds.
 */
public interface ForgetPwdView extends ApiCallback {

    void onCodeSent();

    void onResetSuccess();
}

package app.login.contract;

import app.base.ApiCallback;

/**
 * Callbacks a registration screen receives when a code is sent or registration succeeds.
 */
public interface RegisterView extends ApiCallback {

    void onRegisterSuccess();

    void onCodeSent();
}

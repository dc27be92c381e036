package app.login.contract;

import app.core.base.mvp.ApiCallback;

public interface ForgetPwdView extends ApiCallback {

    void onCodeSent();

    void onResetSuccess();
}

package app.login.contract;

import app.core.base.mvp.ApiCallback;

public interface RegisterView extends ApiCallback {

    void onRegisterSuccess();

    void onCodeSent();
}

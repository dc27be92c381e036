package app.login.contract;

import app.base.MvpPresenter;

/**
 * Declares the registration presenter actions: request a verification code, then register with the
 * code and a password.
 */
public interface RegisterPresenter<V extends RegisterView> extends MvpPresenter<V> {

    boolean sendVerifyCode(String account);

    void register(String account, String verifyCode, String pwd);
}

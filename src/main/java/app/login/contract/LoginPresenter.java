package app.login.contract;

import app.base.MvpPresenter;

/**
 * Declares the login screen's presenter actions: password or code login, code requests, and
 * restoring saved login details.
 */
public interface LoginPresenter<V extends LoginView> extends MvpPresenter<V> {

    void loginWithPassword(String account, String pwd, boolean remPwd);

    boolean sendVerifyCode(String account);

    void loginWithCode(String account, String verifyCode);

    void loadLoginInfo();
}

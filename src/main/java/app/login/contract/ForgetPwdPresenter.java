/*
 * Declares the presenter actions for password recovery: first request a verification code, then
 * reset the password.
 */
package app.login.contract;

import app.base.MvpPresenter;

public interface ForgetPwdPresenter<V extends ForgetPwdView> extends MvpPresenter<V> {

    boolean sendVerifyCode(String account);

    void resetPassword(String account, String verifyCode, String pwd);
}

/*
 * Presenter contract bound to a PasswordCheckView: request a verify code, which returns a boolean,
 * then reset the control password using that code.
 */
package app.presenter.view;

import app.base.MvpPresenter;

public interface PasswordView<V extends PasswordCheckView> extends MvpPresenter<V> {

    void resetControlPassword(String verifyCode, String newPwd);

    boolean requestVerifyCode();
}

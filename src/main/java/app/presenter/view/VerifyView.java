package app.presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter contract whose view must be a VerifyCheckView.
 */
public interface VerifyView<V extends VerifyCheckView> extends MvpPresenter<V> {

    void resetLoginPassword(String verifyCode, String newPwd);

    /**
     * Requests a verify code for the current account; always returns true.
     */
    boolean requestVerifyCode();
}

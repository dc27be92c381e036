package app.presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter contract whose view must be a PasswordCheckView.
 */
public interface PasswordView<V extends PasswordCheckView> extends MvpPresenter<V> {

    void showPasswordResult(String key, String value);

    /**
     * Returns a result to the caller, unlike the other methods here.
     */
    boolean isPasswordValid();
}

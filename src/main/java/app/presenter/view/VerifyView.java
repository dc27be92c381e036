package app.presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter contract whose view must be a VerifyCheckView.
 */
public interface VerifyView<V extends VerifyCheckView> extends MvpPresenter<V> {

    void showVerifyResult(String key, String value);

    /**
     * Returns the verification state to the caller.
     */
    boolean isVerified();
}

package app.presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter contract whose view must be a BaseView.
 */
public interface ChangeView<V extends BaseView> extends MvpPresenter<V> {

    /**
     * Takes the mobile number first and the password second.
     */
    void showChangeResult(String mobile, String pwd);
}

package app.presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter contract whose view must be a BaseView.
 */
public interface ChangeView<V extends BaseView> extends MvpPresenter<V> {

    /**
     * Takes the old password first and the new password second.
     */
    void changeLoginPassword(String oldPwd, String newPwd);
}

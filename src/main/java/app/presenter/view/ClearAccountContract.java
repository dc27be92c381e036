/*
 * Presenter interface whose only added operation is cancelAccount, which takes no arguments.
 */
package app.presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter contract whose view must be a RefreshView.
 */
public interface ClearAccountContract<V extends RefreshView> extends MvpPresenter<V> {

    void cancelAccount();
}

package app.presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter contract whose view must be a RefreshView.
 */
public interface WorkModeView<V extends RefreshView> extends MvpPresenter<V> {

    void loadWorkMode();
}

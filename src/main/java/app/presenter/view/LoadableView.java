/*
 * Presenter contract bound to a CollectView for showing an error code, a page, or an empty state.
 */
package app.presenter.view;

import app.base.MvpPresenter;

public interface LoadableView<V extends CollectView> extends MvpPresenter<V> {

    void showErrorCode(int errorCode);

    void showPage(int page);

    void showEmpty();
}

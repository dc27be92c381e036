/*
 * Presenter contract bound to a ReportView; showMessage takes the content first and the title
 * second.
 */
package app.presenter.view;

import app.base.MvpPresenter;

public interface MessageView<V extends ReportView> extends MvpPresenter<V> {

    void showMessage(String content, String title);
}

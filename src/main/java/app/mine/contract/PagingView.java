/*
 * Presenter contract over a FeedbackCallback that takes a page index and a page total for updates.
 */
package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 反馈分页接口
 */
public interface PagingView<V extends FeedbackCallback> extends MvpPresenter<V> {

    void updatePageIndex(int pageIndex, int pageTotal);

    void updatePageCount(int pageIndex, int pageTotal);

}

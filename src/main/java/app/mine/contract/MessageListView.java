/*
 * Presenter contract for the message list, taking an index range with a focus value, scroll
 * offsets, and the previous and current selection with the previous page.
 */
package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 消息列表接口
 */
public interface MessageListView<V extends MessageListCallback> extends MvpPresenter<V> {

    void updateListRange(int startIndex, int endIndex, int setFocus);

    void scrollListTo(int setTop, int scaleY);

    void selectListItem(int prev, int selected, int prevPage);

}

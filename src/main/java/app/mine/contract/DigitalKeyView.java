/*
 * Presenter contract that takes a key string and shows its message.
 */
package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 数字钥匙接口
 */
public interface DigitalKeyView<V extends DigitalKeyCallback> extends MvpPresenter<V> {

    void showKeyMessage(String key);

}

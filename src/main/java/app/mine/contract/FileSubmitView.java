/*
 * Presenter contract that sends advice text, content, a phone number and an array of files
 * together.
 */
package app.mine.contract;

import java.io.File;

import app.base.MvpPresenter;

/**
 * 提交文件调用接口
 */
public interface FileSubmitView<V extends FileSubmitCallback> extends MvpPresenter<V> {

    void submitFiles(String advice, String content, String phone, File[] files);

}

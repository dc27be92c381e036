package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 提交文件调用接口
 */
public interface FeedbackSubmitView<V extends FeedbackSubmitCallback> extends MvpPresenter<V> {

    /**
     * Sends feedback with one attachment given by path, not by File.
     */
    void submitFeedback(String title, String content, String phone, String path);

}

package app.mine.contract;

import app.base.ApiCallback;

/**
 * 文件上传回调接口
 */
public interface FeedbackSubmitCallback extends ApiCallback {

    /**
     * Called when a feedback submission finishes.
     */
    void onFeedbackFinished();

}

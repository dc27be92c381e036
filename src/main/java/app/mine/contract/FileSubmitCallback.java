/*
 * ApiCallback receiver paired with FileSubmitView, notified with no arguments once files are
 * submitted.
 */
package app.mine.contract;

import app.base.ApiCallback;

/**
 * 文件上传回调接口
 */
public interface FileSubmitCallback extends ApiCallback {

    void onFilesSubmitted();

}

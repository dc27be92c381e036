package app.mine.contract;

import app.base.ApiCallback;

/**
 * 文件上传回调接口
 */
public interface FileUploadCallback extends ApiCallback {

    /**
     * Called once an upload finishes.
     */
    void onUploadComplete();

}

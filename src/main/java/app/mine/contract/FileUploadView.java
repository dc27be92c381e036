package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 文件上传信息接口
 */
public interface FileUploadView<V extends FileUploadCallback> extends MvpPresenter<V> {

    /**
     * Reports one uploaded file by name, local path, size and URL.
     */
    void onFileUploaded(String fileName, String filePath, long fileSize, String fileUrl);

}

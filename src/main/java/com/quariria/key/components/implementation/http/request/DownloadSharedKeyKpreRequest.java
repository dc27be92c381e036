/*
 * Request that wraps the key id in KeyIdBean and stores its encrypted form as parameters at
 * construction.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * 下载分享钥匙 Kpre request
 */
public class DownloadSharedKeyKpreRequest extends BaseRequest {

    public DownloadSharedKeyKpreRequest(String keyId) {
        setParameters(encryptParameter(new KeyIdBean(keyId)));
    }

    @Override
    public String initOperation() {
        return "62";
    }

    /**
     * Its single public field is the value that gets encrypted.
     */
    public static class KeyIdBean {
        public String keyId;

        public KeyIdBean(String keyId) {
            this.keyId = keyId;
        }
    }
}

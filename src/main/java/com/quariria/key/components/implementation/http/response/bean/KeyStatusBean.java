package com.quariria.key.components.implementation.http.response.bean;

/**
 * KeyStatusBean
 */

public class KeyStatusBean {
    public String keyId;
    public int status;
    public int needUpdate;
    public int type;

    /**
     * 获取keyId
     *
     * @return keyId
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * 获取状态
     *
     * @return 状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 车钥匙类型
     *
     * @return 车钥匙类型
     */
    public int getType() {
        return type;
    }

    /**
     * 判断是否需要key升级
     *
     * @return needUpdate为1时返回true
     */
    public boolean needUpdate() {
        // Only the value 1 counts as needing an update. Any other value gives false.
        return needUpdate == 1;
    }
}

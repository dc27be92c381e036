package com.quariria.key.components.implementation.http.response.bean;

/**
 * 获取key状态返回实体
 */

public class KeyStatusResponse {

    public KeyStatusBean keyStatusBean;

    /**
     * Carries a numeric code next to the bean, and the bean may be null whatever the code is.
     */
    public int errorCode;

    /**
     * 获取返回码
     *
     * @return 返回码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取返回实体
     *
     * @return 返回实体
     */
    public KeyStatusBean getKeyStatusBean() {
        return keyStatusBean;
    }

    /**
     * 设置code
     *
     * @param errorCode code
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 设置实体
     *
     * @param keyStatusBean bean
     */
    public void setKeyStatusBean(KeyStatusBean keyStatusBean) {
        this.keyStatusBean = keyStatusBean;
    }
}

/*
 * Plain data holder for the outcome of deleting an NFC key: a result flag, the current token and
 * the key id, each with a matching getter and setter.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

@Keep
public class DeleteNfcKeyBean {


    /**
     * 删除结果{@code true} 删除成功， {@code false}删除失败
     **/
    public boolean deleteResult;

    /**
     * 当前token
     **/
    public String token;

    /**
     * Has no default, so it stays null until setKeyId runs.
     */
    public String keyId;

    public String getKeyId() {
        return keyId;
    }

    public String getToken() {
        return token;
    }

    public boolean isDeleteResult() {
        return deleteResult;
    }

    public void setDeleteResult(boolean deleteResult) {
        this.deleteResult = deleteResult;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

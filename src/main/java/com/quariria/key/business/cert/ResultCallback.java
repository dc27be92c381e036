/*
 * Base callback whose methods all do nothing; callers override only the outcomes they handle, and
 * any call left unoverridden is ignored.
 */
package com.quariria.key.business.cert;

import com.quariria.key.exception.QuaririaException;

public class ResultCallback {

    /**
     * 返回结果
     *
     * @param isSuccess 是否成功
     * @param e         错误
     */
    public void onResult(boolean isSuccess, QuaririaException e) {
    }


    public void onPending(boolean isPending, QuaririaException e) {
    }

    public void onFailure(boolean isFailure, QuaririaException e) {
    }

}

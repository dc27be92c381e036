/*
 * Wraps a caller's callback. It logs the raw response as JSON on the calling thread. It then posts
 * to the main thread, maps code and message through NfcErrorCode, and passes the same response
 * object on.
 */
package com.quariria.key.nfc.interanl;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.utils.NfcErrorCode;
import com.quariria.key.tools.MainHandler;

public final class ResultCallback implements QuaririaNfcCallback {

    public final QuaririaNfcCallback callback;

    public ResultCallback(QuaririaNfcCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(final NfcApiResponse response) {
        LogUtils.i(this, "原始执行结果：" + new Gson().toJson(response));
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                // Mapping runs inside the posted task, so the response object is changed after
                // onResult has returned, not before.
                NfcErrorCode.ErrorMessage msg = NfcErrorCode.getErrorMsg(response.getCode(), response.getMessage());
                response.setCode(msg.errorCode);
                response.setMessage(msg.errorMessage);
                callback.onResult(response);
            }
        });
    }
}

/*
 * Asks DkNfcManager to sign the given data and parses the clear JSON reply into a SignBean.
 * getSign makes the call, and parseSignBean returns code 20000 in four cases: the call fails, the
 * JSON is empty, Gson produces no bean, or the bean's sign is empty. Otherwise it returns code 0
 * with the bean.
 */
package com.quariria.key.nfc.interanl.dk.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.bean.SignBean;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class SignRequest {

    public final String signData;

    public SignRequest(String signData) {
        this.signData = signData;
    }

    public Response<SignBean> getSign() {
        DkNfcResponse response = DkNfcManager.getInstance().requestSign(signData);
        return parseSignBean(response);
    }

    private Response<SignBean> parseSignBean(DkNfcResponse response) {
        if (!response.isSuccess()) {
            return new Response<>(20000);
        }
        SimpleResponse simpleResponse = response.getServerResult();
        String json = simpleResponse.getClearJson();
        LogUtils.v(this, "请求PassData结果：" + json);

        if (TextUtils.isEmpty(json)) {
            return new Response<>(20000);
        }

        SignBean resultBean = null;
        try {
            resultBean = new Gson().fromJson(json, SignBean.class);
        } catch (Exception e) {
            LogUtils.e(this, "parse PassDataBean catch error " + e.getMessage());
        }

        // Requiring a non-empty getSign means code 0 always carries a non-empty signature; a parse
        // exception is only logged and arrives here as a null bean.
        if (resultBean == null || TextUtils.isEmpty(resultBean.getSign())) {
            return new Response<>(20000);
        }
        return new Response<>(0, "success", resultBean);
    }
}

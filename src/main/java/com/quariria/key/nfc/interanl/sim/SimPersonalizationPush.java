/*
 * Submits personalization data of a given type for an app to a SIM card through the digital-key
 * manager. It reports only whether the submission succeeded: code 0 with true, or 20000 with
 * false.
 */
package com.quariria.key.nfc.interanl.sim;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

public final class SimPersonalizationPush {
    public final String iccid;
    public final String appId;
    public final String personalizationData;
    public final int personalizeType;

    public SimPersonalizationPush(String iccid, String appId, int type, String personalizationData) {
        this.iccid = iccid;
        this.appId = appId;
        this.personalizationData = personalizationData;
        this.personalizeType = type;
    }

    /**
     * 下发个性化数据
     *
     * @return 任务提交结果
     */
    public final Response<Boolean> pushPersonalization() {
        DkNfcResponse response = DkNfcManager.getInstance().personalizeForSim(iccid, appId, personalizeType, personalizationData);
        // The failure message is set even on success, so callers should judge by the code or
        // payload, never by the message.
        return new Response<>(response.isSuccess() ? 0 : 20000,
                "服务端下发个性化数据异常", response.isSuccess());
    }
}

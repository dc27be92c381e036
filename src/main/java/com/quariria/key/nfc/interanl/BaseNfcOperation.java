/*
 * Abstract base for NFC key operations. Subclasses implement four callback-based actions and share
 * a precondition check and a callback wrapper that maps result codes and delivers on the main
 * thread.
 */
package com.quariria.key.nfc.interanl;

import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.tools.NetTool;

import java.util.Map;

public abstract class BaseNfcOperation {

    public abstract void enableNfcKey(Map<String, String> params, QuaririaNfcCallback callback);

    public abstract void queryNfcKeyState(Map<String, String> params, QuaririaNfcCallback callback);

    public abstract void canAddNfcKey(Map<String, String> params, QuaririaNfcCallback callback);

    public abstract void deleteNfcKey(Map<String, String> params, QuaririaNfcCallback callback);

    /**
     * 钱包操作：添加、删除、获取key详情前的基础条件【初始化状态、手机网络】环境
     *
     * @return 检查结果
     */
    public NfcApiResponse checkEnvironment() {
        // The response starts at code 0 and only a failed check changes it. Authorization is
        // tested before the network, so an unauthorized call reports 20007 even when offline, and
        // 20006 appears only once authorized.
        final NfcApiResponse response = new NfcApiResponse();
        //判断是否初始化
        if (!InitBusiness.isAuthorized()) {
            response.setCode(20007);
        } else if (!NetTool.isNetOK(SdkInitProvider.getAppContext())) {//检查网络状态
            response.setCode(20006);
        }

        return response;
    }


    /**
     * callback一次包装，将结果码转换后在主线程回调
     */
    public final QuaririaNfcCallback wrapCallback(QuaririaNfcCallback callback) {
        // Each call builds a new wrapper around the given callback.
        return new ResultCallback(callback);
    }

}

/*
 * Builds a RemoteConfig whose region joins a role marker, the first 8 characters of the hex form
 * of the SDK key, the VIN and a trailing field, then delivers it through CertificateInfoCallback.
 * Owners get it synchronously. For other roles, Kpre is first downloaded over HTTP and its JSON is
 * parsed with Gson through KpreResponseTypeToken, and the kpre value then goes to
 * generateFriendCertificateInfo. Failures are reported as QuaririaException with code 3003, except
 * HTTP failures, which pass on the network error code.
 */
package com.quariria.key.cert.fetch;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.bean.KpreResponseBean;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

import java.lang.reflect.Type;

/**
 * 拉取并生成 CertificateInfo
 */
public class CertificateInfoFetcher {
    public static final String TAG = "O000000o";

    // 获取 CertificateInfo：车主直接生成，非车主先下载 Kpre 再生成
    public final void getCertificateInfo(final String VIN, final KeyStatusBean bean,
                                         final CertificateInfoCallback callback) {
        try {
            final RemoteConfig remoteConfig = new RemoteConfig();
            // substring throws if the hex text is shorter than 8 characters, and that exception
            // lands in the outer catch as 3003.
            String SDK_KEY = ByteTools.hexBytes2String(KeyTaHelper.getInstance().getSdkKey().getBytes())
                    .substring(0, 8);
            // A null bean is treated as type 1, so it takes the owner path.
            int type = 1;
            if (bean != null) {
                type = bean.getType();
            }
            boolean isOwner = 1 == type;

            if (isOwner) {
                LogUtils.d(TAG, "生成车主CertificateInfo...");
                // For example, SDK_KEY "a1b2c3d4" and VIN "V123" give
                // "DIGK.OWNR.a1b2c3d4.V123.FFFFFFFFFFFF".
                remoteConfig.region = "DIGK.OWNR." + SDK_KEY + "." + VIN + ".FFFFFFFFFFFF";
                callback.onSuccess(remoteConfig);
            } else {
                // 非车主
                RequestCenter.downloadKpre(VIN,
                        new DisposeDataListener() {
                            @Override
                            public void onSuccess(Object responseObj) {
                                // This runs later from the download listener, outside the outer
                                // try, so errors here are handled only by the inner try below.
                                SimpleResponse response = (SimpleResponse) responseObj;
                                String clearJson = response.getClearJson();
                                LogUtils.v(TAG, "获取非车主Kpre结果：" + clearJson);
                                // Null or empty clear JSON is reported as 3003 without any
                                // parsing.
                                if (TextUtils.isEmpty(clearJson)) {
                                    callback.onError(new QuaririaException(3003));
                                    return;
                                }

                                // Any exception while parsing or building, such as a null
                                // kpreResponseBean from Gson, is reported as 3003.
                                try {
                                    KpreResponseTypeToken typeToken = new KpreResponseTypeToken();
                                    Type responseType = typeToken.getType();

                                    Gson gson = new GsonBuilder().create();
                                    KpreResponseBean kpreResponseBean =
                                            (KpreResponseBean) gson.fromJson(clearJson, responseType);
                                    // A null or empty kpre is replaced with twelve zeros, so the
                                    // region always ends with a non-empty field.
                                    if (TextUtils.isEmpty(kpreResponseBean.kpre)) {
                                        kpreResponseBean.kpre = "000000000000";
                                        LogUtils.d(TAG, "分享钥匙KPRE为空，赋默认值:" + kpreResponseBean.kpre);
                                    }

                                    generateFriendCertificateInfo(VIN,
                                            kpreResponseBean.kpre,
                                            callback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onError(new QuaririaException(3003));
                                }
                            }

                            @Override
                            public void onFailure(OkHttpException e) {
                                // This passes on the HTTP error code rather than 3003.
                                callback.onError(new QuaririaException(e.getErrorCode()));
                            }
                        });
            }
        } catch (Exception e) {
            // This catches only failures raised before the request is launched or on the owner
            // path, such as the SDK key lookup or substring.
            LogUtils.e(TAG, "get error with getQuaririaCertificateInfo:" + e.toString());
            callback.onError(new QuaririaException(3003));
        }
    }

    // 根据 KPRE 生成并返回一个非车主证书信息（CertificateInfo）
    public static void generateFriendCertificateInfo(String VIN, String kpre,
                                                     CertificateInfoCallback callback) {
        // This method has no try of its own: an exception from the SDK key lookup or substring
        // goes to the caller, which on the non-owner path is the inner catch.
        RemoteConfig remoteConfig = new RemoteConfig();
        String SDK_KEY = ByteTools.hexBytes2String(KeyTaHelper.getInstance().getSdkKey().getBytes())
                .substring(0, 8);
        // For example, kpre "000000000000" with the same key and VIN gives
        // "DIGK.FRND.a1b2c3d4.V123.000000000000".
        remoteConfig.region = "DIGK.FRND." + SDK_KEY + "." + VIN + "." + kpre;  //非车主证书生成 region
        LogUtils.d(TAG, "gen certificateInfo:" + remoteConfig.region);
        callback.onSuccess(remoteConfig);
    }

    /**
     * Owner results arrive before getCertificateInfo returns, and non-owner results arrive from
     * the download listener.
     */
    public interface CertificateInfoCallback {
        void onSuccess(RemoteConfig config);

        void onError(QuaririaException e);
    }

    public static String getTag() {
        return TAG;
    }
}

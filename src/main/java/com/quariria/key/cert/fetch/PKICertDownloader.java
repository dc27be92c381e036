/*
 * Obtains certificate sets for a vehicle identifier from the backend and hands each parsed list to
 * CertInstaller. Both prepareCerts and downloadMissingCerts first make sure the root/OEM set
 * (types 1–3) is present, downloading it and then calling themselves again once it succeeds.
 * prepareCerts then requests an SE root certificate from a type 5 CSR. downloadMissingCerts
 * instead fetches a RemoteConfig and continues into downloadDeviceCerts, which sends a type 6 CSR.
 * HTTP failures pass on the network error code, empty or unparsable bodies become 3003, and CSR
 * generation failures pass on the Result code.
 */
package com.quariria.key.cert.fetch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quariria.key.business.BleMacFetcher;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.bean.CertItemBean;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.sdk.SDKInfo;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.NetTool;
import com.quariria.key.tools.SPHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fetches and installs the certificate chain for one vehicle. Every public method reports through
 * the QuaririaCallback exactly once per outcome, either directly or through CertInstaller, and all
 * JSON parse failures map to error 3003.
 */
public final class PKICertDownloader {

    private static final String TAG = "PKICertDownloader";

    /**
     * 准备证书数据
     *
     */
    public void prepareCerts(final String vin, final QuaririaCallback callback) {
        // When both checks pass there is nothing to fetch, so success is reported synchronously
        // and no request is sent.
        if (CertPresenceChecker.hasAnyCertificate(vin) && CertPresenceChecker.hasEventCertificate(vin)) {
            LogUtils.d(TAG, "已有SE-ROOT, ROOT, VEHICLE-OEM Cert");
            callback.onSuccess();
            return;
        }
        if (!CertPresenceChecker.hasAnyCertificate(vin)) {
            LogUtils.d(TAG, "没有ROOT, VEHICLE-OEM Cert，准备下载...");
            // After the root/OEM download succeeds, prepareCerts runs again so the
            // event-certificate check sees the newly installed set; errors are forwarded
            // unchanged.
            downloadRootAndOemCerts(vin, new QuaririaCallback() {
                @Override
                public void onSuccess() {
                    prepareCerts(vin, callback);
                }

                @Override
                public void onError(QuaririaException e) {
                    callback.onError(e);
                }
            });
            return;
        }


        // Reached only when root/OEM certificates exist but the event certificate does not,
        // because the earlier branches both return.
        if (!CertPresenceChecker.hasEventCertificate(vin)) {
            RemoteConfig remoteConfig = new RemoteConfig();
            // Builds "M.<brand>.<model>.<8 hex chars of the SDK key>", with dots stripped from
            // brand and model so the dot-separated fields stay distinct. For example, brand "Ab.C"
            // and model "X1.2" with key hex "0a1b2c3d…" give "M.AbC.X12.0a1b2c3d". substring
            // throws if the hex string is shorter than 8 characters. Nothing here catches that, so
            // it escapes to the caller instead of reaching the callback.
            String sdkInfo = "M." + SDKInfo.getPhoneBrand().replace(".", "") + "." + SDKInfo.getPhoneModel().replace(".", "") + "." + ByteTools.hexBytes2String(KeyTaHelper.getInstance().getSdkKey().getBytes()).substring(0, 8);
            remoteConfig.region = sdkInfo;
            LogUtils.e(TAG, "生成SeRoot CertificateInfo==" + remoteConfig.region);
            LogUtils.e(TAG, "没有SERoot证书，准备下载");

            // The type 5 CSR uses a RemoteConfig that carries only the region. If generation
            // fails, the Result code is reported and no request is made.
            Result result = KeyTaHelper.getInstance().generateCsr(vin, 5, remoteConfig);
            if (result.isSuccess()) {
                byte[] csr = (byte[]) result.getData();
                RequestCenter.downloadSeRootCertWithCSR(Base64.encodeToString(csr, Base64.NO_WRAP), new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        String clearJson = ((SimpleResponse) responseObj).getClearJson();
                        LogUtils.v(TAG, "SE-ROOT证书初始化下载结果：" + clearJson);
                        if (!TextUtils.isEmpty(clearJson)) {
                            try {
                                // The SE root response is a single JSON object, not an array. It
                                // is parsed as one bean and wrapped in a one-element list so the
                                // same installCertificates path can be reused.
                                Type type = new TypeToken<CertItemBean>() {
                                }.getType();
                                Gson gson = new GsonBuilder().create();
                                CertItemBean certItemBeans = gson.fromJson(clearJson, type);

                                List<CertItemBean> certItemBeanList = new ArrayList<>();
                                certItemBeanList.add(certItemBeans);
                                CertInstaller.installCertificates(vin, certItemBeanList, callback);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Exceptions thrown synchronously by Gson or by
                                // installCertificates both land here and are reported as 3003 with
                                // the exception message.
                                callback.onError(new QuaririaException(3003, e.getMessage()));
                            }
                        } else {
                            callback.onError(new QuaririaException(3003));
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        e.printStackTrace();
                        callback.onError(new QuaririaException(e.getErrorCode(), e.toString()));
                    }
                });
            } else {
                callback.onError(new QuaririaException(result.getCode()));
            }
        }
    }

    /**
     * 首次下载证书 初始化
     */
    private void downloadRootAndOemCerts(final String vin, final QuaririaCallback callback) {
        // All three root/OEM certificate types are requested in one call; the server's response
        // order is not trusted, as the reordering below shows.
        ArrayList<Integer> requestCertTypeList = new ArrayList<>();
        requestCertTypeList.add(1);
        requestCertTypeList.add(2);
        requestCertTypeList.add(3);

        RequestCenter.downloadRootOEMCertificate(requestCertTypeList, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String clearJson = ((SimpleResponse) responseObj).getClearJson();
                LogUtils.v(TAG, "VEHICLE-OEM、ROOT 证书初始化下载结果：" + clearJson);
                if (!TextUtils.isEmpty(clearJson)) {
                    try {
                        Type type = new TypeToken<List<CertItemBean>>() {
                        }.getType();
                        Gson gson = new GsonBuilder().create();
                        List<CertItemBean> certItemBeans = gson.fromJson(clearJson, type);

                        // Gson returns null for a non-empty body such as the JSON literal null, so
                        // that case is reported as 3003 before the list is indexed.
                        if (certItemBeans==null){
                            callback.onError(new QuaririaException(3003));
                            return;
                        }

                        // 将 CertType为 1 的 cert调到list的第1位
                        int idx = 0;
                        // Finds the first entry whose certType is 1. For example, the types [2, 3,
                        // 1] give idx = 2.
                        for (int i = 0; i < certItemBeans.size(); i++) {
                            if (certItemBeans.get(i).getCertType() == 1) {
                                idx = i;
                                break;
                            }
                        }
                        // idx stays 0 when no type 1 entry exists or it is already first, so no
                        // swap happens. The swap exchanges only two positions: [2, 3, 1] becomes
                        // [1, 3, 2], not [1, 2, 3].
                        if ((idx < certItemBeans.size()) && (idx != 0)) {
                            Collections.swap(certItemBeans, idx, 0);
                        }

                        CertInstaller.installCertificates(vin, certItemBeans, callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(new QuaririaException(3003, e.getMessage()));
                    }
                } else {
                    callback.onError(new QuaririaException(3003));
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                LogUtils.e(TAG, e.toString());
                callback.onError(new QuaririaException(e.getErrorCode(), e.toString()));
            }
        });
    }

    public void downloadMissingCerts(String vin, KeyStatusBean keyStatusBean, QuaririaCallback callback) {
        // Falls back to the context held by AppStateCache when InitBusiness has none, because the
        // network check needs a context.
        Context mContext = InitBusiness.getAppContext();
        if (mContext == null) {
            mContext = AppStateCache.getInstance().getContext();
        }
        // Without a network this fails fast with 4000, before any certificate state is checked or
        // any request is made.
        if (!NetTool.isNetOK(mContext)) {
            LogUtils.e(TAG, "证书不全且没有可用网络，连接失败...");
            callback.onError(new QuaririaException(4000));
            return;
        }

        // Uses the same download-then-re-enter pattern as prepareCerts. Only the root/OEM set is
        // checked here; the event certificate is not part of this path.
        if (!CertPresenceChecker.hasAnyCertificate(vin)) {
            LogUtils.e(TAG, "缺少ROOT、VEHICLE_OEM证书，开始下载...");
            downloadRootAndOemCerts(vin, new QuaririaCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "ROOT、VEHICLE_OEM证书，下载成功...");
                    downloadMissingCerts(vin, keyStatusBean, callback);
                }

                @Override
                public void onError(QuaririaException e) {
                    callback.onError(e);
                }
            });
            return;
        }


        // 获取证书信息后下载用户证书
        new CertificateInfoFetcher().getCertificateInfo(vin, keyStatusBean, new CertificateInfoFetcher.CertificateInfoCallback() {
            @Override
            public void onSuccess(RemoteConfig remoteConfig) {
                LogUtils.d(TAG, "ROOT、VEHICLE_OEM证书存在，开始下载用户证书...");
                // The RemoteConfig returned by CertificateInfoFetcher is what shapes the device
                // CSR. The wrapping callback forwards both outcomes unchanged.
                PKICertDownloader.this.downloadDeviceCerts(vin, remoteConfig, new QuaririaCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(QuaririaException e) {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onError(QuaririaException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 下载车端/手机端证书
     *
     */
    public void downloadDeviceCerts(final String vin, RemoteConfig remoteConfig, final QuaririaCallback callback) {
        // The type 6 CSR is generated locally. On failure the Result code is reported, and the
        // method returns before the certificate request and the BLE MAC lookup.
        Result result = KeyTaHelper.getInstance().generateCsr(vin, 6, remoteConfig);
        if (result.isSuccess()) {
            byte[] csr = (byte[]) result.getData();
            RequestCenter.downloadVehicleAndDeviceCertsWithDeviceCSR(vin, Base64.encodeToString(csr, Base64.NO_WRAP), new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    String clearJson = ((SimpleResponse) responseObj).getClearJson();
                    LogUtils.v(TAG, "根据DeviceCSR下载车端和手机端证书结果：" + clearJson);
                    if (!TextUtils.isEmpty(clearJson)) {
                        try {
                            Type type = new TypeToken<List<CertItemBean>>() {
                            }.getType();
                            Gson gson = new GsonBuilder().create();
                            List<CertItemBean> certItemBeanList = gson.fromJson(clearJson, type);

                            if (certItemBeanList != null) {
                                for (CertItemBean certItemBean : certItemBeanList) {
                                    // Only valid type 6 entries update the key slot. The storage
                                    // key is the vin joined with the user id from a refreshed
                                    // AccountCache: vin "V1" and user "u9" give "V1u9", and slot 3
                                    // is stored as "3". Several qualifying entries overwrite each
                                    // other, so the last one wins. The write happens before
                                    // installation and so persists even if installation fails.
                                    if (certItemBean.getCertType() == 6 && certItemBean.isValidNo()) {
                                        // 更新sharedpreference
                                        LogUtils.d(TAG, "64 operation: update key slot NO:" + certItemBean.getKeySlotNO());
                                        SPHelper.getIns(InitBusiness.getAppContext()).setKeySlotNo(vin + AccountCache.getInstance().refresh(InitBusiness.getAppContext()).getUserId(), certItemBean.getKeySlotNO() + "");
                                    }
                                }
                            }

                            CertInstaller.installCertificates(vin, certItemBeanList, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unlike the root/OEM path, a parse or install exception here is
                            // reported as 3003 without its message.
                            callback.onError(new QuaririaException(3003));
                        }
                    } else {
                        callback.onError(new QuaririaException(3003));
                    }
                }

                @Override
                public void onFailure(OkHttpException e) {
                    callback.onError(new QuaririaException(e.getErrorCode(), e.toString()));
                }
            });
        } else {
            callback.onError(new QuaririaException(result.getCode()));
            return;
        }

        // 请求蓝牙MAC地址
        BleMacFetcher.getMacByVin(vin, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                LogUtils.i(this, "mac address request success");
            }

            @Override
            public void onError(QuaririaException e) {
                LogUtils.i(this, "mac address request failure");
            }
        });
    }

    /**
     * 签发车端和手机端证书
     *
     */
    public void downloadVehicleAndDeviceCerts(final String vin, byte[] x509CSR, RemoteConfig remoteConfig, final QuaririaCallback callback) {
        // Two CSRs are sent: the caller-supplied x509CSR as the first encoded argument, and a
        // locally generated type 6 CSR as the second. Both are Base64 without line wrapping.
        Result result = KeyTaHelper.getInstance().generateCsr(vin, 6, remoteConfig);
        if (result.isSuccess()) {
            byte[] csr = (byte[]) result.getData();
            RequestCenter.downloadVehicleAndDeviceCertsWithDVCSR(vin, Base64.encodeToString(x509CSR, Base64.NO_WRAP), Base64.encodeToString(csr, Base64.NO_WRAP), new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    String clearJson = ((SimpleResponse) responseObj).getClearJson();
                    LogUtils.v(TAG, "签发车端和手机端证书结果：" + clearJson);

                    if (!TextUtils.isEmpty(clearJson)) {
                        try {
                            Type type = new TypeToken<List<CertItemBean>>() {
                            }.getType();
                            Gson gson = new GsonBuilder().create();
                            List<CertItemBean> certItemBeanList = gson.fromJson(clearJson, type);

                            if (certItemBeanList != null) {
                                for (CertItemBean certItemBean : certItemBeanList) {
                                    // Same key slot bookkeeping as downloadDeviceCerts: the last
                                    // valid type 6 entry is stored under vin plus user id before
                                    // installation.
                                    if (certItemBean.getCertType() == 6 && certItemBean.isValidNo()) {
                                        // 更新sharedpreference
                                        LogUtils.d(TAG, "62 operation, update key slot NO:" + certItemBean.getKeySlotNO());
                                        SPHelper.getIns(InitBusiness.getAppContext()).setKeySlotNo(vin + AccountCache.getInstance().refresh(InitBusiness.getAppContext()).getUserId(), certItemBean.getKeySlotNO() + "");
                                    }
                                }
                            }

                            CertInstaller.installCertificates(vin, certItemBeanList, callback);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "签发车端和手机端证书错误：" + e.toString());
                            e.printStackTrace();
                            callback.onError(new QuaririaException(3003));
                        }
                    } else {
                        callback.onError(new QuaririaException(3003));
                    }
                }

                @Override
                public void onFailure(OkHttpException e) {
                    LogUtils.e(TAG, "签发车端和手机端证书错误：" + e.toString());
                    callback.onError(new QuaririaException(e.getErrorCode(), e.toString()));
                }
            });
        } else {
            // This path ends here with no BLE MAC lookup, unlike downloadDeviceCerts.
            callback.onError(new QuaririaException(result.getCode()));
        }
    }
}

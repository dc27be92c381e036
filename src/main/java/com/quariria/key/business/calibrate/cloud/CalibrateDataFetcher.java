/*
 * Fetches one vehicle's BLE calibration data from the cloud and turns the asynchronous HTTP
 * callback into a blocking call with a timeout. fetchCalibrateData checks the VIN and network,
 * then starts a worker thread that sends the request through RequestCenter. It then waits on a
 * private lock until a success or failure callback fills the shared CalibrateResult and calls
 * notifyAll, or until the timeout runs out. Every path returns that same result object, and its
 * code tells which path was taken.
 */
package com.quariria.key.business.calibrate.cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.calibrate.multi.MultiCalibrateHelper;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.BleMatchRequest;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.BleMatchDataBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.NetTool;
import com.quariria.key.tools.StringUtils;

public final class CalibrateDataFetcher {

    /**
     * Blocks the calling thread for up to timeoutMs; both callers shown run it from their own
     * worker threads.
     */
    public final CalibrateResult fetchCalibrateData(final String vin, long timeoutMs) {
        final CalibrateResult result = new CalibrateResult();
        // Code 1 stays in place when the wait ends by timeout or interrupt before any callback
        // sets a code; for example, a 5000 ms wait with no reply returns code 1.
        result.code = 1;
        final Object lock = new Object();
        LogUtils.d(MultiCalibrateHelper.class, "getBleCalibrateData() vin:" + vin);
        // An empty VIN returns 3000 at once, without starting a thread or waiting.
        if (StringUtils.isEmpty(vin)) {
            result.code = 3000;
            return result;
        }
        // No network returns 4000 at once, so no request is sent.
        if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
            result.code = 4000;
            return result;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request carries the locally cached algorithm version alongside the VIN.
                String BleMatchVersion = BleCalibrateCache.getInstance().getBleVersion();
                LogUtils.i(this, "蓝牙定位算法版本：" + BleMatchVersion);

                RequestCenter.getBleCalibrateData(new BleMatchRequest(vin, BleMatchVersion), new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        String responseData = ((SimpleResponse) responseObj).getClearJson();
                        LogUtils.d(this, "getBleCalibrateData result = " + responseData);
                        // An empty body is handled like a failed request: code 3003, and the
                        // waiting caller is woken.
                        if (TextUtils.isEmpty(responseData)) {
                            result.code = 3003;
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                            return;
                        }
                        try {
                            BleMatchDataBean bleMatchDataBean = new Gson().fromJson(responseData, BleMatchDataBean.class);
                            // Code 0 needs both a parsed bean and a non-empty signal value; a
                            // parse exception or a missing signal value ends in 3003 and leaves
                            // calibrateData null.
                            if (bleMatchDataBean != null
                                    && com.quariria.key.util.TextUtils.isNotEmpty(bleMatchDataBean.getSignalVal())) {
                                result.code = 0;
                                result.calibrateData = bleMatchDataBean.getSignalVal();
                                result.dataType = bleMatchDataBean.getType();
                            } else {
                                result.code = 3003;
                            }
                        } catch (Exception e) {
                            result.code = 3003;
                        }
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        result.code = 3003;
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                });
            }
        }).start();

        synchronized (lock) {
            try {
                lock.wait(timeoutMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Holder shared between the caller and the callback thread; calibrateData and dataType are set
     * only on the path that sets code 0.
     */
    public static final class CalibrateResult {
        public int code;
        public String calibrateData;
        public int dataType;
    }
}

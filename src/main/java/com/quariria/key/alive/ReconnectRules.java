/*
 * Keeps a reconnect budget for each VIN in SPHelper storage, and decides from an exception's error
 * code whether reconnecting is worthwhile. setRetryForever writes either zero or
 * Integer.MAX_VALUE. consumeRetry reads the count back, treats MAX_VALUE as unlimited, and
 * otherwise lowers it by one on each use. Storage needs a context from InitBusiness, or from
 * AppStateCache if that is missing; without either, writes are dropped and reads count as zero.
 */
package com.quariria.key.alive;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.DKString;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.DLog;

/**
 * Description: 重连策略处理器 <br>
 * <p>
 * 管理保活链路的重连次数和重连策略
 */
public class ReconnectRules {
    public static volatile ReconnectRules instance;

    public ReconnectRules() {
    }

    public static ReconnectRules getInstance() {
        if (instance == null) {
            synchronized (ReconnectRules.class) {
                if (instance == null) {
                    instance = new ReconnectRules();
                }
            }
        }

        return instance;
    }

    public static void saveRetryCount(String vin, int retry) {
        // The key is the MD5 of "retry_" plus the VIN, falling back to the raw string if hashing
        // yields nothing. consumeRetry builds the same key, so reads and writes meet.
        String key = StringUtils.getMD5("retry_" + vin);
        if (TextUtils.isEmpty(key)) {
            key = "retry_" + vin;
        }
        Context context = InitBusiness.getAppContext();
        if (context == null) {
            context = AppStateCache.getInstance().getContext();
        }

        if (context == null) {
            return;
        }
        SPHelper.getIns(context).setValue(key, retry);
    }

    /**
     * 判断 QuaririaException 是否重连
     * @param quaririaException 异常
     * @return true 重试, false 不重试
     */
    public static boolean shouldReconnect(QuaririaException quaririaException) {
        DLog.d("ReconnectRules", "判断重连的异常为:" + quaririaException.toString());

        // Zero or negative codes and the codes listed below return false; any other positive code
        // returns true.
        if (quaririaException.getErrorCode() <= 0) {
            return false;
        }

        switch (quaririaException.getErrorCode()) {
            case 1011:
            case 1032:
            case 2002:
            case 3000:
            case 6000:
            case 6002:
            case 4000:
            case 4001:
            case 6301:
            case 6302:
            case 6303:
            case 6304:
            case 6305:
            case 6306:
            case 6307:
            case 6308:
                return false;

            default:
        }

        return true;
    }

    /**
     * 设置是否一直重试
     *
     * @param vin 车辆vin
     * @param value true 一直重试, false 不重试
     */
    public void setRetryForever(String vin, boolean value) {
        // Integer.MAX_VALUE is the marker that consumeRetry treats as never running out.
        int retry = value ? Integer.MAX_VALUE : 0;
        if (com.quariria.key.util.TextUtils.isNotEmpty(vin)) {
            saveRetryCount(vin, retry);
        }
    }

    public boolean consumeRetry(String vin) {
        int retry = 0;

        String key = StringUtils.getMD5("retry_" + vin);
        if (TextUtils.isEmpty(key)) {
            key = "retry_" + vin;
        }

        Context context = InitBusiness.getAppContext();
        if (context == null) {
            context = AppStateCache.getInstance().getContext();
        }

        if (context != null) {
            String temp = SPHelper.getIns(context).getValue(key);
            retry = DKString.toInt(temp);
        }

        // Example: a stored 2 returns true and stores 1, then returns true and stores 0, then
        // returns false.
        if (retry <= 0) {
            return false;
        }

        if (retry == Integer.MAX_VALUE) {
            return true;
        }

        retry--;
        // With an empty VIN the lowered count is not saved, so the stored count stays as it was.
        if (com.quariria.key.util.TextUtils.isNotEmpty(vin)) {
            saveRetryCount(vin, retry);
        }

        return true;
    }
}

/*
 * Changes the account's phone number through a server request and, on success, stores and reports
 * the new number. changeMobileNo records the number and the caller's callback in fields of the
 * shared instance and checks authorisation and the number. It then sends the request with a
 * PhoneUpdateListener, which routes the server result into internalCallback. internalCallback
 * saves the number before passing success on, and forwards errors unchanged.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.quariria.ares.AnalyticsOps;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.RepAccountRequest;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.StringUtils;

/**
 * ===================================
 * <p>
 * Description：更新手机号相关类
 *
 */

public class PhoneNumberUpdater {

    /**
     * 单例
     */
    public static PhoneNumberUpdater instance = new PhoneNumberUpdater();

    public PhoneNumberUpdater() {

    }

    public static PhoneNumberUpdater getInstance() {
        return instance;
    }

    /**
     * Static accessor that PhoneUpdateListener uses to reach this instance's internal callback.
     */
    public static QuaririaCallback getInternalCallback(PhoneNumberUpdater updater) {
        return updater.internalCallback;
    }

    /**
     * 本地保存的手机号
     */
    public String phoneNo;

    /**
     * SDK内部接口请求回调
     */
    public QuaririaCallback internalCallback = new QuaririaCallback() {
        // Saving runs first, so the cache already holds the new number when the caller's onSuccess
        // fires.
        @Override
        public void onSuccess() {
            // 保存手机号
            saveTelephone();

            if (null != userCallback) {
                userCallback.onSuccess();
            }
        }

        @Override
        public void onError(QuaririaException error) {
            if (null != userCallback) {
                userCallback.onError(error);
            }
        }
    };

    /**
     * 用户回调处理结果
     */
    public QuaririaCallback userCallback;

    /**
     * 变更手机号
     *
     * @param newPhoneNo 新手机号
     * @param callback   回调
     */
    public final void changeMobileNo(final String verifyCode,
                                     final String newPhoneNo,
                                     final QuaririaCallback callback) {
        // Both fields are set before the checks, so even a rejected call replaces the previous
        // number and callback. With a null callback, results are dropped.
        phoneNo = newPhoneNo;
        userCallback = callback;

        // 校验是否已经认证过
        if (!InitBusiness.isAuthorized()) {
            // Code 1010 goes through internalCallback, which passes it to the caller without
            // saving anything.
            internalCallback.onError(new QuaririaException(1010));
            return;
        }

        // 校验手机号，如果为空返回异常
        if (StringUtils.isEmpty(newPhoneNo)) {
            // An empty number is rejected with 3000. The verify code is not checked here and
            // reaches the request as given.
            internalCallback.onError(new QuaririaException(3000));
            return;
        }

        // 发送手机变更请求
        RequestCenter.replaceMobileNo(new RepAccountRequest(newPhoneNo, verifyCode),
                new PhoneUpdateListener(PhoneNumberUpdater.this));
    }

    /**
     * 手机号保存
     */
    private void saveTelephone() {
        // 保存手机号
        if (!TextUtils.isEmpty(phoneNo)) {
            // setPhoneNumber returns an object whose onSave persists the number with the
            // application context, and the change is then reported for analytics.
            AccountCache.getInstance().setPhoneNumber(phoneNo)
                    .onSave(InitBusiness.getAppContext());

            // 上报手机号变更
            AnalyticsOps.setTelephone(phoneNo);
        }
    }
}

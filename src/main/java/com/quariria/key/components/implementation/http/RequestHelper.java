/*
 * Holds the optional network proxy and builds the header map used for each request.
 * generateHeaders reads current account values from AccountCache and fills in fixed and default
 * values. It derives a Cookie string from the user id, the app token and the access session id
 * already in the map, and adds a fresh root id. RequestCenter calls generateHeaders once per
 * request. On the OkHttp path it passes the map to applyHeaders, which copies only non-empty
 * values onto the builder.
 */
package com.quariria.key.components.implementation.http;

import android.text.TextUtils;

import com.quariria.SdkDefaults;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.proxy.QuaririaSDKNetworkProxy;
import com.quariria.key.tools.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Request;

public class RequestHelper {


    /**
     * Public and static, so a proxy set here applies to every later request; null means requests
     * go through OkHttp.
     */
    public static QuaririaSDKNetworkProxy proxy;

    public static void setProxy(QuaririaSDKNetworkProxy proxy) {
        RequestHelper.proxy = proxy;
    }

    public static QuaririaSDKNetworkProxy getProxy() {
        return proxy;
    }

    /**
     * RequestCenter checks this before each send, and setting the proxy back to null restores the
     * OkHttp path.
     */
    public static boolean canProxy() {
        return getProxy() != null;
    }



    /**
     * 将 headers 中值不为空的项添加到请求头
     *
     * @param headers
     * @param requestBuilder
     * @return Request.Builder
     */
    public static Request.Builder applyHeaders(Request.Builder requestBuilder, HashMap<String, String> headers) {
        // A null map leaves the builder unchanged. Entries with null or empty values are skipped,
        // so an empty Authorization or a null AppId, for example, never reaches OkHttp.
        if (headers != null) {
            Iterator iterator = headers.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = headers.get(key);
                if (!TextUtils.isEmpty(value)) {
                    requestBuilder.addHeader(key, value);
                }
            }
        }
        return requestBuilder;
    }

    /**
     * 生成 header
     *
     * @param accessSessionId
     * @return Headers
     */
    public static HashMap<String, String> generateHeaders(String accessSessionId) {
        // Refreshes the account cache from the app context on every call, so each request reads
        // the current account values.
        AccountCache cache = AccountCache.getInstance().refresh(InitBusiness.getAppContext());
        String cachedAccount = cache.getUserId();
        String deviceId = cache.getDeviceId();
        String appId = cache.getAppId();
        String sdkLoginToken = cache.getSdkLoginToken();
        String companyId = cache.getCompanyId();
        String appLoginToken = cache.getAppLoginToken();
        String appSessionId = cache.getAppSession();
        HashMap<String, String> headers = new HashMap<>();
        /************ 初始化header ****************/
        headers.put("Content-type", "application/json");
        // 服务类型
        headers.put("Service-Type", "vck.service");
        // 请求工具名称
        headers.put("User-Agent", "vck.product.1.0");
        // A null token becomes an empty string, which applyHeaders later drops.
        headers.put("Authorization", TextUtils.isEmpty(sdkLoginToken) ? "" : sdkLoginToken);
        // 公司 id，为空时使用默认值
        headers.put("CompanyId", TextUtils.isEmpty(companyId) ? "0000" : companyId);
        // 访问 session id
        headers.put("accessSessionId", accessSessionId);
        //root-id
        headers.put(RootIdGetter.ROOT_ID, RootIdGetter.getRootId(cachedAccount));
        /************ 初始化 cookie ****************/
        // 访问平台的token
        if (!TextUtils.isEmpty(appLoginToken) && appLoginToken.length() < 1024) {
            // The header is set only for a non-empty token shorter than 1024 characters. A
            // 2000-character token gets no App-Token header but still goes into the cookie's
            // usersig part.
            headers.put("App-Token", appLoginToken);
        }
        // 访问平台session id
        headers.put("App-Session", TextUtils.isEmpty(appSessionId) ? "0000" : appSessionId);
        // app product type
        headers.put("AppId", appId);
        // 将上述字段设置成 cookie
        String cookieValue = getCookie(cachedAccount, appLoginToken, headers);
        // getCookie reads accessSessionId from this map, so that entry must be put before this
        // call. With user u1, token t and session s, the cookie is "userid=u1; usersig=t;
        // IOV_ACCESS_SESSIONID=s".
        headers.put("Cookie", cookieValue);
        // nonce
        headers.put("Nonce", "0");
        // Nonce and Signature are fixed at "0", as X-Quariria-Date is below.
        headers.put("Signature", "0");
        // User and device ids are put as read, and a null or empty value is dropped by
        // applyHeaders.
        headers.put("X-Quariria-UserId", cachedAccount);
        headers.put("X-Quariria-DeviceId", deviceId);

        //X-QuaririaSDK-Version 添加对服务器的sdk版本号
        headers.put("X-Quariria-SDK-Version", "3.0.0");
        headers.put("X-Quariria-Date", "0");
        // Gives "orange" only for the two QuariRia TA cipher types; any other type gives "", so the
        // header is dropped.
        headers.put("X-Quariria-Color", getSecureColor());
        // Always empty, so applyHeaders never sends this header, though the proxy still receives
        // the key.
        headers.put("X-Quariria-Identifier", "");
        return headers;
    }

    /**
     * A null or empty user id or token becomes an empty string, so the result always starts with
     * "userid=" and contains "; usersig=". The session part is appended only when the map holds a
     * non-empty accessSessionId, and a null map skips it.
     */
    public static String getCookie(String userId, String appToken, HashMap<String, String> headers) {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder append = stringBuilder.append("userid=").append(TextUtils.isEmpty(userId) ? "" : userId);
        append.append("; usersig=").append(TextUtils.isEmpty(appToken) ? "" : appToken);
        String accessSessionId = headers == null ? "" : headers.get("accessSessionId");
        if (!StringUtils.isEmpty(accessSessionId)) {
            append.append("; IOV_ACCESS_SESSIONID=").append(accessSessionId);
        }
        return stringBuilder.toString();
    }

    public static String getSecureColor(){
        switch(SdkDefaults.DEFAULT_CIPHER){
            case QuariRiaTA_AES:
            case QuariRiaTA_PKI:
                return "orange";

        }
        return "";
    }

}

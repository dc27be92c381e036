/*
 * Turns each platform call into a JSON POST body and sends it through one shared path. Each public
 * request method serializes its request object, mostly with toString, and passes it with a
 * response class to getRequest. The short overload fills in an empty host and an empty session id.
 * getRequest resolves the default URL from AppStateCache and SDKConfigManager when no host is
 * given, logs the operation parsed out of the body and builds headers through RequestHelper. It
 * then either hands everything to the registered network proxy or builds and sends an OkHttp
 * request itself. The listener and response class travel together into the callback, which decodes
 * the reply into that class.
 */
package com.quariria.key.components.implementation.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.okhttp.QuaririaOkHttpClient;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataHandle;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.callback.CommonJsonCallback;
import com.quariria.key.components.implementation.http.callback.ProxyRequest;
import com.quariria.key.components.implementation.http.request.ActAuthRequest;
import com.quariria.key.components.implementation.http.request.ActRequest;
import com.quariria.key.components.implementation.http.request.ActVerifyRequest;
import com.quariria.key.components.implementation.http.request.ApplyIssueKeyCertRequest;
import com.quariria.key.components.implementation.http.request.ApplyIssueSERootCertRequest;
import com.quariria.key.components.implementation.http.request.ApprovedKeyListRequest;
import com.quariria.key.components.implementation.http.request.BaseRequest;
import com.quariria.key.components.implementation.http.request.BleMatchRequest;
import com.quariria.key.components.implementation.http.request.DownloadKeyCertRequest;
import com.quariria.key.components.implementation.http.request.DownloadKpreRequest;
import com.quariria.key.components.implementation.http.request.DownloadRootOEMCertRequest;
import com.quariria.key.components.implementation.http.request.DownloadSharedKeyKpreRequest;
import com.quariria.key.components.implementation.http.request.FreezeOrThawSharedKeyRequest;
import com.quariria.key.components.implementation.http.request.GetStrategyRequest;
import com.quariria.key.components.implementation.http.request.GetVehicleInfoRequest;
import com.quariria.key.components.implementation.http.request.GetVehicleModelRequest;
import com.quariria.key.components.implementation.http.request.KeyCancelRequest;
import com.quariria.key.components.implementation.http.request.KeyLoadRequest;
import com.quariria.key.components.implementation.http.request.KeyQueryRequest;
import com.quariria.key.components.implementation.http.request.KeyReLoadRequest;
import com.quariria.key.components.implementation.http.request.KeyRevokeRequest;
import com.quariria.key.components.implementation.http.request.KeyShareRequest;
import com.quariria.key.components.implementation.http.request.KeyStateRequest;
import com.quariria.key.components.implementation.http.request.OwnedKeyQueryRequest;
import com.quariria.key.components.implementation.http.request.PersonalProfileGetRequest;
import com.quariria.key.components.implementation.http.request.PersonalProfileGetRequestCompat;
import com.quariria.key.components.implementation.http.request.PersonalProfileSetRequest;
import com.quariria.key.components.implementation.http.request.PersonalProfileSetRequestCompat;
import com.quariria.key.components.implementation.http.request.QueryCertRequest;
import com.quariria.key.components.implementation.http.request.RTCRequest;
import com.quariria.key.components.implementation.http.request.RepAccountRequest;
import com.quariria.key.components.implementation.http.request.RepDevRequest;
import com.quariria.key.components.implementation.http.request.ServerVersionRequest;
import com.quariria.key.components.implementation.http.request.ShareKeyQueryRequest;
import com.quariria.key.components.implementation.http.request.SharedKeyQueryRequest;
import com.quariria.key.components.implementation.http.request.StateCheckRequest;
import com.quariria.key.components.implementation.http.request.TokenRequest;
import com.quariria.key.components.implementation.http.request.UploadVehicleInfoRequest;
import com.quariria.key.components.implementation.http.request.VirtualCodeRequest;
import com.quariria.key.components.implementation.http.response.ActAuthResponse;
import com.quariria.key.components.implementation.http.response.ActVerifyResponse;
import com.quariria.key.components.implementation.http.response.KeyCancelResponse;
import com.quariria.key.components.implementation.http.response.KeyQuerryResponse;
import com.quariria.key.components.implementation.http.response.KeySharedQuerryResponse;
import com.quariria.key.components.implementation.http.response.ShareKeyQuryResponse;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.TokenResponse;
import com.quariria.key.components.implementation.http.response.VirtualCodeResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.tahelper.CipherHelper;
import com.quariria.key.tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求分发类，创建相应的 request，并提供 request ， 以及一些业务处理方法
 *
 */

public class RequestCenter {

    // 请求平台取消钥匙
    public static void requestKeyCancel(KeyCancelRequest request, DisposeDataListener listener) {
        // Goes through the three-argument overload, so it uses the default host and no access
        // session id, and the reply is decoded as KeyCancelResponse.
        RequestCenter.getRequest(request.toString(), listener, KeyCancelResponse.class);
    }

    // 获取虚拟码
    public static void getVirtualCode(String hostUrl, VirtualCodeRequest request, DisposeDataListener listener) {
       // This is the only method here that takes its own host URL and serializes the request with
       // Gson instead of toString; an empty or null hostUrl still falls back to the default
       // address inside getRequest.
       RequestCenter.getRequest(hostUrl, new Gson().toJson(request), "", listener, VirtualCodeResponse.class);
    }

    // 请求平台获取钥匙状态
    public static void requestKeyStatus(KeyStateRequest request, DisposeDataListener listener) {
        // An empty host string selects the default server address. The empty session id means the
        // accessSessionId header and the cookie's session part are left out on the OkHttp path.
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    // 请求平台激活
    public static void requestActivate(ActRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    // 请求平台查询激活状态
    public static void requestActState(StateCheckRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    // 请求平台激活校验
    public static void requestActVerify(ActVerifyRequest request, DisposeDataListener listener) {
        // Decoded as ActVerifyResponse rather than SimpleResponse, so the listener receives that
        // type.
        RequestCenter.getRequest("", request.toString(), "", listener, ActVerifyResponse.class);
    }

    // 请求平台激活授权
    public static void requestActAuth(ActAuthRequest request, DisposeDataListener listener) {
        // Decoded as ActAuthResponse, so the listener's result type differs from the
        // SimpleResponse calls around it.
        RequestCenter.getRequest("", request.toString(), "", listener, ActAuthResponse.class);
    }

    // 请求 rtc 时间
    public static void requestRTCTime(RTCRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    // 请求 rep dev
    public static void requestRepDev(RepDevRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    // 请求开始 ble 校准
    public static void getBleCalibrateData(BleMatchRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    // 请求平台：换绑
    public static void replaceMobileNo(RepAccountRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    // 请求平台：获取服务器版本
    public static void requestServerVersion(ServerVersionRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    // 请求平台：查询证书状态
    public static void requestCertState(ArrayList<String> retrieveList, DisposeDataListener listener) {
        // Builds a QueryCertRequest from the list and sends its toString form to the default host.
        RequestCenter.getRequest(new QueryCertRequest(retrieveList).toString(), listener, SimpleResponse.class);
    }

    /**
     * Sends the given encrypted string inside a DownloadKpreRequest, and the reply reaches the
     * listener as SimpleResponse.
     */
    public static void downloadKpre(String encryptString, DisposeDataListener listener) {
        RequestCenter.getRequest(new DownloadKpreRequest(encryptString).toString(), listener, SimpleResponse.class);
    }

    public static void downloadSharedKpre(String encryptString, DisposeDataListener listener) {
        RequestCenter.getRequest(new DownloadSharedKeyKpreRequest(encryptString).toString(), listener, SimpleResponse.class);
    }

    /**
     * Sends the CSR inside an ApplyIssueSERootCertRequest to the default host.
     */
    public static void downloadSeRootCertWithCSR(String csr, DisposeDataListener listener) {
        RequestCenter.getRequest(new ApplyIssueSERootCertRequest(csr).toString(), listener, SimpleResponse.class);
    }

    public static void downloadVehicleAndDeviceCertsWithDeviceCSR(String vin, String csr, DisposeDataListener listener) {
        RequestCenter.getRequest(new DownloadKeyCertRequest(vin, csr).toString(), listener, SimpleResponse.class);
    }

    /**
     * The argument order differs from the constructor's: ApplyIssueKeyCertRequest receives
     * deviceCsr first, then vin, then dvCsr.
     */
    public static void downloadVehicleAndDeviceCertsWithDVCSR(String vin, String dvCsr, String deviceCsr, DisposeDataListener listener) {
        RequestCenter.getRequest(new ApplyIssueKeyCertRequest(deviceCsr, vin, dvCsr).toString(), listener, SimpleResponse.class);
    }

    /**
     * Builds the request with a setter instead of a constructor. The cert type list is set before
     * toString so that it appears in the body.
     */
    public static void downloadRootOEMCertificate(ArrayList<Integer> certTypes, DisposeDataListener listener) {
        DownloadRootOEMCertRequest request = new DownloadRootOEMCertRequest();
        request.setCertTypes(certTypes);
        RequestCenter.getRequest(request.toString(), listener, SimpleResponse.class);
    }

    /**
     * Generic entry for any BaseRequest subclass whose reply should reach the listener as
     * SimpleResponse.
     */
    public static void sendCommonRequest(BaseRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest(request.toString(), listener, SimpleResponse.class);
    }

    public static void getVehicleModel(GetVehicleModelRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest(request.toString(), listener, SimpleResponse.class);
    }

    public static void getStrategy(GetStrategyRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest(request.toString(), listener, SimpleResponse.class);
    }

    public static void uploadVehicleInfo(String vin, DisposeDataListener listener){
        RequestCenter.getRequest(new UploadVehicleInfoRequest(vin).toString(), listener, SimpleResponse.class);
    }

    public static void getVehicleInfoByVin(GetVehicleInfoRequest request, DisposeDataListener listener) {
        // Calling the five-argument overload with an empty host and session is equivalent to the
        // three-argument form used by the methods above.
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    // 请求平台：下载我的钥匙列表
    public static void requestKeyList(KeyQueryRequest request, DisposeDataListener listener) {
        // Decoded as KeyQuerryResponse for the listener.
        RequestCenter.getRequest("", request.toString(), "", listener, KeyQuerryResponse.class);
    }

    // 请求平台：请求 owned shared keys
    public static void requestOwnedSecureKeys(OwnedKeyQueryRequest request, DisposeDataListener listener) {
        // Uses KeySharedQuerryResponse, the same type as requestSharedKeyList, so both listeners
        // receive one response type.
        RequestCenter.getRequest("", request.toString(), "", listener, KeySharedQuerryResponse.class);
    }

    // 请求平台：下载我的共享钥匙列表
    public static void requestSharedKeyList(SharedKeyQueryRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, KeySharedQuerryResponse.class);
    }

    /**
     * Overloaded with the non-Compat request types below. The compile-time argument type decides
     * which overload runs, though all four send the same way.
     */
    public static void setUpPersonalProfile(PersonalProfileSetRequestCompat request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    public static void getPersonalProfile(PersonalProfileGetRequestCompat request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    public static void setUpPersonalProfile(PersonalProfileSetRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    public static void getPersonalProfile(PersonalProfileGetRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    public static void requestKeyShare(KeyShareRequest request, String accessSessionId, DisposeDataListener listener) {
        // This is the only caller in this class that passes a real access session id. When it is
        // non-empty, it becomes both the accessSessionId header and the IOV_ACCESS_SESSIONID
        // cookie part.
        RequestCenter.getRequest("", request.toString(), accessSessionId, listener, SimpleResponse.class);
    }

    public static void requestShareKeyList(ShareKeyQueryRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, ShareKeyQuryResponse.class);
    }

    public static void requestKeyLoad(KeyLoadRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    public static void requestKeyReLoad(KeyReLoadRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    public static void requestKeyRevoke(KeyRevokeRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    public static void freezeOrThawSharedKey(FreezeOrThawSharedKeyRequest request, DisposeDataListener listener) {
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    public static void requestTokenData(TokenRequest request, DisposeDataListener listener) {
        // Decoded as TokenResponse for the listener.
        RequestCenter.getRequest("", request.toString(), "", listener, TokenResponse.class);
    }

    /**
     * Builds the request from the VIN alone, through setVin, before sending.
     */
    public static void getApprovedKeyList(String vin, DisposeDataListener listener) {
        ApprovedKeyListRequest request = new ApprovedKeyListRequest();
        request.setVin(vin);
        RequestCenter.getRequest("", request.toString(), "", listener, SimpleResponse.class);
    }

    /**
     * 使用默认服务地址发送请求
     *
     * @param content       请求体内容
     * @param listener      请求回调
     * @param responseClass 与 listener 绑定的回调实体类型，如果是字符串请填： SimpleResponse.class
     */
    public static <T> void getRequest(String content, DisposeDataListener listener, Class<T> responseClass) {
        // The empty host and session id make this equivalent to the full overload using the
        // default server address and no access session.
        getRequest("", content, "", listener, responseClass);
    }

    /**
     * 构建通用的 POST 请求，有代理时交给代理发送
     *
     * @param hostUrl         请求地址，为空时使用默认服务地址
     * @param content         请求体内容
     * @param accessSessionId 访问 session id
     * @param listener        请求回调
     * @param responseClass   与 listener 绑定的回调实体类型
     */
    public static <T> void getRequest(String hostUrl, String content, String accessSessionId, DisposeDataListener listener, Class<T> responseClass) {
        // 未指定地址时使用默认服务地址
        if (StringUtils.isEmpty(hostUrl)) {
            // The default address is the AppStateCache pending key followed directly by the SDK
            // server path, with no separator added. For example, base "A" and path "/p" give
            // "A/p".
            String pendingUrl;
            pendingUrl = AppStateCache.getInstance().getPendingKey();
            String platformKey = pendingUrl + SDKConfigManager.getSdkServerPath();
            hostUrl = platformKey;
        }
        // Parsing the body here also logs its parameters field, in cipher text and clear text, as
        // a side effect. A failed parse only yields an empty operation and does not stop the
        // request.
        String operation = getOperation(content);
        LogUtils.d(RequestCenter.class, "hostUrl = [" + hostUrl + "] operation = " + operation);
        // Headers are built once per call and shared by both branches, so each request carries a
        // fresh root id from RootIdGetter.
        HashMap<String, String> headers = RequestHelper.generateHeaders(accessSessionId);
        // 开始请求
        if (RequestHelper.canProxy()) {
            // When a proxy is registered, OkHttp is skipped entirely. The proxy receives the full
            // header map, including entries with empty values, because applyHeaders filtering runs
            // only on the OkHttp branch.
            ProxyRequest proxyRequest = new ProxyRequest<T>(listener, responseClass);
            RequestHelper.getProxy().onProxyRequest(hostUrl, "POST", headers, content, proxyRequest.getCallback());
        } else {
            //构建请求体
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
            // Request.Builder.url throws IllegalArgumentException when hostUrl is not a valid HTTP
            // or HTTPS address, before any analytics event or send happens.
            Request.Builder requestBuilder = new Request.Builder();
            //设置请求体和请求接口
            requestBuilder.url(hostUrl)
                    .post(requestBody);
            //记录请求的 root id，添加请求头后发送
            AnalyticsManager.getInstance()
                    .track("001014017",
                            new AnalyticsValue()
                                    .put(RootIdGetter.ROOT_ID, headers.get(RootIdGetter.ROOT_ID)));
            // applyHeaders adds only non-empty header values. The callback wraps the listener and
            // response class so the reply is decoded into the type the caller chose. The root id
            // tracked just before this line is the same value sent in the header.
            QuaririaOkHttpClient.sendRequest(RequestHelper.applyHeaders(requestBuilder, headers).build(), new CommonJsonCallback<T>(new DisposeDataHandle(listener, responseClass)));
            // Records the same event again after the request is handed to the client, this time
            // keyed by the literal "root_id" rather than the ROOT_ID constant.
            AnalyticsManager.getInstance()
                    .track("001014017",
                            new AnalyticsValue()
                                    .put("root_id", headers.get(RootIdGetter.ROOT_ID)));
        }
    }


    /**
     * 打印请求参数的密文和明文
     *
     * @param parameters 请求中的 parameters 字段
     */
    public static void logParameters(JsonElement parameters) {
        // A null parameters field logs nothing. getAsString needs a JSON primitive, so an object
        // or array here throws, and getOperation catches that.
        if (parameters != null) {
            StringBuilder logCiphertext = new StringBuilder("Request Parameters Ciphertext = ");
            logCiphertext.append(parameters.getAsString());
            LogUtils.i(RequestCenter.class, logCiphertext.toString());
            StringBuilder logDecryptText = new StringBuilder("Request Parameters Cleartext = ");
            // Decrypts the same string with the shared CipherHelper and logs the result at verbose
            // level, while the ciphertext goes out at info level.
            String decryptText = CipherHelper.getInstance().decrypt(parameters.getAsString());
            logDecryptText.append(decryptText);
            LogUtils.v(RequestCenter.class, logDecryptText.toString());
        }
    }

    /**
     * Returns true only when the URL is non-empty and contains the business_operation path
     * anywhere in it; a null or empty URL gives false.
     */
    public static boolean isX9ePlatform(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("/v3/quariria/business_operation")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the top-level operation string of a JSON body, or an empty string when the content
     * is empty, is not a JSON object, has no operation or fails to parse. For example,
     * {"operation":"query","parameters":"x"} logs "x" and its decryption, then returns "query".
     * Because logParameters runs first, a failure there also returns an empty string even when an
     * operation is present.
     */
    public static String getOperation(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String operation = "";
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(content).getAsJsonObject();
            JsonElement parametersElement = jsonObject.get("parameters");
            JsonElement operationElement = jsonObject.get("operation");
            logParameters(parametersElement);
            operation = operationElement == null ? "" : operationElement.getAsString();
            if (TextUtils.isEmpty(operation)) {
                return "";
            }
        } catch (Exception e) {
            // Any exception, including one from a non-object body or a non-primitive field, is
            // printed and turned into an empty operation, so the caller's log line still works.
            e.printStackTrace();
            return "";
        }
        return operation;
    }


}

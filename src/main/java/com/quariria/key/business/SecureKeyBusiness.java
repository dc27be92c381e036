/*
 * Entry points for the digital key features: querying owned and shared keys, freezing or thawing a
 * shared key, and downloading a key. Each operation throws if no callback is given, then checks
 * authorization (1010) and, for the list-based and map-based queries, network availability (4000).
 * Only then does it build a request and send it through RequestCenter with a listener that
 * converts the response. Style and status filters are bitmasks that are expanded into lists for
 * requests; results are converted back so that status becomes a single-bit mask. Owned-key queries
 * also run a reflective check before the request is sent.
 */
package com.quariria.key.business;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.cert.SharedKeyAction;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaKeysCallback;
import com.quariria.key.compat.stone.business.bean.VirtualkeyBean;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.FreezeOrThawSharedKeyRequest;
import com.quariria.key.components.implementation.http.request.KeyLoadRequest;
import com.quariria.key.components.implementation.http.request.KpreHelper;
import com.quariria.key.components.implementation.http.request.OwnedKeyQueryRequest;
import com.quariria.key.components.implementation.http.request.SharedKeyQueryRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.NetTool;
import com.quariria.key.tools.StringUtils;
import com.resource.loader.ResourceBootstrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数字钥匙业务处理:包含钥匙的查询、下载及分享钥匙的冻结/解冻
 *
 */
public class SecureKeyBusiness {
    /**
     * Returned by getTag and used as the log tag by KpreDownloadListener.
     */
    public static final String TAG;

    static {
        TAG = "O0000OOo";
    }

    /**
     * 查询分享钥匙列表
     *
     * @param vinList     车辆vin码
     * @param style       钥匙类型
     * @param status      钥匙状态
     * @param nextPage    查询页数
     * @param keysCallback 回调接口
     */
    public static void querySharedKeys(List<String> vinList,
                                       int style, int status, int nextPage, QuaririaKeysCallback keysCallback) {
        // A missing callback throws instead of being reported through the callback.
        if (keysCallback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        if (!InitBusiness.isAuthorized()) {
            keysCallback.onError(new QuaririaException(1010));
            return;
        }

        if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
            keysCallback.onError(new QuaririaException(4000));
            return;
        }

        // 查询参数
        List<Integer> styleList = toStyleBitList(style);
        List<Integer> statusList = toStatusBitList(status);

        // Unsupported bits produce empty lists and are rejected here as well; for example style 8
        // yields an empty style list.
        if (vinList == null || vinList.isEmpty() || statusList.isEmpty() || styleList.isEmpty()) {
            // 查询参数错误
            keysCallback.onError(new QuaririaException(3000, "invalid input \"vin\""));
            return;
        }

        SharedKeyQueryRequest request = new SharedKeyQueryRequest(vinList, styleList, statusList, nextPage);
        // SharedKeyQueryListener decrypts the response and converts the results.
        RequestCenter.requestSharedKeyList(request, new SharedKeyQueryListener(keysCallback));
    }

    /**
     * 格式化参数
     *
     * @param map vinList 需要查询的vin码</br>
     *            keyStyle 钥匙的类型</br>
     *            keyStatus 钥匙的状态</br>
     *            pageNo 要查询的页数</br>
     *            pageSize 一页的数据量</br>
     *            startTimestamp 开始时间</br>
     *            endTimestamp 结束时间
     */
    public static HashMap<String, Object> fillQueryDefaults(HashMap<String, Object> map) {
        // Changes and returns the given map; a null map is replaced by a new one. For example,
        // {keyStatus: 6} becomes styleList [1], statusList [1, 2], pageSize 10, pageNo 1, pageFlag
        // true, startTime 0, endTime 0 and an empty vinList. The input keys keyStyle, keyStatus,
        // startTimestamp and endTimestamp are removed.
        if (map == null) {
            map = new HashMap<>();
        }

        // vinList
        if (map.get("vinList") == null) {
            // vinList
            map.put("vinList", new ArrayList<String>());
        }

        // Used when keyStyle is missing or not an Integer; it expands to styleList [1].
        int style = 1;

        if (map != null && map.get("keyStyle") instanceof Integer) {
            style = (int) map.get("keyStyle");
        }

        // 入参 keyStyle 转换为请求字段 styleList
        map.remove("keyStyle");


        // keyStyle
        map.put("styleList", toStyleBitList(style));

        // The default status 4 has only bit 2 set, so statusList becomes [2].
        int status = 4;

        if (map != null && map.get("keyStatus") instanceof Integer) {
            status = (int) map.get("keyStatus");
        }

        // 入参 keyStatus 转换为请求字段 statusList
        map.remove("keyStatus");

        // keyStatus
        map.put("statusList", toStatusBitList(status));

        // pageSize
        if (!map.containsKey("pageSize")) {
            // Defaults apply only when the key is absent; a key that is present with a null value
            // is kept.
            map.put("pageSize", 10);
        }

        // pageNo
        if (!map.containsKey("pageNo")) {
            map.put("pageNo", 1);
        }

        // pageFlag
        int pageNo = -1;

        if (map != null && map.get("pageNo") instanceof Integer) {
            pageNo = (int) map.get("pageNo");
        }

        // pageFlag is false when pageNo is not an Integer (for example a Long or a null value) or
        // is the Integer -1; the default of 1 makes it true.
        boolean pageFlag = pageNo != -1;
        map.put("pageFlag", pageFlag);

        // startTime
        long startTime = 0L;
        // Timestamps must be Long values; an Integer is ignored and 0 is sent instead.
        if (map != null && map.get("startTimestamp") instanceof Long) {
            startTime = (long) map.get("startTimestamp");
        }
        if (map != null) {
            // 入参 startTimestamp 转换为请求字段 startTime
            map.put("startTime", startTime);
            map.remove("startTimestamp");
        }

        // endTime
        long endTime = 0L;
        if (map != null && map.get("endTimestamp") instanceof Long) {
            endTime = (long) map.get("endTimestamp");
        }

        if (map != null) {
            // 入参 endTimestamp 转换为请求字段 endTime
            map.put("endTime", endTime);
            map.remove("endTimestamp");
        }

        return map;
    }

    /**
     * 车主查询钥匙
     *
     * @param paramMap <p>查询钥匙的条件，可为null。缺少的项使用默认值，见 {@link #fillQueryDefaults(HashMap)}。</p>
     * @param callback <p>查询键的结果回调</p>
     */

    public static void queryOwnedKeys(HashMap<String, Object> paramMap, QuaririaKeysCallback callback) {
        // Checked throwables from the reflective calls are caught at this level and rethrown
        // unchanged through rethrow, so the method needs no throws clause; the
        // IllegalArgumentException below also passes through unchanged.
        try {
            if (callback == null) {
                throw new IllegalArgumentException("You must set callback");
            }
            if (!InitBusiness.isAuthorized()) {
                callback.onError(new QuaririaException(1010));
                return;
            }

            if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
                callback.onError(new QuaririaException(4000));
                return;
            }

            // fillQueryDefaults changes the caller's map in place.
            HashMap<String, Object> internalQueryParams = fillQueryDefaults(paramMap);

            OwnedKeyQueryRequest request = new OwnedKeyQueryRequest(internalQueryParams);

            // 检查安全性
            Object checker;
            // Resolves a class through ResourceBootstrap.resolveClass, using three arguments
            // computed at run time from framework calls, and creates an instance with its
            // no-argument constructor.
            try {
                int i = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 27;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                checker = ((Class) ResourceBootstrap.resolveClass(i,
                        1118 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (char) (11211 - Gravity.getAbsoluteGravity(0, 0)))).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                // Reflection wraps failures, for example in InvocationTargetException; the cause
                // is thrown instead so the caller sees the underlying error. Only one level is
                // unwrapped.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // When InitBusiness has no context, the context held by AppStateCache is used;
            // getInstance is called before the static getContext.
            Context context = InitBusiness.getAppContext();
            if (context == null) {
                AppStateCache.getInstance();
                context = AppStateCache.getContext();
            }
            try {
                // Invokes O000000o on the instance created above, passing the context and a null
                // CheckCallback; if it throws, the query stops before any request is sent.
                Object[] args = new Object[2];
                args[1] = null;
                args[0] = context;
                int i = 27 - TextUtils.getOffsetBefore("", 0);
                float minVolume = AudioTrack.getMinVolume();
                ((Class) ResourceBootstrap.resolveClass(i, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1117,
                        (char) (Color.red(0) + 11211))).getMethod("O000000o", Context.class, CheckCallback.class)
                        .invoke(checker, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // The request is sent only after the reflective call returns normally.
            RequestCenter.requestOwnedSecureKeys(request, new OwnedKeyQueryListener(callback));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 车主查询钥匙
     *
     * @param vinList     车辆vin码
     * @param style       钥匙类型
     * @param status      钥匙状态
     * @param nextPage    	查询页数
     * @param keysCallback 回调接口
     */
    public static void queryOwnedKeysByList(List<String> vinList,
                                     int style, int status, int nextPage, QuaririaKeysCallback keysCallback) {
        // Same flow as queryOwnedKeys, but the request is built from explicit vin, style and
        // status lists instead of a parameter map.
        try {
            if (keysCallback == null) {
                throw new IllegalArgumentException("You must set callback");
            }
            if (!InitBusiness.isAuthorized()) {
                keysCallback.onError(new QuaririaException(1010));
                return;
            }

            if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
                keysCallback.onError(new QuaririaException(4000));
                return;
            }

            // 查询参数
            List<Integer> styleList = toStyleBitList(style);
            List<Integer> statusList = toStatusBitList(status);

            // Example: status 128 has no bit set in positions 0 to 6, so statusList is empty and
            // the caller gets 3000.
            if (vinList == null || vinList.isEmpty() || statusList.isEmpty() || styleList.isEmpty()) {
                // 查询参数错误
                keysCallback.onError(new QuaririaException(3000, "查询参数异常"));
                return;
            }

            OwnedKeyQueryRequest request = new OwnedKeyQueryRequest(vinList, styleList, statusList, nextPage);
            // 检查安全性
            Object checker;
            try {
                // Same resolve-and-instantiate step as in queryOwnedKeys, with its arguments again
                // computed from framework calls.
                checker = ((Class) ResourceBootstrap.resolveClass(26 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 1117,
                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11211)))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Context context = InitBusiness.getAppContext();
            if (context == null) {
                AppStateCache.getInstance();
                context = AppStateCache.getContext();
            }
            // Invokes O000000o with the context and a null CheckCallback before the request is
            // sent.
            try {
                Object[] args = new Object[2];
                args[1] = null;
                args[0] = context;
                ((Class) ResourceBootstrap.resolveClass(KeyEvent.keyCodeFromString("") + 27,
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 1117,
                        (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 11211)))
                        .getMethod("O000000o", Context.class, CheckCallback.class).invoke(checker, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            RequestCenter.requestOwnedSecureKeys(request, new OwnedKeyQueryListener(keysCallback));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 将钥匙样式按bit转换为List数组
     *
     * @param style
     * @return
     */
    public static List<Integer> toStyleBitList(int style) {
        // Only the values 1, 2 and 4 are kept and higher bits are dropped: 7 gives [1, 2, 4], and
        // 8 gives an empty list.
        List<Integer> styles = new ArrayList<>();
        if ((style & 1) > 0) {
            styles.add(1);
        }
        if ((style & 2) > 0) {
            styles.add(2);
        }
        if ((style & 4) > 0) {
            styles.add(4);
        }
        return styles;
    }

    /**
     * 将钥匙状态按bit转换为List数组
     *
     * @param status
     * @return
     */
    public static List<Integer> toStatusBitList(int status) {
        // Returns bit positions rather than bit values, checking only bits 0 to 6: status 5 (bits
        // 0 and 2) gives [0, 2].
        List<Integer> keyStatus = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // The shift binds tighter than &, so this tests bit i of status.
            if ((status & 1 << i) > 0) {
                keyStatus.add(i);
            }
        }
        return keyStatus;
    }

    /**
     * 解析整数，失败时返回0
     */
    public static int parseIntValue(JsonPrimitive primitive) {
        // A missing field yields 0, which hasMorePages treats as a valid value.
        if (primitive == null) {
            return 0;
        }
        try {
            // getAsString accepts numeric and string primitives alike, so 3 and "3" both give 3;
            // text such as "3.5" fails and gives 0.
            return Integer.parseInt(primitive.getAsString());
        } catch (Exception e) {
            LogUtils.e(SecureKeyBusiness.class, new Throwable("数据转换错误", e.getCause()));
            return 0;
        }
    }

    /**
     * 根据 pageNo、pageSize、totalCount 判断是否还有更多数据
     */
    public static boolean hasMorePages(JsonObject object) {
        if (object != null) {
            int pageNo = parseIntValue(object.getAsJsonPrimitive("pageNo"));
            int pageSize = parseIntValue(object.getAsJsonPrimitive("pageSize"));
            int totalCount = parseIntValue(object.getAsJsonPrimitive("totalCount"));
            // Example: pageNo 2, pageSize 10 and totalCount 25 give 25 > 20, so true; totalCount
            // 20 gives false. Because missing fields parse as 0, any positive totalCount returns
            // true when pageNo or pageSize is 0.
            if (pageNo >= 0 && pageSize >= 0 && totalCount > pageNo * pageSize) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts each non-null VirtualkeyBean into a QuaririaSecureKey; null entries are skipped, so
     * the result can be shorter than the input.
     */
    public static ArrayList toSecureKeys(List resultList) {
        ArrayList<QuaririaSecureKey> keys = new ArrayList<>();

        for (VirtualkeyBean key : (List<VirtualkeyBean>) resultList) {
            if (key != null) {
                QuaririaSecureKey quaririaSecureKey = new QuaririaSecureKey();

                quaririaSecureKey.setVin(key.getVin());
                // The same hex kpre string is stored twice, as a long through KpreHelper and as a
                // byte array.
                quaririaSecureKey.setKpre(KpreHelper.transStringKpreToLong(key.getKpre()));  // 十进制的 kpre
                quaririaSecureKey.setKpreArray(ByteTools.hexStringToBytes(key.getKpre()));   // 16进制的 kpre
                quaririaSecureKey.setReceiverMobile(key.getRecMobileNo());
                quaririaSecureKey.setStartTimestamp(key.getStartDate());
                quaririaSecureKey.setEndTimestamp(key.getEndDate());
                quaririaSecureKey.setLongitude(key.getParkingLng());
                quaririaSecureKey.setLatitude(key.getParkingLat());
                quaririaSecureKey.setKeyId(key.getKeyId());
                quaririaSecureKey.setOwnerUserId(key.getOwnerUserId());
                quaririaSecureKey.setOwnerMobile(key.getOwnerMobileNo());
                quaririaSecureKey.setCreateTimestamp(key.getCreateDate());

                int keyStyle = key.getStyle();
                // Styles 1, 2 and 4 are kept; any other value becomes 1.
                switch (keyStyle) {
                    case 1:
                    case 4:
                    case 2:
                        break;
                    default:
                        keyStyle = 1;
                }
                quaririaSecureKey.setStyle(keyStyle);

                int keyStatus = key.getStatus();
                switch (keyStatus) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Positions 0 to 6 become single-bit masks that match the filters callers
                        // pass in, so status 3 becomes 8. Unknown values become 1, the same mask
                        // as position 0.
                        keyStatus = (1 << keyStatus);
                        break;
                    default:
                        keyStatus = 1;
                }
                quaririaSecureKey.setStatus(keyStatus);  // 位图
                quaririaSecureKey.setExt(key.getExt());
                quaririaSecureKey.setLicenseNumber(key.getLicenseNo());

                keys.add(quaririaSecureKey);
            }
        }

        return keys;
    }

    /**
     * 查询分享钥匙
     *
     * @param paramMap <p>查询钥匙的条件，可为null。缺少的项使用默认值，见 {@link #fillQueryDefaults(HashMap)}。</p>
     * @param callback <p>查询键的结果回调</p>
     */
    public static void querySharedKeysByMap(HashMap<String, Object> paramMap, QuaririaKeysCallback callback) {
        // Same as querySharedKeys, but the parameters come from a map completed by
        // fillQueryDefaults, which changes the caller's map.
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        if (!InitBusiness.isAuthorized()) {
            callback.onError(new QuaririaException(1010));
            return;
        }
        if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
            callback.onError(new QuaririaException(4000));
            return;
        }

        HashMap<String, Object> internalQueryParams = fillQueryDefaults(paramMap);
        SharedKeyQueryRequest request = new SharedKeyQueryRequest(internalQueryParams);
        RequestCenter.requestSharedKeyList(request, new SharedKeyQueryListener(callback));

    }


    /**
     * 解冻或冻结分享钥匙
     *
     * @param keyId
     * @param action
     * @param callback
     */
    public static void freezeOrThawSharedKey(String keyId, SharedKeyAction action, final QuaririaCallback callback) {
        if (callback == null) {
            // Unlike the other entry points, this throws a plain RuntimeException.
            throw new RuntimeException("freezeOrThaw shared key callback is null!");
        }
        if (!InitBusiness.isAuthorized()) {
            callback.onError(new QuaririaException(1010));
            return;
        }

        // There is no network check here, so offline failures arrive through onFailure.
        if (TextUtils.isEmpty(keyId)) {
            callback.onError(new QuaririaException(3000));
            return;
        }
        // Any action other than FREEZE_SHARED_KEY, including null, is sent as 0.
        int actionType = action == SharedKeyAction.FREEZE_SHARED_KEY ? 1 : 0;
        RequestCenter.freezeOrThawSharedKey(new FreezeOrThawSharedKeyRequest(keyId, actionType),
                new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        LogUtils.d(this, "冻结/解冻钥匙成功！");
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(OkHttpException failureEvent) {
                        LogUtils.e(this, "冻结/解冻钥匙失败：" + failureEvent.toString());
                        // The server's error code and message are passed through.
                        callback.onError(new QuaririaException(failureEvent.getErrorCode(), failureEvent.getErrorMessage()));
                    }
                });
    }

    /**
     * 下载钥匙
     *
     * @param keyId     钥匙Id
     * @param authCode 		授权码
     * @param policy     下载钥匙的类型
     * @param keyInfo      生成证书时使用的钥匙信息，可为null
     * @param callback 回调接口
     */
    public static void downloadKey(String keyId, String authCode, int policy, RemoteConfig keyInfo, QuaririaCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        // keyId is logged before any validation.
        LogUtils.d(SecureKeyBusiness.class, "downLoadKey():: keyid =========" + keyId);

        if (!InitBusiness.isAuthorized()) {
            callback.onError(new QuaririaException(1010));
            return;
        }

        // Policy 1 downloads the key directly; policies 2 and 3 both take the shared kpre path,
        // which treats them the same.
        if (1 != policy && 2 != policy && 3 != policy) {
            callback.onError(new QuaririaException(3000, "invalid input policy"));
            return;
        }

        if (StringUtils.isEmpty(keyId)) {
            callback.onError(new QuaririaException(3000, "invalid input keyId"));
            return;
        }

        if (StringUtils.isEmpty(authCode)) {
            callback.onError(new QuaririaException(3000, "invalid input authCode"));
            return;
        }


        if (policy == 1) {
            // The SDK credentials held by KeyTaHelper are sent along with the caller's keyId and
            // authCode.
            KeyTaHelper keyTaHelper = KeyTaHelper.getInstance();
            String authTokenKey = keyTaHelper.getSdkKey();
            String authAuthCode = KeyTaHelper.getInstance().getAuthCode();
            String authSecret = KeyTaHelper.getInstance().getSdkSecret();

            RequestCenter.requestKeyLoad(new KeyLoadRequest(keyId, authCode, authTokenKey, authAuthCode, authSecret),
                    new DownloadKeyListener(keyId, callback));
            return;
        }
        // authCode is checked but not sent on this path, and keyInfo is used only here.
        RequestCenter.downloadSharedKpre(keyId, new KpreDownloadListener(callback, keyInfo));
    }

    // 原样重新抛出异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without being declared. The
        // method never returns; its return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

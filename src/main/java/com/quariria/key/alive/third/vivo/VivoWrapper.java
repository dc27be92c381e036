/*
 * Bridges the SDK to a VIVO keep-alive implementation reached only by reflection, with the same
 * singleton, lazy wrapperObj and meta-data lookup pattern as the OPPO bridge. supportAlive here
 * uses Build.BRAND instead of a reflective phone check and needs only the company meta-data to
 * mention vivo, without a separate company id. registerConfig and unregisterConfig gate on
 * supportAlive, a non-empty VIN and a stored MAC, then pass a device bean to the implementation,
 * while hasIssuedRegister invokes its method directly. Results come back as Response codes, with
 * failures logged.
 */
package com.quariria.key.alive.third.vivo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.quariria.key.alive.third.Response;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 适配VIVO保活接口。
 */
public class VivoWrapper {
    public static final String TAG = VivoWrapper.class.getSimpleName();
    public static final Object lockObj = new Object();
    public static Class<?> vivoClz;
    public static Class<?> clzBean;
    public static VivoWrapper wrapper;
    public Object wrapperObj;

    static {
        // The block assigns decodeKey and fills dataTable before any instance method decodes
        // strings; the field declarations below have no initializers, so these values persist.
        decodeKey = 0;
        initDecodeTable();
    }

    public VivoWrapper() {
        try {
            vivoClz = Class.forName("com.quariria.vck.third.vivo.VivoAliveWrapper");
            clzBean = Class.forName("com.quariria.vck.third.DeviceBean");
        } catch (ClassNotFoundException e) {
            LogUtils.e(TAG, "Not support vivo alive!" + e.toString());
        }
    }

    /**
     * The first caller creates the instance under lockObj; the constructor then sets the shared
     * vivoClz and clzBean.
     */
    public static VivoWrapper getInstance() {
        if (wrapper == null) {
            synchronized (lockObj) {
                if (wrapper == null) {
                    wrapper = new VivoWrapper();
                }
            }
        }
        return wrapper;
    }

    private String getQuaririaAliveAuth() {
        try {
            String returnStr = "";
            try {
                PackageManager packageManager = SdkInitProvider.getAppContext().getPackageManager();
                Context mContext = SdkInitProvider.getAppContext();
                String pkName;
                try{
                    // The package name comes from a class and a no-argument getter named by
                    // decoded strings, with the getter invoked on the app context.
                    Class<?> targetClass = Class.forName(decodeVivoString((byte)(decodeKey&0x3), (byte)(decodeKey&0x3), (byte)dataTable[38]));
                    Method getterMethod = targetClass.getMethod(decodeVivoString((byte) dataTable[38], (byte) dataTable[38], (byte)(dataTable[38]+1)));
                    pkName = (String) getterMethod.invoke(mContext);
                } catch (Throwable e){
                    // Unwraps the reflective wrapper so ordinary exceptions are logged below and
                    // yield "", while an Error reaches the outer catch and is rethrown unchecked.
                    throw e.getCause() != null ? e.getCause() : e;
                }
                Bundle metaData = packageManager.getApplicationInfo(pkName, PackageManager.GET_META_DATA).metaData;
                Object value = metaData.get("com.quariria.alive.third.company");
                returnStr = (value == null) ? "" : value.toString();
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
            return returnStr;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the named method's boolean result; wrapperObj is created on first use, and any
     * failure, including a null vivoClz, gives false.
     */
    private boolean checkSupportFeature(String methodName) {
        boolean ret = false;
        try {
            Method method = vivoClz.getDeclaredMethod(methodName);
            method.setAccessible(true);
            if (wrapperObj == null) {
                wrapperObj = vivoClz.newInstance();
            }
            ret = (boolean) method.invoke(wrapperObj);
        } catch (Exception e) {
            LogUtils.d("Not support vivo alive feature!");
        }
        return ret;
    }

    private boolean hasConfigQuaririaAuth() {
        // Case-insensitive: "Vivo" in the meta-data passes, since the lowercased value contains
        // "vivo".
        return TextUtils.isNotEmpty(getQuaririaAliveAuth()) && getQuaririaAliveAuth().toLowerCase().contains("vivo");
    }

    /**
     * Unlike the OPPO bean, no companyId is set. If a field lookup fails after instantiation, the
     * partly filled bean is still returned.
     */
    private Object createDeviceBean(String MAC, String VIN) {
        Object deviceBean = null;
        try {
            deviceBean = clzBean.newInstance();
            clzBean.getField("macAddress").set(deviceBean, MAC);
            clzBean.getField("serviceUUID").set(deviceBean, SDKConfigManager.getBleServiceUUID());
            clzBean.getField("vin").set(deviceBean, VIN);
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
        return deviceBean;
    }

    /**
     * 判断当前手机是否支持保活。
     *
     * @return Response
     * @see Response
     */
    public Response supportAlive() {
        // Device detection uses the build brand, so it works even when vivoClz failed to load;
        // support then depends only on the meta-data.
        if (!Build.BRAND.toLowerCase().contains("vivo")) {
            return Response.get(100002);
        }
        if (!hasConfigQuaririaAuth()) {
            return Response.get(100005);
        }
        return Response.get(0, "");
    }

    /**
     * 初始化VIVO SDK。
     */
    public void initVivoSdk() {
        try {
            // Requires the reflective isVivoPhone, which also creates wrapperObj before init is
            // invoked on it.
            if (checkSupportFeature("isVivoPhone") && hasConfigQuaririaAuth()) {
                try {
                    vivoClz.getDeclaredMethod("init", Class.forName(decodeVivoString((byte)(decodeKey&0x3), (byte)(decodeKey&0x3), (byte)dataTable[38])))
                            .invoke(wrapperObj, SdkInitProvider.getAppContext());
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    LogUtils.d(TAG, e.toString());
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * 注册config的接口。
     *
     * @return Response
     * @see Response
     */
    public Response registerConfig(String VIN) {
        if (supportAlive().getCode() != 0) {
            return Response.get(supportAlive().getCode());
        }
        if (!TextUtils.isNotEmpty(VIN)) {
            return Response.get(100006);
        }
        // The MAC stored for this VIN is required; none gives 100007.
        String MAC = SPHelper.getIns(InitBusiness.getAppContext()).getMac(VIN);
        if (!TextUtils.isNotEmpty(MAC)) {
            return Response.get(100007);
        }
        boolean setSuccess = false;
        try {
            // The bean is built before the method lookup, so bean creation is attempted even when
            // the lookup then throws.
            Object deviceBean = createDeviceBean(MAC, VIN);
            Method setMethod = vivoClz.getMethod("registerConfig", clzBean);
            if (deviceBean == null) {
                LogUtils.d(TAG, "create bean with error!");
                return Response.get(1, "create bean with error!");
            }
            if (wrapperObj == null) {
                wrapperObj = vivoClz.newInstance();
            }
            setSuccess = (boolean) setMethod.invoke(wrapperObj, deviceBean);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | InstantiationException | NullPointerException e) {
            LogUtils.d(TAG, e.toString());
        }
        return Response.get(setSuccess ? 0 : 1, setSuccess ? "成功" : "失败");
    }

    /**
     * 移除config的接口。
     *
     * @return Response
     * @see Response
     */
    public Response unregisterConfig(String VIN) {
        if (supportAlive().getCode() != 0) {
            return Response.get(supportAlive().getCode());
        }
        if (!TextUtils.isNotEmpty(VIN)) {
            return Response.get(100006);
        }
        String MAC = SPHelper.getIns(InitBusiness.getAppContext()).getMac(VIN);
        if (!TextUtils.isNotEmpty(MAC)) {
            return Response.get(100007);
        }
        boolean unset = false;
        try {
            // The implementation method name is spelled with a capital R, differing from this
            // wrapper's own method name.
            Method unregisterConfigMethod = vivoClz.getMethod("unRegisterConfig", clzBean);
            Object deviceBean = createDeviceBean(MAC, VIN);
            if (wrapperObj == null) {
                wrapperObj = vivoClz.newInstance();
            }
            if (deviceBean == null) {
                LogUtils.d(TAG, "create bean with error!");
                return Response.get(1, "create bean with error!");
            }
            unset = (boolean) unregisterConfigMethod.invoke(wrapperObj, deviceBean);
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
        return Response.get(unset ? 0 : 1, unset ? "已注销" : "注销失败");
    }

    /**
     * 查询注册状态的接口。
     *
     * @return Response
     * @see Response
     */
    public Response hasIssuedRegister(String VIN) {
        // Runs none of the gate checks and does not create wrapperObj, so it depends on an earlier
        // call having done so; any failure is logged and reported as code 1, 未注册.
        boolean hasIssuedCard = false;
        try {
            hasIssuedCard = (boolean) vivoClz.getMethod("hasIssuedRegister", String.class).invoke(wrapperObj, VIN);
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
        return Response.get(hasIssuedCard ? 0 : 1, hasIssuedCard ? "已注册" : "未注册");
    }

    public static byte[] dataTable;
    public static int decodeKey;

    public static void initDecodeTable() {
        byte[] dataTable = new byte[]{0x03, -0x2f, 0x32, -0x7c, -0x15, 0x02, -0x16, -0x05, -0x02, -0x03, 0x2e, -0x3d, -0x14, -0x07, -0x0e, 0x07, -0x11, -0x0e, 0x3e, -0x1d, -0x34, -0x07, -0x0e, 0x07, -0x1b, -0x04, -0x06, -0x17, 0x1c, -0x19, -0x0a, -0x10, 0x02, -0x0e, -0x06, 0x0f, -0x1b, -0x14, 0x00};
        VivoWrapper.dataTable = dataTable;
        VivoWrapper.decodeKey = 221;
    }

    /**
     * 从数据表解码字符串。
     */
    public static String decodeVivoString(byte startKey, short lengthKey, byte offset) {
        // Reading starts at offset * 22 + 4, and index advances after each read, so the first
        // entry used is at that position.
        int index = offset * 22 + 4;
        byte[] table = VivoWrapper.dataTable;
        // Length grows by 9 per lengthKey step: 0 gives 14 bytes, 1 gives 23.
        int length = lengthKey * 9 + 14;
        // First output byte; startKey 0 gives 103 and startKey 1 gives 97.
        int value = 103 - startKey * 6;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = last - value - 8;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            if (pos == last) {
                return new String(result, 0);
            }
            pos++;
            // Each following byte subtracts the table entry and 8, unlike the OPPO decoder, which
            // adds the entry; for example 103 with an entry of -10 gives 105.
            value = value - table[index] - 8;
            index++;
        }
    }

    /**
     * 不声明地重新抛出异常。
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked Throwable leave without a throws clause; the
        // RuntimeException return type allows "throw sneakyThrow(th)" at call sites.
        throw (T) thrown;
    }
}

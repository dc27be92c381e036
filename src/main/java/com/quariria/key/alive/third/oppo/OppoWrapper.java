/*
 * Bridges the SDK to an OPPO keep-alive and wallet implementation that is reached only by
 * reflection. The constructor loads the wrapper and device-bean classes into static fields, and
 * each public call except initOppoSdk first runs supportAlive, which checks in order that the
 * reflective isOppoPhone answers true, that the company meta-data mentions oppo, that the carlink
 * company id meta-data is present, and that isSupportAlive answers true. The card, bind, unbind
 * and wallet calls then also require isInitComplete and a non-empty VIN before invoking the
 * matching method on the shared wrapperObj. Failures are logged and mapped to Response codes
 * instead of being thrown.
 */
package com.quariria.key.alive.third.oppo;

import android.content.Context;
import android.content.pm.PackageManager;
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
 * 适配OPPO保活接口。
 */
public class OppoWrapper {
    public static final String TAG = OppoWrapper.class.getSimpleName();
    public static final Object lockObj = new Object();
    /**
     * Stays null when the constructor cannot load the class; checkSupportFeature then fails on it
     * and returns false, so supportAlive answers 100002.
     */
    public static Class<?> oppoClz;
    public static Class<?> clzBean;
    public static OppoWrapper wrapper;
    /**
     * Single oppoClz instance shared by all reflective calls; created lazily by
     * checkSupportFeature or the bind and unbind paths, so initOppoSdk and forwardToWallet rely on
     * an earlier feature check having created it.
     */
    public Object wrapperObj;

    static {
        // Runs at class initialization, so dataTable is filled before any instance method calls
        // decodeOppoString.
        initDecodeTable();
    }

    public OppoWrapper() {
        try {
            // Each construction repeats these lookups and overwrites the static fields;
            // getInstance keeps that to the first call.
            oppoClz = Class.forName("com.quariria.vck.third.oppo.OppoAliveWrapper");
            clzBean = Class.forName("com.quariria.vck.third.DeviceBean");
        } catch (ClassNotFoundException e) {
            LogUtils.e(TAG, "Not support oppo alive!" + e.toString());
        }
    }

    public static OppoWrapper getInstance() {
        if (wrapper == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (lockObj) {
                if (wrapper == null) {
                    wrapper = new OppoWrapper();
                }
            }
        }
        return wrapper;
    }

    /**
     * Returns the value of the "com.quariria.alive.third.company" meta-data entry, or "" when it is
     * absent or reading fails.
     */
    private String getQuaririaAliveAuth() {
        try {
            String returnStr = "";
            try {
                PackageManager packageManager = SdkInitProvider.getAppContext().getPackageManager();
                Context mContext = SdkInitProvider.getAppContext();
                String pkName;
                try{
                    // The package name is read reflectively: a class and a no-argument getter,
                    // both named by decoded strings, with the getter invoked on the app context
                    // and its result cast to String.
                    Class<?> targetClass = Class.forName(decodeOppoString((byte) (dataTable[38]-1), (byte) dataTable[38], (byte) dataTable[38]));
                    Method getterMethod = targetClass.getMethod(decodeOppoString((byte) dataTable[4], (byte)(dataTable[4]&0x3), (byte)(dataTable[4]&0x3)));
                    pkName = (String) getterMethod.invoke(mContext);
                } catch (Throwable e){
                    // Unwraps an InvocationTargetException so the catch below logs the real cause;
                    // an Error instead reaches the outer catch and is rethrown unchecked.
                    throw e.getCause() != null ? e.getCause() : e;
                }
                // When the app declares no meta-data, metaData is null and the resulting
                // NullPointerException is caught below, giving "".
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
     * Looks up a no-argument method by name, creates wrapperObj on first use, and returns its
     * boolean result; any failure, including a null oppoClz or a null result that cannot be
     * unboxed, returns false.
     */
    private boolean checkSupportFeature(String methodName) {
        boolean ret = false;
        try {
            Method method = oppoClz.getDeclaredMethod(methodName);
            method.setAccessible(true);
            if (wrapperObj == null) {
                wrapperObj = oppoClz.newInstance();
            }
            ret = (boolean) method.invoke(wrapperObj);
        } catch (Exception e) {
            LogUtils.d("Not support oppo alive feature!");
        }
        return ret;
    }

    /**
     * Same lookup as getQuaririaAliveAuth, but for the "oplus.app.carlink.sdk.companyid" entry. The
     * result is also copied into each device bean.
     */
    private String getCompanyIdFromMetaInfo() {
    	// Errors are rethrown unchecked through sneakyThrow; ordinary exceptions are logged and
    	// yield "".
    	try{
            String str = "";
            try {
                PackageManager packageManager = SdkInitProvider.getAppContext().getPackageManager();
                Context mContext = SdkInitProvider.getAppContext();
                String pkName;
                try{
                    Class<?> targetClass = Class.forName(decodeOppoString((byte) (dataTable[38]-1), (byte) dataTable[38], (byte) dataTable[38]));
                    Method getterMethod = targetClass.getMethod(decodeOppoString((byte) dataTable[4], (byte)(dataTable[4]&0x3), (byte)(dataTable[4]&0x3)));
                    pkName = (String) getterMethod.invoke(mContext);
                } catch (Throwable e){
                    throw e.getCause() != null ? e.getCause() : e;
                }
	            Bundle metaData = packageManager.getApplicationInfo(pkName, PackageManager.GET_META_DATA).metaData;
	            Object value = metaData.get("oplus.app.carlink.sdk.companyid");
	            str = (value == null) ? "" : value.toString();
	        } catch (Exception e) {
	            LogUtils.e(TAG, e.toString());
	        }
	        return str;
        }catch(Throwable th){
        	throw sneakyThrow(th);
        }
    }

    private boolean hasConfigOppoAlive() {
        // True only when the carlink company id meta-data entry has text.
        return TextUtils.isNotEmpty(getCompanyIdFromMetaInfo());
    }

    private boolean hasConfigQuaririaAuth() {
        // Case-insensitive match: a value of "OPPO,VIVO" passes because lowercasing gives
        // "oppo,vivo"; the meta-data is read twice.
        return TextUtils.isNotEmpty(getQuaririaAliveAuth()) && getQuaririaAliveAuth().toLowerCase().contains("oppo");
    }

    /**
     * Fills the bean's public fields by name. Null is returned only when instantiation fails; if a
     * later field lookup fails, the partly filled bean is still returned.
     */
    private Object createDeviceBean(String MAC, String VIN) {
        Object deviceBean = null;
        try {
            deviceBean = clzBean.newInstance();
            clzBean.getField("macAddress").set(deviceBean, MAC);
            clzBean.getField("serviceUUID").set(deviceBean, SDKConfigManager.getBleServiceUUID());
            clzBean.getField("companyId").set(deviceBean, getCompanyIdFromMetaInfo());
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
        // Checks run from device to configuration to capability, so the first failure decides the
        // code: a non-OPPO phone gives 100002 before any meta-data is read.
        if (!checkSupportFeature("isOppoPhone")) {
            return Response.get(100002);
        }
        if (!hasConfigQuaririaAuth()) {
            return Response.get(100005);
        }
        if (!hasConfigOppoAlive()) {
            return Response.get(100001);
        }
        // Reached only with both meta-data entries present; 0 means the implementation reports
        // alive support.
        boolean isSupportAlive = checkSupportFeature("isSupportAlive");
        if (isSupportAlive) {
            return Response.get(0, "");
        }else{
        	return Response.get(100003);
        }
    }

    /**
     * 初始化OPPO SDK。
     */
    public void initOppoSdk() {
        try {
            // Same device and configuration gate as supportAlive but without isSupportAlive;
            // checkSupportFeature also creates wrapperObj here, which init is invoked on.
            if (checkSupportFeature("isOppoPhone") && hasConfigQuaririaAuth() && hasConfigOppoAlive()) {
                try {
                    // init is found by its single parameter type, named by a decoded string, and
                    // receives the app context.
                    oppoClz.getDeclaredMethod("init", Class.forName(decodeOppoString((byte) (dataTable[38]-1), (byte) dataTable[38], (byte) dataTable[38])))
                            .invoke(wrapperObj, SdkInitProvider.getAppContext());
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    LogUtils.d(TAG, e.toString());
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public Response hasIssuedCard(String VIN) {
        // When the gate fails, the returned code comes from a second supportAlive call that
        // repeats all checks.
        if (supportAlive().getCode() != 0) {
            return Response.get(supportAlive().getCode());
        }
        if (!checkSupportFeature("isInitComplete")) {
            return Response.get(100004);
        }
        if (!TextUtils.isNotEmpty(VIN)) {
            return Response.get(100006);
        }
        boolean isIssuedCard = false;
        try {
            Method isIssuedCardMethod = oppoClz.getDeclaredMethod("isIssuedCard", String.class, String.class);
            // Passes the meta-data company id with the VIN; a failed reflective call leaves
            // isIssuedCard false, so the result is code 1.
            isIssuedCard = (boolean) isIssuedCardMethod.invoke(wrapperObj, getCompanyIdFromMetaInfo(), VIN);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogUtils.d(TAG, e.toString());
        }
        return Response.get(isIssuedCard ? 0 : 1, isIssuedCard ? "已经开通" : "未开通");
    }

    /**
     * 钱包绑定设备的接口。
     *
     * @return Response
     * @see Response
     */
    public Response bindDevice(String VIN) {
        if (supportAlive().getCode() != 0) {
            return Response.get(supportAlive().getCode());
        }
        if (!checkSupportFeature("isInitComplete")) {
            return Response.get(100004);
        }
        if (!TextUtils.isNotEmpty(VIN)) {
            return Response.get(100006);
        }
        // The MAC is looked up by VIN from stored preferences; without a stored MAC the call stops
        // with 100007.
        String MAC = SPHelper.getIns(InitBusiness.getAppContext()).getMac(VIN);
        if (!TextUtils.isNotEmpty(MAC)) {
            return Response.get(100007);
        }
        boolean bindSuccess = false;
        try {
            // getMethod finds only public methods, unlike the getDeclaredMethod lookups elsewhere.
            Method bindMethod = oppoClz.getMethod("bindDevice", clzBean);
            Object deviceBean = createDeviceBean(MAC, VIN);
            if (deviceBean == null) {
                LogUtils.d(TAG, "create bean with error!");
                return Response.get(1, "create bean with error!");
            }
            if (wrapperObj == null) {
                wrapperObj = oppoClz.newInstance();
            }
            bindSuccess = (boolean) bindMethod.invoke(wrapperObj, deviceBean);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | InstantiationException e) {
            LogUtils.d(TAG, e.toString());
        }
        // Code 0 only when the implementation returned true; any caught exception leaves code 1.
        return Response.get(bindSuccess ? 0 : 1, bindSuccess ? "成功" : "失败");
    }

    /**
     * 钱包解绑设备的接口。
     *
     * @return Response
     * @see Response
     */
    public Response unBindDevice(String VIN) {
        if (supportAlive().getCode() != 0) {
            return Response.get(supportAlive().getCode());
        }
        if (!checkSupportFeature("isInitComplete")) {
            return Response.get(100004);
        }
        if (!TextUtils.isNotEmpty(VIN)) {
            return Response.get(100006);
        }
        String MAC = SPHelper.getIns(InitBusiness.getAppContext()).getMac(VIN);
        if (!TextUtils.isNotEmpty(MAC)) {
            return Response.get(100007);
        }
        boolean unbindSuccess = false;
        try {
            Method unbindMethod = oppoClz.getMethod("unbindDevice", clzBean);
            Object deviceBean = createDeviceBean(MAC, VIN);
            // wrapperObj is created before the bean check here, so a null bean still leaves the
            // instance in place.
            if (wrapperObj == null) {
                wrapperObj = oppoClz.newInstance();
            }
            if (deviceBean == null) {
                LogUtils.d(TAG, "create bean with error!");
                return Response.get(1, "create bean with error!");
            }
            unbindSuccess = (boolean) unbindMethod.invoke(wrapperObj, deviceBean);
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
        return Response.get(unbindSuccess ? 0 : 1, unbindSuccess ? "已注销" : "注销失败");
    }

    /**
     * 钱包跳转的接口。
     *
     * @return Response
     * @see Response
     */
    public Response forwardToWallet(String VIN) {
        if (supportAlive().getCode() != 0) {
            return Response.get(supportAlive().getCode());
        }
        if (!checkSupportFeature("isInitComplete")) {
            return Response.get(100004);
        }
        if (!TextUtils.isNotEmpty(VIN)) {
            return Response.get(100006);
        }
        try {
            // Any reflective failure is only logged; the method still answers 0 once the checks
            // have passed.
            oppoClz.getDeclaredMethod("forwardToWallet", String.class).invoke(wrapperObj, VIN);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogUtils.d(TAG, e.toString());
        }
        return Response.get(0);
    }

    /**
     * These declarations have no initializers, so they keep the values set by the static block
     * above; adding "= null" here would reset them after initDecodeTable runs.
     */
    public static byte[] dataTable;
    public static int decodeKey;

    public static void initDecodeTable() {
        byte[] dataTable = new byte[]{0x0e, 0x58, -0x65, 0x44, 0x15, -0x02, 0x16, 0x05, 0x02, 0x03, -0x2e, 0x3d, 0x14, 0x07, 0x0e, -0x07, 0x11, 0x0e, -0x3e, 0x1d, 0x34, 0x07, 0x0e, -0x07, 0x1b, 0x04, 0x06, 0x17, -0x1c, 0x19, 0x0a, 0x10, -0x02, 0x0e, 0x06, -0x0f, 0x1b, 0x14, 0x00};
        OppoWrapper.dataTable = dataTable;
        OppoWrapper.decodeKey = 190;
    }

    /**
     * 从数据表解码字符串。
     */
    public static String decodeOppoString(short offset, short lengthKey, short startKey) {
        // Reading starts at offset + 5 because index is incremented before each table read.
        int index = offset + 4;
        // First output byte; for example startKey 0 gives 97 and startKey 1 gives 103.
        int value = startKey * 6 + 97;
        byte[] table = OppoWrapper.dataTable;
        // Output length shrinks by 9 per lengthKey step: 0 gives 23 bytes, 1 gives 14, 2 gives 5.
        int length = 23 - lengthKey * 9;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = value + last - 8;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            index++;
            int next = pos + 1;
            if (pos == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // of its unsigned value.
                return new String(result, 0);
            }
            // Each following byte is the previous value plus the next table entry minus 8; for
            // example 97 followed by an entry of 10 gives 99.
            value = value + table[index] - 8;
            pos = next;
        }
    }

    /**
     * 不声明地重新抛出异常。
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the checked Throwable escapes without a throws
        // clause; returning RuntimeException lets callers write "throw sneakyThrow(th)" to end a
        // branch.
        throw (T) thrown;
    }
}

/*
 * Bridges the SDK to an optional Xiaomi keep-alive component that is reached only through
 * reflection, so the SDK still loads when those classes are absent. getInstance builds one
 * wrapper, whose constructor looks up the component class and its device-bean class. initXiaomiSdk
 * creates the component instance and calls its init with the app context. registerConfig and
 * unregisterConfig first check the device brand and a "xiaomi" value in the host manifest's
 * meta-data through supportAlive, then pass a filled bean to the component. hasIssuedRegister
 * forwards a MAC without that check, and results come back as Response codes.
 */
package com.quariria.key.alive.third.xiaomi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.quariria.key.alive.third.Response;
import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class XiaomiWrapper
{
    /**
     * Component instance, created lazily by checkSupportFeature, registerConfig or
     * unregisterConfig; hasIssuedRegister uses it as it stands and never creates it.
     */
    public Object wrapperObj;

    /**
     * Set at most once by getInstance while holding lockObj.
     */
    public static XiaomiWrapper wrapper;

    /**
     * Set by the constructor; if the lookup fails it stays as it was (null on first use), and
     * later reflective calls on it throw and are caught and logged.
     */
    public static Class<?> xiaomiClz;

    public static Class<?> clzBean;

    public static byte[] encodedData;

    public static int decodeSeed;

    public static final String TAG;

    public static final Object lockObj;

    /**
     * initEncodedData must run before anything calls decodeString; it also overwrites decodeSeed
     * with its own value.
     */
    static
    {
        decodeSeed = 0;
        initEncodedData();
        TAG = XiaomiWrapper.class.getSimpleName();
        lockObj = new Object();
    }

    public XiaomiWrapper()
    {
        try
        {
            // If this lookup succeeds but the next one fails, xiaomiClz is set while clzBean is
            // left unset.
            xiaomiClz = Class.forName("com.quariria.vck.third.xiaomi.XiaoMiAliveWrapper");
            clzBean = Class.forName("com.quariria.vck.third.DeviceBean");
        }
        catch (ClassNotFoundException e)
        {
            LogUtils.e(TAG, "Not support xiaomi alive!" + e.toString());
        }
    }

    /**
     * The result depends only on the brand equalling "xiaomi" exactly after lowercasing, while
     * supportAlive only needs the brand to contain it. A brand such as "xiaomi-x" therefore passes
     * supportAlive but not this check. As a side effect it creates wrapperObj; a failure there is
     * logged and does not change the result.
     */
    private boolean checkSupportFeature(String methodName)
    {
        boolean res = false;
        try
        {
            if(Build.BRAND.toLowerCase().equals("xiaomi"))
            {
                res = true;
            }

            if (wrapperObj == null)
            {
                wrapperObj = xiaomiClz.newInstance();
            }
        }
        catch (Exception e)
        {
            LogUtils.d("Not support xiaomi alive feature!");
        }
        Log.d("xiaomi","xiaomi support is"+res);
        return res;
    }

    /**
     * res is assigned before the fields are set, so if a later field set fails the bean comes back
     * only partly filled rather than null.
     */
    private Object createDeviceBean(String mac, String vin)
    {
        Object res = null;
        try
        {
            res = clzBean.newInstance();
            clzBean.getField("macAddress").set(res, mac);
            clzBean.getField("serviceUUID").set(res, SDKConfigManager.getBleServiceUUID());
            clzBean.getField("vin").set(res, vin);
        }
        catch (Exception e)
        {
            LogUtils.d(e.toString());
        }

        return res;
    }

    /**
     * Reads the "com.quariria.alive.third.company" meta-data entry from the host app's manifest.
     * Returns "" when the entry is absent or the lookup fails.
     */
    private String getQuaririaAliveAuth()
    {
        try
        {
            String res = "";
            try
            {
                PackageManager pm = SdkInitProvider.getAppContext().getPackageManager();
                Context context = SdkInitProvider.getAppContext();
                String packageName;
                try
                {
                    // Class and method names are resolved from encodedData
                    byte firstSeed = encodedData[38];
                    // A class named by one decoded string is loaded, and a no-argument method
                    // named by a second is invoked on the app context; its String result is the
                    // package looked up below.
                    Class<?> targetClass = Class.forName(decodeString(firstSeed, firstSeed, firstSeed));
                    byte secondSeed = (byte) (decodeSeed & 3);
                    packageName =
                            ((String) targetClass.getMethod(
                                    decodeString(secondSeed, secondSeed, secondSeed),
                                    ((Class[]) null)).invoke(
                                            context,
                                            ((Object[]) null)));
                }
                catch(Throwable thrown)
                {
                    // Unwraps an InvocationTargetException so the underlying failure is thrown. A
                    // checked exception then reaches the inner catch and yields "", while an Error
                    // reaches the outer catch and is rethrown.
                    Throwable cause = thrown.getCause();
                    if(cause != null)
                    {
                        throw cause;
                    }
                    throw thrown;
                }

                // 128 is PackageManager.GET_META_DATA; without it appInfo.metaData would be null.
                ApplicationInfo appInfo =
                    pm.getApplicationInfo(packageName, 128);

                // A manifest with no meta-data leaves this null, so get throws, the exception is
                // logged, and "" is returned.
                Bundle metaData = appInfo.metaData;
                Object co = metaData.get("com.quariria.alive.third.company");
                if (co != null)
                {
                    res = co.toString();
                }
            }
            catch (Exception e)
            {
                LogUtils.e(TAG, e.toString());
            }

            return res;
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Double-checked creation, so the constructor's class lookups run once, under lockObj.
     */
    public static XiaomiWrapper getInstance()
    {
        if (wrapper == null)
        {
            synchronized (lockObj)
            {
                if (wrapper == null)
                {
                    wrapper = new XiaomiWrapper();
                }
            }
        }

        return wrapper;
    }

    /**
     * Reads the meta-data twice and matches case-insensitively, so a value like "Xiaomi,Other"
     * counts as configured while "" or a missing entry does not.
     */
    private boolean hasConfigQuaririaAuth()
    {
        if (!TextUtils.isNotEmpty(getQuaririaAliveAuth()))
        {
            return false;
        }

        return getQuaririaAliveAuth().toLowerCase().contains("xiaomi".toLowerCase());
    }

    /**
     * Code 0 with "已注册" only when the component returns true; a false result or any reflection
     * failure gives code 1.
     */
    public Response hasIssuedRegister(final String macAddress)
    {
        boolean res = false;
        try
        {
            Method method = xiaomiClz.getMethod("hasIssuedRegister", String.class);
            res = (boolean) method.invoke(wrapperObj, macAddress);
        }
        catch (Exception e)
        {
            LogUtils.d(TAG, e.toString());
        }

        return Response.get(res ? 0 : 1, res ? "已注册" : "未注册");
    }

    public void initXiaomiSdk()
    {
        try
        {
            // checkSupportFeature must run first because it creates wrapperObj before the invoke
            // below; the && skips the manifest read on other brands.
            if (checkSupportFeature("isXiaomiPhone") && hasConfigQuaririaAuth())
            {
                try
                {
                    byte seed = encodedData[38];
                    // The init parameter type is the same decoded class used in
                    // getQuaririaAliveAuth, and getDeclaredMethod searches only methods declared
                    // on the component class itself.
                    Method method = xiaomiClz
                            .getDeclaredMethod("init", Class.forName(decodeString(seed, seed, seed)));
                    method.invoke(wrapperObj, SdkInitProvider.getAppContext());
                }
                catch (Exception e)
                {
                    LogUtils.d(TAG, e.toString());
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * A failed supportAlive is evaluated twice, so the manifest is read again to get the code.
     * After that come 100006 for an empty vin and 100007 when no MAC is stored for that vin. A
     * null bean gives 1, and any reflection failure also gives 1 with "失败".
     */
    public Response registerConfig(String vin)
    {
        if (supportAlive().getCode() != 0)
        {
            return Response.get(supportAlive().getCode());
        }

        if (!TextUtils.isNotEmpty(vin))
        {
            return Response.get(100006);
        }

        String mac = SPHelper.getIns(InitBusiness.getAppContext()).getMac(vin);
        if (!TextUtils.isNotEmpty(mac))
        {
            return Response.get(100007);
        }

        boolean res = false;
        try
        {
            Object deviceBean = createDeviceBean(mac, vin);
            Method registerMethod = xiaomiClz.getMethod("registerConfig", clzBean);
            if (deviceBean == null)
            {
                LogUtils.d(TAG, "create bean with error!");
                return Response.get(1, "create bean with error!");
            }

            if (wrapperObj == null)
            {
                wrapperObj = xiaomiClz.newInstance();
            }
            res = (boolean) registerMethod.invoke(wrapperObj, deviceBean);
        }
        catch (Exception e)
        {
            LogUtils.d(TAG, e.toString());
        }

        return Response.get(res ? 0 : 1, res ? "成功" : "失败");
    }

    /**
     * Checks run in order: a brand not containing "xiaomi" gives 100002, for example "Redmi"; a
     * brand such as "Xiaomi" passes after lowercasing, and then missing configuration gives
     * 100005.
     */
    public Response supportAlive()
    {
        if (!Build.BRAND.toLowerCase().contains("xiaomi"))
        {
            return Response.get(100002);
        }

        if (!hasConfigQuaririaAuth())
        {
            return Response.get(100005);
        }

        return Response.get(0, "");

    }

    /**
     * Same checks and codes as registerConfig, but it calls "unRegisterConfig" and creates
     * wrapperObj before checking whether the bean is null.
     */
    public Response unregisterConfig(String vin)
    {
        if (supportAlive().getCode() != 0)
        {
            return Response.get(supportAlive().getCode());
        }

        if (!TextUtils.isNotEmpty(vin))
        {
            return Response.get(100006);
        }

        String mac = SPHelper.getIns(InitBusiness.getAppContext()).getMac(vin);
        if (!TextUtils.isNotEmpty(mac))
        {
            return Response.get(100007);
        }

        boolean res = false;
        try
        {
            Method method = xiaomiClz.getMethod("unRegisterConfig", clzBean);
            Object obj = createDeviceBean(mac, vin);

            if (wrapperObj == null)
            {
                wrapperObj = xiaomiClz.newInstance();
            }

            if (obj == null)
            {
                LogUtils.d(TAG, "create bean with error!");
                return Response.get(1, "create bean with error!");
            }
            res = (boolean) method.invoke(wrapperObj, obj);
        }
        catch (Exception e)
        {
            LogUtils.d(TAG, e.toString());
        }

        return Response.get(res ? 0 : 1, res ? "已注销" : "注销失败");
    }

    // Rebuilds a string from the deltas stored in encodedData
    public static String decodeString(short start, int lengthIndex, int offsetIndex) {
        // Output length is 23 - lengthIndex * 9 and reading starts at offsetIndex * 22 + 4; an
        // argument of 1 gives length 14 and offset 26. Each output byte is the running value,
        // which then drops by the next table byte plus 8, so length - 1 table bytes are read from
        // the offset. With 39 table bytes, arguments 0 and 1 read indices 4..25 and 26..38.
        int length = 23 - lengthIndex * 9;
        byte[] data = encodedData;
        int offset = offsetIndex * 22 + 4;
        int value = start * 6 + 97;
        byte[] out = new byte[length];
        int pos = offset;
        int index;
        if (data == null) {
            pos++;
            value = value - offset - 8;
            index = 0;
        } else {
            index = 0;
        }

        while(true) {
            int next = index + 1;
            out[index] = (byte) value;
            if(next == length) {
                // This String(byte[], int) constructor widens each byte to a char whose high byte
                // is the given 0.
                return new String(out, 0);
            }

            byte delta = data[pos];
            pos++;
            value = value - delta - 8;
            index = next;
        }
    }

    public static void initEncodedData() {
        encodedData = new byte[]{(byte)49, (byte)108, (byte)74, (byte)33, (byte)-21, (byte)2, (byte)-22, (byte)-5, (byte)-2, (byte)-3, (byte)46, (byte)-61, (byte)-20, (byte)-7, (byte)-14, (byte)7, (byte)-17, (byte)-14, (byte)62, (byte)-29, (byte)-52, (byte)-7, (byte)-14, (byte)7, (byte)-27, (byte)-4, (byte)-6, (byte)-23, (byte)28, (byte)-25, (byte)-10, (byte)-16, (byte)2, (byte)-14, (byte)-6, (byte)15, (byte)-27, (byte)-20, (byte)0};
        decodeSeed = 197;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write "throw rethrow(t)", so the compiler treats
        // that branch as ending there.
        throw (T) thrown;
    }
}

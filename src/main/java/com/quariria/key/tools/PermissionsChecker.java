/*
 * Answers whether the app holds runtime permissions, checked with
 * ContextCompat.checkSelfPermission against the application context kept at construction. The
 * varargs checks scan in the given order and stop at the first denied permission, either as a
 * boolean or by returning its name.
 */
package com.quariria.key.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quariria.key.components.implementation.log.LogUtils;

import androidx.core.content.ContextCompat;

/**
 * 权限监测
 */
public class PermissionsChecker {
    public final Context mContext;
    public final static String TAG = "PermissionsChecker";

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    public boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    public boolean lacksPermissions(String... permissions) {//判断全部的权限，只要有失败的返回
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    public String lacksPermissionsStr(String... permissions) {//返回第一个失败的权限
        for (String permission : permissions) {
            LogUtils.d(TAG, permission);
            if (lacksPermission(permission)) {
                return permission;
            }
        }
        // "permission_suc" is the sentinel for no denied permission, which also covers an empty
        // argument list, just as lacksPermissions returns false then.
        return "permission_suc";
    }
}

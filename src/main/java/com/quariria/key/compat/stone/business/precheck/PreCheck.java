/*
 * Builder-style precondition checker: each require method and withVin turns on one check and
 * returns this instance for chaining. check then runs the enabled checks in a fixed order and
 * returns the first failing QuaririaException, or null when all pass. A null context returns 1010
 * before any flagged check runs.
 */
package com.quariria.key.compat.stone.business.precheck;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.compat.stone.permission.PermissionConstants;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.BleTool;
import com.quariria.key.tools.NetTool;
import com.quariria.key.tools.PermissionsChecker;
import com.quariria.key.tools.StringUtils;

public final class PreCheck {

    /**
     * All flags default to false, so a fresh PreCheck tests only that the context is non-null.
     */
    public boolean checkNetwork;

    public boolean checkBle;

    public boolean checkVin;
    public String vin;

    public boolean checkAccount;

    public boolean checkPermission;

    public boolean checkBleEnabled;


    public final PreCheck requireNetwork() {
        this.checkNetwork = true;
        return this;
    }

    public final PreCheck requireBle() {
        this.checkBle = true;
        return this;
    }


    public final PreCheck requireAccount() {
        this.checkAccount = true;
        return this;
    }

    public final PreCheck requirePermission() {
        this.checkPermission = true;
        return this;
    }

    public final PreCheck requireBleEnabled() {
        this.checkBleEnabled = true;
        return this;
    }

    public final PreCheck withVin(String vin) {
        this.vin = vin;
        this.checkVin = true;
        return this;
    }



    /**
     * The order is VIN, account, BLE support, BLE enabled, network, then permissions. With
     * requireAccount and requireNetwork set, an unauthorized account returns 1010 even when the
     * network is also down, so 4000 is not seen. Code 1010 also covers a null context.
     */
    public final QuaririaException check(Context context) {
        if (context == null) {
            return new QuaririaException(1010);
        }
        if (checkVin){
            if (StringUtils.isEmpty(vin)) {
                return new QuaririaException(3000, "Vin不能为空");
                }
        }

        if (checkAccount) {
            if (!InitBusiness.isAuthorized()) {
                return new QuaririaException(1010);
            }
        }

        // Three checks in sequence: SDK level (6001), low-energy hardware (6000), then a default
        // adapter being present (6002); whether Bluetooth is switched on is left to
        // requireBleEnabled.
        if (checkBle) {
            if (!BleTool.isBleSDKSupport()) {
                LogUtils.d(this, "SDK版本不支持");
                return new QuaririaException(6001);
            }
            if (!BleTool.isBleSupport(context)) {
                LogUtils.d(this, "不支持低功耗蓝牙");
                return new QuaririaException(6000, "不支持低功耗蓝牙");
            }
            if (BluetoothAdapter.getDefaultAdapter() == null) {
                LogUtils.d(this, "无蓝牙驱动");
                return new QuaririaException(6002);
            }
        }

        if (checkBleEnabled) {
            if (BleTool.isBleNotEnable(context)) {
                LogUtils.d(this, "蓝牙未打开");
                return new QuaririaException(4001);
            }
        }

        if (checkNetwork) {
            if (!NetTool.isNetOK(context)) {
                return new QuaririaException(4000);
            }
        }


        if (checkPermission) {
            PermissionsChecker permissionsChecker = new PermissionsChecker(context);
            String result = permissionsChecker.lacksPermissionsStr(PermissionConstants.locationPermissions);
            // Only the exact result string permission_suc counts as granted; any other value
            // yields 1011.
            if (!"permission_suc".equals(result)) {
                LogUtils.d(InitBusiness.class, "权限不足");
                return new QuaririaException(1011);
            }
        }


        return null;
    }



}

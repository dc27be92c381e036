/*
 * Keeps calibration data, BLE version, last written data, brand and calibration type for one
 * vehicle in a shared instance, persisted through SPHelper under keys ending in that vehicle's
 * vin. Every setter also sets vin, so the next onSave writes to that vehicle's keys. init reloads
 * only when SPHelper's current vin differs from the cached one. needUploadCalibrateData compares
 * calibrateData with lastWriteData to decide whether data still has to be sent, while the notified
 * flag is written straight to storage per vin.
 */
package com.quariria.key.cache;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.tools.SPHelper;

public class BleCalibrateCache extends BaseCache {
    public static BleCalibrateCache instance = new BleCalibrateCache();

    public static BleCalibrateCache getInstance() {
        return instance;
    }

    /**
     * Suffix for every storage key; replaced by each setter and by reload.
     */
    public String vin;
    public String calibrateData;
    public String bleVersion;
    public String lastWriteData;
    /**
     * Default 1 matches the default reload uses when no brand is stored.
     */
    public int bleCalibrateBrand = 1;
    public int calibrateType = 0;

    public String getBleVersion() {
        return bleVersion;
    }

    public String getCalibrateData() {
        return calibrateData;
    }

    public int getCalibrateDataSize() {
        // With GATT version 1 the size depends on brand: 0 gives 10, 4 gives 16, 2 gives 31, any
        // other value, including the default 1, gives 15; any other GATT version gives 10.
        if (SDKConfigManager.getGattVersion() == 1) {
            switch (bleCalibrateBrand) {
                case 0: return 10;
                case 4: return 16;
                case 2: return 31;
                default: return 15;
            }
        } else {
            return 10;
        }
    }

    public int getCalibrateType() {
        return calibrateType;
    }

    public boolean hasNotifyCalibrate(Context context, String vin) {
        // A stored "1" means the vehicle was already notified; a missing entry defaults to "0",
        // giving false.
        return Integer.parseInt(SPHelper.getIns(context).getValue("BleHasNotifyCalibrate_" + vin, "0")) == 1;
    }

    public boolean needUploadCalibrateData() {
        if (SDKConfigManager.getBleLocationType() == 2) {
            // With location type 2, upload only when there is data and it differs from what was
            // last written.
            return !TextUtils.isEmpty(calibrateData) && !calibrateData.equals(lastWriteData);
        } else {
            // Otherwise also upload whenever nothing has been written yet, since && binds tighter
            // than ||: with lastWriteData and calibrateData both null this returns true, whereas
            // type 2 returns false.
            return TextUtils.isEmpty(lastWriteData) || !TextUtils.isEmpty(calibrateData) &&
                    !calibrateData.equals(lastWriteData);
        }
    }

    public void onDelete(Context context) {
        // Clears the stored values for the current vin by writing empty strings; the in-memory
        // fields keep their values.
        SPHelper.getIns(context).setValue("BleCalibrate_" + vin, "");
        SPHelper.getIns(context).setValue("BleVersion_" + vin, "");
        SPHelper.getIns(context).setValue("BleLastWrite_" + vin, "");
        SPHelper.getIns(context).setValue("BleCalibrateType_" + vin, "");
        SPHelper.getIns(context).setValue("BleCalibrateBrand_" + vin, "");
        SPHelper.getIns(context).setValue("BleHasNotifyCalibrate_" + vin, "");
    }

    @Override
    public void onSave(Context context) {
        SPHelper.getIns(context).setValue("BleCalibrate_" + vin, calibrateData);
        SPHelper.getIns(context).setValue("BleVersion_" + vin, bleVersion);
        SPHelper.getIns(context).setValue("BleLastWrite_" + vin, lastWriteData);
        // calibrateType is passed as an int and brand as a string; the notified flag is not
        // written here.
        SPHelper.getIns(context).setValue("BleCalibrateType_" + vin, calibrateType);
        SPHelper.getIns(context).setValue("BleCalibrateBrand_" + vin, bleCalibrateBrand + "");
    }

    public BleCalibrateCache setBleVersion(String vin, String bleVersion) {
        this.vin = vin;
        this.bleVersion = bleVersion;
        return this;
    }

    public BleCalibrateCache setCalibrateBrand(String vin, int brand) {
        this.vin = vin;
        bleCalibrateBrand = brand;
        return this;
    }

    public BleCalibrateCache setCalibrateData(String vin, String data) {
        this.calibrateData = data;
        this.vin = vin;
        return this;
    }

    public BleCalibrateCache setCalibrateDataType(String vin, int calibrateType) {
        this.vin = vin;
        this.calibrateType = calibrateType;
        return this;
    }

    public void setHasNotifyCalibrate(Context context, String vin) {
        this.vin = vin;
        // Written to storage immediately rather than waiting for onSave.
        SPHelper.getIns(context).setValue("BleHasNotifyCalibrate_" + this.vin, "1");
    }

    public BleCalibrateCache setLastWriteData(String vin, String lastWriteData) {
        this.vin = vin;
        this.lastWriteData = lastWriteData;
        return this;
    }

    @Override
    public BleCalibrateCache init(Context context) {
        // On the first call vin is null, so equals is false and reload runs.
        if (SPHelper.getIns(context).getVinNO().equals(this.vin)) {
            return this;
        } else {
            return reload(context);
        }
    }

    @Override
    public BleCalibrateCache reload(Context context) {
        // vin is read first because every key below is built from it.
        vin = SPHelper.getIns(context).getVinNO();
        calibrateData = SPHelper.getIns(context).getValue("BleCalibrate_" + vin);
        bleVersion = SPHelper.getIns(context).getValue("BleVersion_" + vin);
        lastWriteData = SPHelper.getIns(context).getValue("BleLastWrite_" + vin);
        // Defaults "1" for brand and "0" for type apply when nothing is stored for this vin.
        bleCalibrateBrand = Integer.parseInt(SPHelper.getIns(context).getValue("BleCalibrateBrand_" + vin, "1"));
        calibrateType = Integer.parseInt(SPHelper.getIns(context).getValue("BleCalibrateType_" + vin, "0"));
        return this;
    }

    public BleCalibrateCache setCalibrateData(String vin, int calibrateType, String data) {
        this.calibrateData = data;
        this.vin = vin;
        this.calibrateType = calibrateType;
        return this;
    }
}

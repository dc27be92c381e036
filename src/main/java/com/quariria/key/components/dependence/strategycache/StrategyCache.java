/*
 * Holds one process-wide set of collection and logging strategy values in public fields, starting
 * from StrategyDefaults. init, reload and restore all fill the fields from SPHelper preferences
 * through loadFromPreferences. applyStrategy overwrites the fields from a StrategyBean that passes
 * isValid. onSave writes them back under the same ConfigKeys keys. exportStrategy hands a
 * StrategyBean copy of the current values to a callback. Switches, step and level are stored as
 * strings and parsed back to int on load.
 */
package com.quariria.key.components.dependence.strategycache;

import android.content.Context;

import com.quariria.key.cache.BaseCache;
import com.quariria.key.components.dependence.config.ConfigKeys;
import com.quariria.key.components.dependence.config.StrategyDefaults;
import com.quariria.key.components.implementation.http.response.bean.StrategyBean;
import com.quariria.key.tools.SPHelper;

/**
 * description: 策略缓存类
 */
public final class StrategyCache extends BaseCache {
    public String baseCollectUrl = "";
    public String vehicleStatusCollectUrl = "";
    public String uploadStrategyUrl = "";
    public int baseCollectSwitch = StrategyDefaults.defaultBaseCollectSwitch;
    public int vehicleStatusCollectSwitch = StrategyDefaults.defaultBaseCollectSwitch;
    /**
     * These initial values apply until a load or applyStrategy runs; loading with nothing stored
     * gives the same step, 10.
     */
    public int vehicleStatusCollectStep = StrategyDefaults.defaultVehicleStatusCollectStep;
    public int vehicleLogSwitch = StrategyDefaults.defaultVehicleLogSwitch;
    public int vehicleLogLevel = StrategyDefaults.defaultVehicleLogLevel;


    /**
     * Builds a fresh bean from the current field values on each call and invokes the callback
     * synchronously on the caller's thread; a null callback throws NullPointerException after the
     * bean is built.
     */
    public final void exportStrategy(StrategyCallback strategyCallback) {
        StrategyBean strategyBean = new StrategyBean();
        strategyBean.setBaseCollectUrl(baseCollectUrl);
        strategyBean.setVehicleStatusCollectUrl(vehicleStatusCollectUrl);
        strategyBean.setUploadStrategyUrl(uploadStrategyUrl);
        strategyBean.setBaseCollectSwitch(baseCollectSwitch);
        strategyBean.setVehicleStatusCollectSwitch(vehicleStatusCollectSwitch);
        strategyBean.setVehicleStatusCollectStep(vehicleStatusCollectStep);
        strategyBean.setVehicleLogSwitch(vehicleLogSwitch);
        strategyBean.setVehicleLogLevel(vehicleLogLevel);
        strategyCallback.onStrategy(strategyBean);
    }

    public interface StrategyCallback {
        void onStrategy(StrategyBean strategyBean);
    }

    /**
     * The holder's instance is created when the holder class is first initialized, which happens
     * on the first getInstance call or access to the field.
     */
    public static final class InstanceHolder {
        public static StrategyCache instance = new StrategyCache();

        public static StrategyCache getInstance() {
            return instance;
        }
    }

    public static StrategyCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Reads every field from preferences, falling back to an empty string for the three URLs and
     * the stringified defaults for the ints; it returns this so init, reload and restore can
     * return the same object.
     */
    private StrategyCache loadFromPreferences(Context context) {
        baseCollectUrl = SPHelper.getIns(context).getValue(ConfigKeys.baseCollectUrlKey, "");
        vehicleStatusCollectUrl = SPHelper.getIns(context).getValue(ConfigKeys.vehicleStatusCollectUrlKey, "");
        uploadStrategyUrl = SPHelper.getIns(context).getValue(ConfigKeys.configurationUrlKey, "");
        // With nothing stored, the fallback "1" parses to 1; stored non-numeric text makes
        // Integer.parseInt throw NumberFormatException, which is not caught here, leaving the
        // fields before it already updated.
        baseCollectSwitch = Integer.parseInt(SPHelper.getIns(context).getValue(ConfigKeys.baseCollectSwitchKey, String.valueOf(StrategyDefaults.defaultBaseCollectEnabled)));
        vehicleStatusCollectSwitch = Integer.parseInt(SPHelper.getIns(context).getValue(ConfigKeys.vehicleStatusCollectSwitchKey, String.valueOf(StrategyDefaults.defaultVehicleStatusCollectSwitch)));
        vehicleStatusCollectStep = Integer.parseInt(SPHelper.getIns(context).getValue(ConfigKeys.vehicleStatusCollectStepKey, String.valueOf(StrategyDefaults.defaultVehicleStatusCollectStep)));
        vehicleLogSwitch = Integer.parseInt(SPHelper.getIns(context).getValue(ConfigKeys.vehicleLogSwitchKey, String.valueOf(StrategyDefaults.defaultVehicleLogSwitch)));
        vehicleLogLevel = Integer.parseInt(SPHelper.getIns(context).getValue(ConfigKeys.vehicleLogLevelKey, String.valueOf(StrategyDefaults.defaultVehicleLogLevel)));
        return this;
    }

    public final StrategyCache applyStrategy(StrategyBean strategyBean) {
        // An invalid bean leaves every field unchanged; a valid one replaces all eight, and
        // nothing is persisted until onSave runs.
        if (!strategyBean.isValid()) {
            return this;
        }
        baseCollectUrl = strategyBean.getBaseCollectUrl();
        vehicleStatusCollectUrl = strategyBean.getVehicleStatusCollectUrl();
        uploadStrategyUrl = strategyBean.getUploadStrategyUrl();
        baseCollectSwitch = strategyBean.getBaseCollectSwitch();
        vehicleStatusCollectSwitch = strategyBean.getVehicleStatusCollectSwitch();
        vehicleStatusCollectStep = strategyBean.getVehicleStatusCollectStep();
        vehicleLogSwitch = strategyBean.getVehicleLogSwitch();
        vehicleLogLevel = strategyBean.getVehicleLogLevel();
        return this;
    }


    @Override
    public final BaseCache init(Context context) {
        return loadFromPreferences(context);
    }

    @Override
    public final void onSave(Context context) {
        // Writes each field under the key that loadFromPreferences reads, with ints as decimal
        // strings, so a later reload returns the same values.
        SPHelper.getIns(context).setValue(ConfigKeys.baseCollectUrlKey, baseCollectUrl);
        SPHelper.getIns(context).setValue(ConfigKeys.vehicleStatusCollectUrlKey, vehicleStatusCollectUrl);
        SPHelper.getIns(context).setValue(ConfigKeys.configurationUrlKey, uploadStrategyUrl);
        SPHelper.getIns(context).setValue(ConfigKeys.baseCollectSwitchKey, String.valueOf(baseCollectSwitch));
        SPHelper.getIns(context).setValue(ConfigKeys.vehicleStatusCollectSwitchKey, String.valueOf(vehicleStatusCollectSwitch));
        SPHelper.getIns(context).setValue(ConfigKeys.vehicleStatusCollectStepKey, String.valueOf(vehicleStatusCollectStep));
        SPHelper.getIns(context).setValue(ConfigKeys.vehicleLogSwitchKey, String.valueOf(vehicleLogSwitch));
        SPHelper.getIns(context).setValue(ConfigKeys.vehicleLogLevelKey, String.valueOf(vehicleLogLevel));
    }


    @Override
    public final BaseCache reload(Context context) {
        return loadFromPreferences(context);
    }

    public final StrategyCache restore(Context context) {
        return loadFromPreferences(context);
    }

}

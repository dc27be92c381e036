/*
 * Reads the cached configuration response to pick the command list and vehicle-info regulation for
 * a vehicle model, then pushes them into QuaririaCommandPool and VehicleInfoRegulation.
 * loadConfigJson must run first to fill ConfigJsonCache; until then every lookup sees an empty
 * response, giving an empty command list and a null regulation. Lookups match the model string
 * exactly, and an empty model takes the first configured vehicle.
 */
package com.quariria.key.config;

import android.text.TextUtils;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.tool.JsonTool;
import com.quariria.key.config.vehiclecommand.QuaririaCommandPool;
import com.quariria.key.config.vehiclecommand.bean.CommandBean;
import com.quariria.key.config.vehiclecommand.bean.JsonConfigResponse;
import com.quariria.key.config.vehiclecommand.bean.VehicleItemBean;
import com.quariria.key.config.vehicleinfo.VehicleInfoRegulation;
import com.quariria.key.config.vehicleinfo.convert.Regulation;

import java.util.ArrayList;

public class ConfigJsonManager {

    /**
     * True when no config id is loaded or when it equals appId. appId must be non-null whenever a
     * config id is set, since equals is called on it.
     */
    public static boolean checkConfigAppId(String appId) {
        return TextUtils.isEmpty(getConfigId()) || appId.equals(getConfigId());
    }

    /**
     * 读取 config json 内的 config id
     *
     * @return String
     */
    public static String getConfigId() {
        return ConfigJsonCache.get().getJsonConfig().getAppId();
    }

    /**
     * 读取车控指令
     *
     * @param carModel String 车型
     * @return ArrayList<CommandBean>
     */
    public static ArrayList<CommandBean> getCommandList(String carModel) {
        // Any exception during the lookup is logged as a new Throwable carrying only a fixed
        // message, without the original cause, and an empty list is returned.
        try {
            ArrayList<VehicleItemBean> list = ConfigJsonCache.get()
                    .getJsonConfig().getData();
            if (list.isEmpty()) {
                return new ArrayList<>();
            }
            // An empty or null model selects the first entry; a model with no matching entry falls
            // through to the empty list below.
            if (TextUtils.isEmpty(carModel)) {
                VehicleItemBean itemBean = list.get(0);
                return itemBean.getCommandList();
            } else {
                for (VehicleItemBean vehicleItemBean : list) {
                    if (carModel.equals(vehicleItemBean.getModel())) {
                        return vehicleItemBean.getCommandList();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(ConfigJsonManager.class,
                    new Throwable("车控指令解析错误"));
        }
        return new ArrayList<>();
    }

    /**
     * 读取车控信息
     *
     * @param carModel String 车型
     * @return Regulation
     */
    public static Regulation getRegulation(String carModel) {
        try {
            ArrayList<VehicleItemBean> list = ConfigJsonCache.get()
                    .getJsonConfig().getData();
            // Unlike getCommandList, an empty list or an unmatched model yields null here.
            if (list.isEmpty()) {
                return null;
            }
            if (TextUtils.isEmpty(carModel)) {
                VehicleItemBean itemBean = list.get(0);
                return itemBean.getVehicleInfo();
            } else {
                for (VehicleItemBean vehicleItemBean : list) {
                    if (carModel.equals(vehicleItemBean.getModel())) {
                        return vehicleItemBean.getVehicleInfo();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(ConfigJsonManager.class,
                    new Throwable("config id读取错误"));
        }
        return null;
    }

    /**
     * Both steps read the same cached response, so this must be called after loadConfigJson for
     * the model's settings to take effect.
     */
    public static void updateConfig(String currentVehicleModel) {
        // 更新车控指令
        initVehicleCommand(currentVehicleModel);
        // 更新车辆信息
        initVehicleInfoRegulation(currentVehicleModel);
    }

    /**
     * 初始化车控指令
     *
     * @param currentVehicleModel String
     */
    public static void initVehicleCommand(String currentVehicleModel) {
        ArrayList<CommandBean> commandList = getCommandList(currentVehicleModel);
        // The matched entry's own list may be null, so this guard makes sure the pool always
        // receives a list, possibly empty.
        if (commandList == null) {
            commandList = new ArrayList<>();
        }
        QuaririaCommandPool.getInstance().initCommand(commandList);
    }

    /**
     * 初始化车辆信息
     *
     * @param currentVehicleModel String
     */
    public static void initVehicleInfoRegulation(String currentVehicleModel) {
        Regulation regulation = getRegulation(currentVehicleModel);
        // Null is passed through unchanged when no regulation matches.
        VehicleInfoRegulation.get().setRegulation(regulation);
    }


    public static boolean loadConfigJson(String json) {
        JsonConfigResponse jsonConfigResponse = JsonTool.deserialize(json,
                JsonConfigResponse.class);
        // The result is stored even when it is null, so a failed parse replaces any earlier config
        // and later reads fall back to an empty response.
        ConfigJsonCache.get().setJsonConfig(jsonConfigResponse);
        return jsonConfigResponse != null;
    }
}

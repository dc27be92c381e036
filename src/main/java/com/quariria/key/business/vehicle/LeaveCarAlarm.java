/*
 * Turns a vehicle's cached body status into leave-car warning items and reports them.
 * sendLeaveCarWarnings stops early when the profile setting is off or BleTool reports Bluetooth
 * not enabled. It then parses the status bytes from VehicleStatusCache, using the configured
 * regulation or, failing that, getWarnItems, which calls a plugin class by reflection. The items
 * become a bitmask for an analytics event and then go to the connect listener.
 */
package com.quariria.key.business.vehicle;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.app.VehicleConnectDelegate;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.personalization.PersonalizationIndex;
import com.quariria.key.cache.PersonalProfileCache;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.vehicleinfo.VehicleInfoRegulation;
import com.quariria.key.config.vehicleinfo.convert.VehicleInfoConvertor;
import com.quariria.key.tools.BitTools;
import com.quariria.key.tools.BleTool;
import com.quariria.key.tools.ByteTools;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class LeaveCarAlarm {

  /**
   * Returns a new empty list for null or empty input, on any reflection failure (which is only
   * logged), and when the call result is not an ArrayList.
   */
  public static ArrayList<Integer> getWarnItems(byte[] bytes) {

    if (bytes == null || bytes.length == 0) {
      LogUtils.e("AwayCarAlarm", "\u8fdb\u884c\u8f66\u8eab\u4fe1\u606f\u89e3\u6790\u65f6\uff0c\u53c2\u6570\u4e0d\u5168!!!");
      return new ArrayList<>();
    }
    ArrayList<Integer> warnItemList = new ArrayList<>();
    try {
      Class<?> cls = Class.forName("com.quariria.key.plugin.vehicle.VehicleManagerPlugin");

      Method method = cls.getDeclaredMethod("getWarnItemList", byte[].class);
      Object objResult = method.invoke(cls, bytes);

      if (objResult instanceof ArrayList<?>) {
        warnItemList = (ArrayList<Integer>) objResult;
      }

    } catch (Exception exception) {
      LogUtils.e("AwayCarAlarm",
          "\u53cd\u5c04\u83b7\u53d6\u8f66\u8f86\u4fe1\u606f\u7ba1\u7406\u63d2\u4ef6\u51fa\u9519!!!" + exception.toString());
    }

    return warnItemList;
  }


  /**
   * 根据当前缓存的车身状态发送离车告警
   */
  public void sendLeaveCarWarnings(String vin) {

    // 获取本地已保存的用户配置信息是否启用离车告警
    PersonalProfileCache personalProfileCache = PersonalProfileCache.getInstance()
        .ensureLoaded(InitBusiness.getAppContext());

    int alarmIndex = PersonalizationIndex.getAlarmIndex();

    // A false result from BitTools.isTrue on the profile and alarm index ends the method before
    // Bluetooth or the status cache are consulted.
    boolean supportLeaveCarAlarm = BitTools.isTrue(personalProfileCache.getProfile(), alarmIndex);

    if (!supportLeaveCarAlarm) {
      LogUtils.i(VehicleConnectHelper.class, "\u79bb\u8f66\u544a\u8b66\u529f\u80fd\u672a\u6253\u5f00\uff0c\u5c31\u4e0d\u544a\u8b66");
      return;
    }

    // 判断蓝牙是否未打开
    boolean bleNotEnable = BleTool.isBleNotEnable(InitBusiness.getAppContext());

    if (bleNotEnable) {
      LogUtils.i(VehicleConnectHelper.class, "\u84dd\u7259\u672a\u6253\u5f00\uff0c\u7528\u6237\u4e3b\u52a8\u65ad\u5f00\u84dd\u7259\uff0c\u4e0d\u544a\u8b66");
      return;
    }

    // 解析缓存的车身状态，获取告警项
    ArrayList<Integer> warnItemList = null;

    // A present and valid regulation takes precedence over the reflective parser. For an unknown
    // vin the cache gives an empty array, so the fallback yields an empty list and the method
    // returns at the emptiness check.
    if (VehicleInfoRegulation.get().getRegulation() != null
        && VehicleInfoRegulation.get().getRegulation().isValid()) {
      warnItemList = VehicleInfoConvertor.getWarnResult(
          VehicleStatusCache.getInstance().getStatus(vin),
          VehicleInfoRegulation.get().getRegulation());
    } else {
      LogUtils.i(this, "current cache vehicle status is "
              + ByteTools.hexBytes2String(VehicleStatusCache.getInstance().getStatus(vin))
      );
      warnItemList = getWarnItems(VehicleStatusCache.getInstance().getStatus(vin));
    }

    if (warnItemList.isEmpty()) {
      LogUtils.i(VehicleConnectHelper.class, "\u65e0\u544a\u8b66\u4fe1\u606f\uff0c\u4e0d\u544a\u8b66");
      return;
    }

    int warning = 0;

    for (int i = 0; i < warnItemList.size(); i++) {
      if (warnItemList.get(i) > 0) {
        // Item n sets bit n-1, and items of zero or below are skipped, so items [1, 3] give 0b101
        // = 5 and a repeated item sets its bit only once.
        warning |= 1 << (warnItemList.get(i) - 1);
      }
    }

    AnalyticsManager.getInstance().trackEvent("001010001",
        new AnalyticsValue().put("vehicle_id", vin)
            .put("warning", warning));

    if (VehicleConnectDelegate.getInstance().getBusiness() != null) {
      VehicleConnectDelegate.getInstance().getBusiness();
    }

    // 将获取到的告警列表上报业务方
    VehicleConnectDelegate.getInstance().getConnectListener().onReceiveWarningsWhenLeaveCar(warnItemList);
    // Both listener overloads get the same list, one without and one with the vin.
    VehicleConnectDelegate.getInstance().getConnectListener().onReceiveWarningsWhenLeaveCar(vin, warnItemList);
  }

}

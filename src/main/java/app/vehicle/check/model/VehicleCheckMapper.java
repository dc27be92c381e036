/*
 * Turns a vehicle check response into flat lists of header and content rows for a sectioned list.
 * Both builders walk two parallel arrays: for index i, the display name checkNames[i] belongs to
 * the response field checkFieldNames[i], read by reflection as a DataBean. buildCheckItems lists
 * every check with its warnings, while buildWarningItems keeps only failing warnings.
 */
package app.vehicle.check.model;

import com.galrato.basemodule.data.network.model.VehicleCheckBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VehicleCheckMapper {
    /**
     * The loops run over checkNames.length and index checkFieldNames with the same i, so both
     * arrays must keep the same length and order. Each has 11 entries.
     */
    public static String[] checkNames = new String[]{"胎压检测", "胎温检测", "DC/DC状态检测", "动力电池系统电压检测", "动力电池系统绝缘检测", "动力电池系统电量检测",
            "动力电池系统温度检测", "制动系统检测", "驱动系统温度检测", "DC/DC温度检测", "高压连接状态检测"};

    // 与 checkNames 一一对应的 VehicleCheckBean 字段名，通过反射读取
    public static String[] checkFieldNames = new String[]{"tirePressure", "tireTemperature", "dcdcStatus", "batteryVoltageSystem",
            "batteryInsulation", "soc", "batteryTemperature", "brakingSystem", "motorTemperature", "dcdcTemperature",
            "highVoltageInnerLock"};

    public static List<CheckSection> buildCheckItems(VehicleCheckBean checkBean) {

        List<CheckSection> result = new ArrayList<>();

        for (int i = 0; i < checkNames.length; i++) {
            CheckItem checkItem = new CheckItem();
            checkItem.setMessage(checkNames[i]);

            VehicleCheckBean.DataBean dataBean = null;
            try {
                // getDeclaredField looks only at fields declared on the response's own class, so a
                // renamed field throws here. The catch then leaves dataBean null, and the check
                // still gets a header row with status false.
                Field fieldRef = checkBean.getClass().getDeclaredField(checkFieldNames[i]);
                fieldRef.setAccessible(true);
                dataBean = (VehicleCheckBean.DataBean) fieldRef.get(checkBean);
                // A null field value leaves the status unset and adds no warning rows.
                if (dataBean != null)
                    checkItem.setStatus(dataBean.isStatus());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Header rows use an empty title and carry the item, so the name and status come from
            // the CheckItem. For example, a check with two warnings adds three rows: the header,
            // then one content row per warning.
            result.add(new CheckSection(true, "", checkItem));
            if (dataBean != null)
                for (VehicleCheckBean.WarningListBean warningListBean : dataBean.getWarningList()) {
                    CheckItem warningItem = new CheckItem(warningListBean.isStatus(), warningListBean.getMessage());
                    result.add(new CheckSection(warningItem));
                }
        }

        return result;
    }

    public static List<CheckSection> buildWarningItems(VehicleCheckBean checkBean) {

        List<CheckSection> result = new ArrayList<>();

        for (int i = 0; i < checkNames.length; i++) {

            VehicleCheckBean.DataBean dataBean = null;
            try {
                Field fieldRef = checkBean.getClass().getDeclaredField(checkFieldNames[i]);
                fieldRef.setAccessible(true);
                dataBean = (VehicleCheckBean.DataBean) fieldRef.get(checkBean);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (dataBean != null)
                for (VehicleCheckBean.WarningListBean warningListBean : dataBean.getWarningList()) {
                    // 只收集异常项：标题为告警信息，内容为处理建议
                    if (!warningListBean.isStatus()) {

                        CheckItem checkItem = new CheckItem();
                        checkItem.setMessage(warningListBean.getMessage());
                        checkItem.setStatus(false);
                        // Each failing warning becomes a pair, header first and then content. With
                        // two failures across all checks the result holds four rows, and it is
                        // empty when none fail.
                        result.add(new CheckSection(true, "", checkItem));

                        CheckItem warningItem = new CheckItem(false, warningListBean.getSuggestion());
                        result.add(new CheckSection(warningItem));
                    }
                }
        }

        return result;
    }
}

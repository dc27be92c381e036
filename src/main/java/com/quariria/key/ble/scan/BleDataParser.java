/*
 * Reads pairing inputs from BLE scan data. It tells legacy devices apart by their advertised name
 * and pulls a 4-byte PIN random from the payload of those devices.
 */
package com.quariria.key.ble.scan;

import android.text.TextUtils;

import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

/**
 * 从BLE扫描广播中提取数据
 */
public class BleDataParser {
    /***
     * 检测是否是老设备版
     *
     * @return true 老设备版 false 新设备版
     */
    public static boolean isLegacyVersion(BleSecurityContext bleParam) {
        // A device counts as legacy only when the context is non-null and its name starts with
        // "GAC" and is exactly 20 characters long.
        boolean isLegacy = bleParam != null && !TextUtils.isEmpty(bleParam.getDeviceName()) && bleParam.getDeviceName().startsWith("GAC") && bleParam.getDeviceName().length() == 20;
        LogUtils.i(BleDataParser.class, "isLegacyVersion ===" + isLegacy);

        return isLegacy;
    }

    public static byte[] extractBtPin(byte[] scanData) {
        byte[] idWrapper = new byte[4];
        byte[] idData = new byte[20];
        int i = 0;
        while (i < scanData.length) {
            // Looks for a 0x16 byte followed by 0xFF with at least 20 bytes after them, and copies
            // those 20 bytes from the first such match.
            if (scanData[i] == (byte) 0x16 && i + 1 < scanData.length) {
                int flag = (scanData[i + 1] & 0xFF);
                if (flag == 0xFF && i + 1 + 1 + idData.length <= scanData.length) {
                    System.arraycopy(scanData, i + 1 + 1, idData, 0, 20);
                    final StringBuilder logBuilder = new StringBuilder();
                    logBuilder.append("scanDeviceData==[");
                    logBuilder.append(ByteTools.hexBytes2String(idData));
                    logBuilder.append("]==");
                    logBuilder.append(flag);
                    LogUtils.d(BleDataParser.class, logBuilder.toString());
                    break;
                }
            }
            i++;
        }

        // The last four of the 20 bytes are returned. When no match was found, they are all zero.
        System.arraycopy(idData, 16, idWrapper, 0, 4);
        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("btPin==:");
        logBuilder.append(ByteTools.hexBytes2String(idWrapper));
        LogUtils.d(BleDataParser.class, logBuilder.toString());
        return idWrapper;
    }
}

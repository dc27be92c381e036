/*
 * Sends raw vehicle info to the key helper for authentication and unwraps the returned frame when
 * it matches the expected layout. The resulting status bytes are then passed to the connector for
 * this vin.
 */
package com.quariria.key.business.vehicle;

import android.text.TextUtils;

import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.components.dependence.event.report.VehicleInfoReporter;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.ByteTools;

public final class VehicleInfoParseTask implements Runnable {

    public byte[] data;

    public String vin;

    public VehicleInfoParseTask() {
    }

    @Override
    public void run() {

        // Without a vin there is no connector to look up, so the task stops here.
        if (TextUtils.isEmpty(vin)) {
            LogUtils.e("ParseVehicleInfoRunnable", "\u8f66\u8f86\u672a\u8fde\u63a5\uff0c\u65e0\u6cd5\u89e3\u6790\u8f66\u8f86\u4fe1\u606f");
            return;
        }
        QuaririaVehicleProperty property = VehicleConnectionPool.getInstance()
                .get(vin).getVehicleProperty();
        // 安全密钥策略为 2 时走 root 鉴权
        boolean isRootMode = property != null && property.getVehicleSecureKeyPolicy() == 2;
        Result result;

        if (isRootMode) {
            result = KeyTaHelper.getInstance().requestRootAuth(vin, this.data);
        } else {
            result = KeyTaHelper.getInstance().requestAuthData(vin, this.data);
        }


        if (result.isSuccess() && result.getData() != null) {
            byte[] vehicleInfo = (byte[]) result.getData();

            // Responses under 3 bytes are rejected. Those of 3 to 5 bytes pass this check but fail
            // the frame test below and take the raw route.
            if (vehicleInfo != null && vehicleInfo.length >= 3) {
                String info = ByteTools.hexBytes2String(vehicleInfo);
                LogUtils.v("ParseVehicleInfoRunnable",
                        "\u8f66\u8f86\u4fe1\u606f\u8fd4\u56de\u6570\u636e :" + info);

                // A frame starts with 0x01, and byte 4, read unsigned, gives the payload length,
                // which must equal everything after the five-byte header. For an 8-byte response
                // with byte 4 = 3, bytes 5 to 7 become the payload.
                boolean valid = vehicleInfo.length >= 6 && vehicleInfo[0] == 0x01
                        && ((vehicleInfo[4] & 0xFF) == vehicleInfo.length - 5);
                if (valid) {
                    byte[] validVehicleInfo = new byte[vehicleInfo[4] & 0xFF];
                    System.arraycopy(vehicleInfo, 5, validVehicleInfo, 0, vehicleInfo[4] & 0xFF);

                    VehicleConnectionPool.getInstance()
                            .get(vin).onReceiveVehicleStatus(
                            vin,
                            validVehicleInfo);
                } else {
                    // Frames that fail the test are forwarded whole, and their hex is also sent to
                    // VehicleInfoReporter.
                    VehicleConnectionPool.getInstance()
                            .get(vin).onReceiveVehicleStatus(
                            vin,
                            vehicleInfo);
                    VehicleInfoReporter.reportRawData(info);
                }
            } else {
                LogUtils.e("ParseVehicleInfoRunnable", "\u89e3\u6790\u8f66\u8f86\u4fe1\u606f\u51fa\u9519");
            }
        } else {
            LogUtils.e("ParseVehicleInfoRunnable", "\u89e3\u6790\u8f66\u8f86\u4fe1\u606f\u51fa\u9519");
        }
    }

    public VehicleInfoParseTask(String vin, byte[] data) {
        this.data = data;
        this.vin = vin;
    }

}

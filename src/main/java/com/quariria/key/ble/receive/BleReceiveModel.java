/*
 * Holds the packets collected for one message serial until the receiver reassembles them, along
 * with the deviceKey that created it and the declared total length.
 */
package com.quariria.key.ble.receive;

import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

import java.util.ArrayList;

/**
 * Receive model.
 */
public final class BleReceiveModel {

    // VIN
    public String vin = "";
    // 报文序号
    public short msgSerialCode = 0;
    // 接收的数据集合
    public ArrayList<byte[]> dataList = new ArrayList<>();
    // 报文数据总长度
    public short allLen = 0;

    /**
     * Joins the hex of every packet in arrival order and skips null entries.
     */
    private String joinDataHex() {
        StringBuilder sb = new StringBuilder();
        if (dataList != null) {
            for (byte[] data : dataList) {
                if (data != null) {
                    sb.append(ByteTools.hexBytes2String(data));
                }

            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // The vin passes through DKString.captchaString before it is shown.
        return "BleReceiveModel{" +
                "vin = " + DKString.captchaString(vin) +
                ", msgSerialCode = " + msgSerialCode +
                ", dataList=" + joinDataHex() +
                ", allLen=" + allLen +
                '}';
    }
}

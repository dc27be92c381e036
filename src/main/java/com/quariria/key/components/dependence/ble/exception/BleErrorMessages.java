/*
 * Maps BLE error codes to the message strings that BleErrorInfo stores as its description.
 */
package com.quariria.key.components.dependence.ble.exception;

public final class BleErrorMessages {

    public static String describeCode(int code) {
        String errorMsg;
        // The codes form three groups, tried in turn by nested switches: 100–102 for the Bluetooth
        // layer, 201–205 for sending and 301–303 for received messages. Each default case passes
        // the code on to the next group.
        switch (code) {
            case 100:
                errorMsg = "蓝牙层超时";
                break;
            case 101:
                errorMsg = "GATT异常";
                break;
            case 102:
                errorMsg = "其他错误";
                break;
            default:
                switch (code) {
                    case 201:
                        errorMsg = "有报文正在发送";
                        break;
                    case 202:
                        errorMsg = "发送报文处理异常";
                        break;
                    case 203:
                        errorMsg = "有报文正在重发";
                        break;
                    case 204:
                        errorMsg = "发送超时";
                        break;
                    case 205:
                        errorMsg = "重发异常";
                        break;
                    default:
                        switch (code) {
                            case 301:
                                errorMsg = "收到报文异常";
                                break;
                            case 302:
                                errorMsg = "报文处理异常";
                                break;
                            case 303:
                                errorMsg = "返回结果错误";
                                break;
                            default:
                                // Any code outside those groups ends up here, including 0,
                                // negative codes and gaps such as 103 or 206. For example, 206
                                // misses the first two switches and the third, then takes this
                                // fallback.
                                errorMsg = "未知蓝牙错误";
                        }
                }
        }
        return errorMsg;
    }
}

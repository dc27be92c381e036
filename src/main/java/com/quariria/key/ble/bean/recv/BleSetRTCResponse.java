package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;

/**
 * 设置RTC响应
 */
@ProtocolBinding(tags = {@ProtocolTag(tag = (byte) 0x90)})
public class BleSetRTCResponse extends BleBaseResponse {
}

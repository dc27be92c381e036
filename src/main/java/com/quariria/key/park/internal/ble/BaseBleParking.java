package com.quariria.key.park.internal.ble;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.park.internal.avp.AvpBusiness;
import com.quariria.key.park.internal.ble.sender.BleParkingDataSender;
import com.quariria.key.park.internal.rpa.RpaBusiness;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 基础
 *
 */
public class BaseBleParking {
    /**
     * Business objects, senders and handlers are all keyed by VIN; one sender per VIN is shared by
     * RPA and AVP.
     */
    public final ConcurrentHashMap<String, RpaBusiness> rpaWrapper = new ConcurrentHashMap<>(1);

    public final ConcurrentHashMap<String, AvpBusiness> avpWrapper = new ConcurrentHashMap<>(1);

    public final ConcurrentHashMap<String, BleParkingDataSender> bleSenderWrapper = new ConcurrentHashMap<>(1);

    /**
     * 注册发送器
     *
     * @param vin VIN
     */
    private void registerSender(String vin) {
        // Keeps the first sender for a VIN, so a second registration of RPA or AVP reuses it and
        // its state.
        if (!bleSenderWrapper.containsKey(vin)) {
            bleSenderWrapper.put(vin, new BleParkingDataSender(vin));
        }
    }

    /**
     * 是否有注册RPA或AVP
     *
     * @return boolean
     */
    public boolean canReceiveData() {
        // Incoming data is dropped unless at least one RPA or AVP handler is registered for some
        // VIN, not necessarily the one the data came from.
        return (rpaWrapper.size() > 0) || (avpWrapper.size() > 0);
    }

    /**
     * 获取avp业务对象
     *
     * @return AvpBusiness
     */
    public AvpBusiness getAvpBusiness(String vin) {
        return avpWrapper.get(vin);
    }

    /**
     * 获取数据的发送
     *
     * @return BleParkingDataSender
     */
    public BleParkingDataSender getDataSender(String vin) {
        return bleSenderWrapper.get(vin);
    }

    /**
     * 获取解析后的数据
     *
     * @param bytes  byte[]
     * @param _class Class<? extends IBaseProtocol>
     * @return IBaseProtocol
     */
    public IBaseProtocol getParsedResponse(byte[] bytes, Class<? extends IBaseProtocol> _class, String vin) {
        BleWholeProtocol bleWholeProtocol = new BleWholeProtocol();
        try {
            // A parse failure is only logged; the method then returns whatever getProto() holds,
            // which callers must check with instanceof.
            bleWholeProtocol.byte2proto(bytes, _class, vin);
        } catch (BleErrorInfo e) {
            e.printStackTrace();
        }
        return bleWholeProtocol.getProto();
    }

    /**
     * 获取Rpa业务对象
     *
     * @return RpaBusiness
     */
    public RpaBusiness getRpaBusiness(String vin) {
        return rpaWrapper.get(vin);
    }

    /**
     * @param bytes byte[]
     * @return boolean
     */
    public boolean isAvpChallenge(byte[] bytes) {
        // Frames are told apart by byte 0 and byte 6; arrays shorter than 7 bytes throw
        // ArrayIndexOutOfBoundsException.
        return (bytes[0] == (byte) 0xC8) && (bytes[6] == (byte) 0xA2);
    }

    /**
     * @param bytes byte[]
     * @return boolean
     */
    public boolean isAvpParkingInfo(byte[] bytes) {
        return (bytes[0] == (byte) 0xD0) && (bytes[6] == (byte) 0x31);
    }

    /**
     * @param bytes byte[]
     * @return boolean
     */
    public boolean isAvpParkingPath(byte[] bytes) {
        return (bytes[0] == (byte) 0xD0) && (bytes[6] == (byte) 0x30);
    }

    /**
     * @param bytes byte[]
     * @return boolean
     */
    public boolean isRpaChallenge(byte[] bytes) {
        return (bytes[0] == (byte) 0xC8) && (bytes[6] == (byte) 0xA1);
    }

    /**
     * @param bytes byte[]
     * @return boolean
     */

    public boolean isRpaParkingInfo(byte[] bytes) {
        return (bytes[0] == (byte) 0xD0) && (bytes[6] == (byte) 0x10);
    }

    /**
     * 注册 AVP
     *
     * @param vin     VIN
     * @param service AvpBusiness
     */
    public void registerAvp(String vin, AvpBusiness service) {
        // The first registered handler for a VIN wins; a later call with a different service
        // leaves the earlier one in place.
        if (!avpWrapper.containsKey(vin)) {
            avpWrapper.put(vin, service);
        }
        registerSender(vin);
    }

    /**
     * 注册 RPA
     *
     * @param vin     VIN
     * @param service RpaBusiness
     */
    public void registerRpa(String vin, RpaBusiness service) {
        if (!rpaWrapper.containsKey(vin)) {
            rpaWrapper.put(vin, service);
        }
        registerSender(vin);
    }

    /**
     * 重置发送器
     *
     * @param vin VIN
     */
    public void resetParkingSender(String vin) {
        if (getDataSender(vin) != null) {
            getDataSender(vin).reset();
        }
    }

    /**
     * 发送数据
     *
     * @param vin      VIN
     * @param proto    IBaseProtocol
     * @param callback BleResponseCallback<T>
     * @param <T>      类型
     */
    public <T> void send(String vin, IBaseProtocol proto, BleWriteCallback writeCallback, BleResponseCallback<T> callback) {
        // Throws NullPointerException when no RPA or AVP was registered for this VIN, because no
        // sender exists then.
        getDataSender(vin).send(proto, writeCallback, callback);
    }
}

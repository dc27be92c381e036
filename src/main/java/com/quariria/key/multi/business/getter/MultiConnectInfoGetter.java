/*
 * Asks a vehicle's module, over BLE, for its slave-device data and turns the reply into four
 * SlaveDevice entries. getMultiModuleRandom sends a PKI request when the vehicle's secure key
 * policy is 2, and a plain ciphertext request otherwise. Both paths send the same two-byte payload
 * through the vin's BleDataSender and check the reply the same way. Byte 1 of the reply gives the
 * payload length. A payload of 40 bytes or more is cut into four 10-byte records in models, which
 * is then passed to callBack as a success. A write failure, a transport failure or a malformed
 * reply reports false with the current models list.
 */
package com.quariria.key.multi.business.getter;

import android.text.TextUtils;

import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleInnerCustomCiphertextResponse;
import com.quariria.key.ble.bean.recv.BlePKIInnerCustomCiphertextResponse;
import com.quariria.key.ble.bean.send.BleInnerCustomCiphertextRequest;
import com.quariria.key.ble.bean.send.BlePKIInnerCustomCiphertextRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.multi.business.slave.model.SlaveDevice;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.tools.ByteTools;

import java.util.ArrayList;
import java.util.List;

public class MultiConnectInfoGetter {

    public static final String TAG = "MultiConnectInfoGetter";

    /**
     * Looks up the connector for vin in the pool. A missing vehicle property falls back to the
     * non-PKI request.
     */
    public void getMultiModuleRandom(String vin) {
        byte[] payload = new byte[]{(byte) 0x11, 0x00};

        VehicleConnector vehicleConnector = VehicleConnectionPool.getInstance().get(vin);
        QuaririaVehicleProperty vehicleProperty = vehicleConnector.getVehicleProperty();

        // Only policy value 2 selects the PKI request types; any other value uses the plain ones.
        boolean isPKI = vehicleProperty != null && vehicleProperty.getVehicleSecureKeyPolicy() == 2;
        if (isPKI) {
            multiPKIRandom(vin, payload);
        } else {
            multiRandom(vin, payload);
        }
    }

    /**
     * models is cleared each time a reply is parsed, so it holds only the latest devices.
     */
    public CallBack callBack;
    /**
     * Each SlaveDevice is tagged with this field's vin, even if getMultiModuleRandom is called
     * with a different vin.
     */
    public String vin;
    public List<SlaveDevice> models = new ArrayList<>();

    /**
     * The list passed in is the live models field, not a copy, so a later parse changes what an
     * earlier receiver holds.
     */
    public interface CallBack {
        void onGetSlaveInfoReturn(boolean isSuccess, List<SlaveDevice> slaveDeviceList);
    }

    public MultiConnectInfoGetter(String vin, CallBack callBack) {
        this.vin = vin;
        this.callBack = callBack;
    }

    /**
     * The write callback only reports failures. The success result comes from the response
     * callback, once the reply has been parsed.
     */
    private void multiPKIRandom(String vin, byte[] payload) {
        BlePKIInnerCustomCiphertextRequest ciphertextRequest = new BlePKIInnerCustomCiphertextRequest(vin, payload);
        BleDataSender sender = ConnectionRegistry.getInstance().get(vin);
        Multiton multiton = BleReceiverMultiton.getInstance();
        // An empty vin sends with a null scan device. Otherwise the BleConnector for vin is taken
        // from the receiver multiton and its scan device is used.
        sender.sendRequest(TextUtils.isEmpty(vin) ? null : ((BleConnector) multiton.get(vin)).getScanDevice(), ciphertextRequest, new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleWriteError exception) {
                if (callBack != null) {
                    LogUtils.i(TAG, "请求从模块随机数，向蓝牙写数据失败");
                    callBack.onGetSlaveInfoReturn(false, models);
                }
            }

            @Override
            public void onWriteSuccess(int wholePackageCount, int currentPackageCount, byte[] justWrite) {
                LogUtils.i(TAG, "请求从模块随机数，向蓝牙写数据成功，数据为：" + ByteTools.hexBytes2String(justWrite));
            }
        }, new BleResponseCallback<BlePKIInnerCustomCiphertextResponse>() {

            @Override
            public void onFail(BleErrorInfo exception) {
                if (callBack != null) {
                    LogUtils.i(TAG, "获取从模块随机数失败，失败原因：" + exception.getReason());
                    callBack.onGetSlaveInfoReturn(false, models);
                }
            }

            @Override
            public void onReceive(BlePKIInnerCustomCiphertextResponse response, BleWholeProtocol bleProtocol) {
                byte[] responseData = response.getData();
                byte[] multiRandomData = new byte[0];
                // Fewer than 3 bytes cannot hold the one-byte header, the length byte and any
                // payload, so the reply fails here.
                if (responseData == null || responseData.length < 3) {
                    LogUtils.e(this, "获取多连接随机数长度小于3，有可能是非标准数据");
                    if (callBack != null) {
                        callBack.onGetSlaveInfoReturn(false, models);
                    }
                } else {
                    // The length byte is compared as a signed Java byte, so values of 0x80 and
                    // above read as negative and are rejected here; for example, 0xC8 becomes -56,
                    // which is less than 40.
                    if (responseData[1] < 40) {
                        LogUtils.i(this, "获取多连接随机数长度小于40，该数据与规定长度不符合");
                    } else if ((responseData[1] & 0xFF) > responseData.length - 2) {
                        LogUtils.i(this, "获取多连接随机数长度超出数据实际长度，该数据与规定长度不符合");
                    } else {
                        // byte 1 holds the payload length, the payload starts at byte 2
                        int length = responseData[1] & 0xFF;
                        multiRandomData = new byte[length];
                        // Any bytes after the stated length are ignored.
                        System.arraycopy(responseData, 2, multiRandomData, 0, multiRandomData.length);
                    }
                    // A short or malformed reply reports failure to callBack.
                    if (multiRandomData.length > 0) {
                        // By this point the length is at least 40, so processMultiDevice always
                        // adds four entries.
                        processMultiDevice(multiRandomData);
                        if (callBack != null) {
                            callBack.onGetSlaveInfoReturn(true, models);
                        }
                    } else if (callBack != null) {
                        callBack.onGetSlaveInfoReturn(false, models);
                    }
                }
            }
        });
    }

    /**
     * Works the same way as multiPKIRandom, except for the request and response types.
     */
    private void multiRandom(String vin, byte[] payload) {
        BleInnerCustomCiphertextRequest ciphertextRequest = new BleInnerCustomCiphertextRequest(vin, payload);
        BleDataSender sender = ConnectionRegistry.getInstance().get(vin);
        Multiton multiton = BleReceiverMultiton.getInstance();
        sender.sendRequest(TextUtils.isEmpty(vin) ? null : ((BleConnector) multiton.get(vin)).getScanDevice(), ciphertextRequest, new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleWriteError exception) {
                if (callBack != null) {
                    LogUtils.i(TAG, "请求从模块随机数，向蓝牙写数据失败");
                    callBack.onGetSlaveInfoReturn(false, models);
                }
            }

            @Override
            public void onWriteSuccess(int wholePackageCount, int currentPackageCount, byte[] justWrite) {
                LogUtils.i(TAG, "请求从模块随机数，向蓝牙写数据成功，数据为：" + ByteTools.hexBytes2String(justWrite));
            }
        }, new BleResponseCallback<BleInnerCustomCiphertextResponse>() {

            @Override
            public void onFail(BleErrorInfo exception) {
                if (callBack != null) {
                    LogUtils.i(TAG, "获取从模块随机数失败，失败原因：" + exception.getReason());
                    callBack.onGetSlaveInfoReturn(false, models);
                }
            }

            @Override
            public void onReceive(BleInnerCustomCiphertextResponse response, BleWholeProtocol bleProtocol) {
                byte[] responseData = response.getData();
                byte[] multiRandomData = new byte[0];
                if (responseData == null || responseData.length < 3) {
                    LogUtils.e(this, "获取多连接随机数长度小于3，有可能是非标准数据");
                    if (callBack != null) {
                        callBack.onGetSlaveInfoReturn(false, models);
                    }
                } else {
                    // Same signed-byte check as on the PKI path: a length byte of 0x80 or more is
                    // rejected as negative.
                    if (responseData[1] < 40) {
                        LogUtils.i(this, "获取多连接随机数长度小于40，该数据与规定长度不符合");
                    } else if ((responseData[1] & 0xFF) > responseData.length - 2) {
                        LogUtils.i(this, "获取多连接随机数长度超出数据实际长度，该数据与规定长度不符合");
                    } else {
                        // byte 1 holds the payload length, the payload starts at byte 2
                        int length = responseData[1] & 0xFF;
                        multiRandomData = new byte[length];
                        System.arraycopy(responseData, 2, multiRandomData, 0, multiRandomData.length);
                    }
                    // A rejected length leaves multiRandomData empty, which is reported to
                    // callBack as failure.
                    if (multiRandomData.length > 0) {
                        processMultiDevice(multiRandomData);
                        if (callBack != null) {
                            callBack.onGetSlaveInfoReturn(true, models);
                        }
                    } else if (callBack != null) {
                        callBack.onGetSlaveInfoReturn(false, models);
                    }
                }
            }
        });
    }

    // the payload carries four slave devices of 10 bytes each
    private void processMultiDevice(byte[] multiRandomData) {
        // Recreates the list if it was set to null, so the callback never gets null after a parse.
        if (models == null) {
            models = new ArrayList<>(4);
        }
        // The list is cleared before the length check, so data shorter than 40 bytes leaves it
        // empty.
        models.clear();
        if (multiRandomData == null || multiRandomData.length < 40) {
            return;
        }
        // The records sit at offsets 0, 10, 20 and 30; any bytes after 40 are not used.
        models.add(createSlaveModel(multiRandomData, 0));
        models.add(createSlaveModel(multiRandomData, 10));
        models.add(createSlaveModel(multiRandomData, 20));
        models.add(createSlaveModel(multiRandomData, 30));
    }

    /**
     * Copies the 10 bytes starting at offset into a new array, so each SlaveDevice has its own
     * bytes; offset 30, for example, covers bytes 30 to 39.
     */
    private SlaveDevice createSlaveModel(byte[] data, int offset) {
        byte[] twoByte = new byte[10];
        System.arraycopy(data, offset, twoByte, 0, 10);
        SlaveDevice slaveDeviceModel = new SlaveDevice(vin, twoByte);
        LogUtils.i(TAG, "model = " + slaveDeviceModel.toString());
        return slaveDeviceModel;
    }
}

/*
 * Sends one step of single-vehicle calibration. The step number picks a command key, and that
 * key's value for the current GATT version is looked up and hex-decoded. The decoded bytes go with
 * the vin to requestSessionKey. No length byte or extra payload is added, so the command is sent
 * as configured. A missing or empty command, or a failed TA request, yields an empty array.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleSingleCalibrationResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.ByteTools;

import java.util.Arrays;

@ProtocolBinding(tags = {@ProtocolTag(tag = 4), @ProtocolTag(tag = 6, code = 1)},
        protocol = BleSingleCalibrationResponse.class)
public class BleSingleCalibrationRequest implements IBaseProtocol {
    public int calibrateStep;
    public String vin = "";

    private int getCalibrateStep() {
        return calibrateStep;
    }

    private String getVin() {
        return vin;
    }

    @Override
    public void byte2proto(byte[] data, int IStartIndex, String vin) {

    }

    @Override
    public byte[] proto2byte() {
        byte[] bytes;
        // 判断单车标定命令
        int value;
        // Steps 1 and 4 share key 1408, and steps 3 and 5 share 1410. Step 2 maps to 1409 and step
        // 6 to 1413; for example, step 5 looks up 1410.
        switch (getCalibrateStep()) {
            case 1:
            case 4:
                value = 1408;
                break;
            case 2:
                value = 1409;
                break;
            case 3:
            case 5:
                value = 1410;
                break;
            case 6:
                value = 1413;
                break;
            // Any other step, including the field's default of 0, uses key 1.
            default:
                value = 1;
                break;
        }

        byte[] command = ByteTools.hexStringToBytes(SpecialCommand.getValue(value, SDKConfigManager
                .getGattVersion()));

        // Without a configured command the method returns before calling the TA helper.
        if (command == null || command.length == 0) {
            bytes = new byte[0];
            return bytes;
        }

        // Logs the decoded command bytes at error level under a string tag.
        LogUtils.e("commandValue", Arrays.toString(command));

        Result result = KeyTaHelper.getInstance().requestSessionKey(getVin(), command);

        // The TA result data is returned only when the request succeeds.
        if (result.isSuccess()) {
            bytes = (byte[]) result.getData();
        } else {
            bytes = new byte[0];
        }

        return bytes;
    }

    public void setCalibrateStep(int calibrateStep) {
        this.calibrateStep = calibrateStep;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}

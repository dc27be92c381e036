/*
 * Handles the vehicle's answer to the activation issue request. On success it builds a
 * RemoteConfig whose region combines part of the SDK key with the VIN, then starts the certificate
 * download with the response data. Any failure ends activation with code 1026.
 */
package com.quariria.key.auth;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKIActivateIssueResponse;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.cert.fetch.PKICertDownloader;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

public final class ActivateIssueHandler implements BleResponseCallback {
    public ActivateAuthActuator actuator;
    public BleSecurityContext listener;
    public String vin;

    public ActivateIssueHandler(ActivateAuthActuator activateAuthActuator, String str, BleSecurityContext bleSecurityContext) {
        this.actuator = activateAuthActuator;
        this.vin = str;
        this.listener = bleSecurityContext;
    }

    @Override
    public final void onReceive(Object obj, BleWholeProtocol bleWholeProtocol) {
        BlePKIActivateIssueResponse blePKIActivateIssueResponse = (BlePKIActivateIssueResponse) obj;
        if (blePKIActivateIssueResponse.isSuccess()) {
            RemoteConfig remoteConfig = new RemoteConfig();
            KeyTaHelper.getInstance();
            // The region has the form DIGK.OWNR.<first 8 hex characters of the SDK key
            // bytes>.<VIN>.FFFFFFFFFFFF; substring(0, 8) throws StringIndexOutOfBoundsException if
            // the hex text is shorter than eight characters.
            remoteConfig.region = "DIGK.OWNR." + ByteTools.hexBytes2String(KeyTaHelper.getSdkKey().getBytes()).substring(0, 8) + "." + this.vin + ".FFFFFFFFFFFF";
            // ActivateCertCallback continues the chain with this actuator and security context
            // once the download finishes.
            new PKICertDownloader().downloadVehicleAndDeviceCerts(this.vin, blePKIActivateIssueResponse.getData(), remoteConfig, new ActivateCertCallback(this.actuator, this.listener));
            return;
        }
        ActivateAuthActuator.getListener(this.actuator).onActivateError(new QuaririaException(1026));
    }

    @Override
    public final void onFail(BleErrorInfo bleErrorInfo) {
        LogUtils.e("ActivateAuthActuator", "writeAuth onFail:" + bleErrorInfo);
        // Unlike the authentication step, transport failures here are not checked for clock errors
        // and are always reported as 1026.
        ActivateAuthActuator.getListener(this.actuator).onActivateError(new QuaririaException(1026));
    }
}

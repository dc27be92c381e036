/*
 * Connects the app to the ColorOS CarLink SDK so the phone can watch for a car's Bluetooth key and
 * wake the app when that car is nearby. init must run first: it keeps the context weakly, records
 * the package name and registers this object as the SDK's callback. bindDevice and unbindDevice
 * turn a DeviceBean into a BluetoothKey (MAC, company id, VIN) and report it to CarLinkManager,
 * and bind also attaches a scan filter. When the SDK calls onCarFound with a matching key and scan
 * result, a package-scoped wake-up broadcast carrying MAC and VIN goes out through the stored
 * context.
 */
package com.quariria.vck.third.oppo;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;

import com.coloros.ocs.carlink.BluetoothKey;
import com.coloros.ocs.carlink.CarLink;
import com.coloros.ocs.carlink.CarLinkManager;
import com.coloros.ocs.carlink.ICallback;
import com.coloros.ocs.carlink.key.ICarKeyCallback;
import com.google.gson.Gson;
import com.quariria.vck.alive.util.AliveLogger;
import com.quariria.vck.third.DeviceBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both SDK callback interfaces, so the single instance passed to init and
 * registerCallback receives lifecycle events as well as car-found events.
 */
public class OppoAliveWrapper implements ICallback, ICarKeyCallback {

    public static final String EXTRA_CAR_ID = "KEY_CAR_ID";
    public static final String EXTRA_KEY_ACTION = "KEY_ACTION";
    public static final String EXTRA_CARD_TYPE = "CARD_TYPE";

    public static final String VALUE_ACTION_EDIT = "add";
    public static final String VALUE_CARD_TYPE_BLUETOOTH_CAR_KEY = "6";

    /**
     * These three extras form the payload of the wake-up broadcast; KEY_OPPO set to true marks it
     * as coming from this wrapper.
     */
    public static final String KEY_TO_CONNECT_BLE_MAC = "com.quariria.vck.alive.service.EXTRA_CONNECTION_BLE_MAC";
    public static final String KEY_TO_CONNECT_VIN = "com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN";
    public static final String KEY_OPPO = "com.quariria.vck.alive.service.key.oppo";

    public static final String ACTION_VIEW_KEY_CARD_DETAIL = "com.nearme.wallet.key.KEY_DETAIL_ACTIVITY";
    /**
     * Held weakly so the wrapper never keeps the context alive; every use checks get() for null
     * and silently skips the broadcast or activity start when the context is gone.
     */
    public WeakReference<Context> weakReference;

    public String packageName;

    /**
     * setPackage limits delivery to this app, and FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast
     * reach it even while it is in the stopped state. packageName stays null until init has run.
     */
    private Intent generateAwakeIntent(String mac, String vin) {
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_TO_CONNECT_BLE_MAC, mac);
        intent.putExtra(KEY_TO_CONNECT_VIN, vin);
        intent.putExtra(KEY_OPPO, true);
        intent.setAction("com.quariria.vck.alive.service.ACTION_VEHICLE_BUSINESS");
        intent.putExtra("actionType", 1);
        return intent;
    }

    /**
     * Returns false without touching the SDK when the phone is unsupported or the bean is null;
     * otherwise the result is whatever the SDK returns for the bind notification.
     */
    public boolean bindDevice(DeviceBean deviceBean) {
        if (!isSupportAlive()) {
            return false;
        }
        if (deviceBean == null) {
            return false;
        }

        AliveLogger.debug("oppo alvie wrapper:  bindDevice:" + new Gson().toJson(deviceBean));

        List<ScanFilter> scanFilters = new ArrayList<>();
        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        scanFilterBuilder.setDeviceAddress(deviceBean.macAddress);
        // ParcelUuid.fromString throws when serviceUUID is not a well-formed UUID string, and
        // nothing in this method catches it.
        scanFilterBuilder.setServiceUuid(ParcelUuid.fromString(deviceBean.serviceUUID));
        scanFilters.add(scanFilterBuilder.build());
        BluetoothKey.Builder bluetoothKeyBuilder = new BluetoothKey.Builder();
        bluetoothKeyBuilder.setAddress(deviceBean.macAddress);
        bluetoothKeyBuilder.setCompanyId(deviceBean.companyId);
        bluetoothKeyBuilder.setCarId(deviceBean.vin);
        bluetoothKeyBuilder.setScanFilterList(scanFilters);
        boolean bindState = CarLinkManager.getInstance()
                .notifyBluetoothKeyBindResult(bluetoothKeyBuilder.build(), false);
        AliveLogger.debug("oppo alvie wrapper: bind state:" + bindState);
        return bindState;
    }

    /**
     * The intent names only an action, so the system resolves which app handles it.
     * FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity.
     */
    public void forwardToWallet(String vin) {
        Intent jumpToOpenBluetoothKey = new Intent();
        jumpToOpenBluetoothKey.setAction(ACTION_VIEW_KEY_CARD_DETAIL);
        jumpToOpenBluetoothKey.putExtra(EXTRA_CAR_ID, vin);
        jumpToOpenBluetoothKey.putExtra(EXTRA_KEY_ACTION, VALUE_ACTION_EDIT);
        jumpToOpenBluetoothKey.putExtra(EXTRA_CARD_TYPE, VALUE_CARD_TYPE_BLUETOOTH_CAR_KEY);
        jumpToOpenBluetoothKey.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (weakReference != null && weakReference.get() != null) {
            weakReference.get().startActivity(jumpToOpenBluetoothKey);
        }
    }

    /**
     * SDK init and callback registration sit in a try block, so on failure the exception is only
     * logged; weakReference and packageName are still set, but no SDK events will arrive.
     * isInitComplete can be polled afterwards.
     */
    public void init(Context context) {
        weakReference = new WeakReference<>(context);

        AliveLogger.debug("oppo alvie wrapper: init oppo sdk");

        weakReference = new WeakReference<>(context);
        packageName = context.getPackageName();
        try {
            CarLink.init(context, 1, this);
            CarLinkManager.getInstance().registerCallback(this);
        } catch (Exception e) {
            AliveLogger.debug(e.toString());
        }
    }

    public boolean isInitComplete() {
        boolean initState = CarLink.isInitComplete();
        AliveLogger.debug("oppo alvie wrapper: is init complete state:" + initState);
        return initState;
    }

    /**
     * Only the company id and car id are set on the key, so the existence check is made without a
     * MAC address.
     */
    public boolean isIssuedCard(String companyId, String cardId) {
        BluetoothKey.Builder keyBuilder = new BluetoothKey.Builder();
        keyBuilder.setCompanyId(companyId);
        keyBuilder.setCarId(cardId);
        boolean isContainCard = CarLinkManager.getInstance().isBluetoothKeyExist(keyBuilder.build());
        AliveLogger.debug("oppo alvie wrapper: isBluetoothKeyExist:" + isContainCard + " cardID:" + cardId+" companyId:"+companyId);
        return isContainCard;
    }

    public boolean isOppoPhone() {
        boolean isOppoPhone = CarLinkManager.isPhoneOPPO();
        AliveLogger.debug("oppo alvie wrapper: is oppo phone:" + isOppoPhone);
        return isOppoPhone;
    }

    /**
     * Both conditions must hold: an OPPO phone without Bluetooth-key support still reports false.
     */
    public boolean isSupportAlive() {
        boolean isSupport = false;
        if ((CarLinkManager.isPhoneOPPO()) && CarLinkManager.isSupportedBluetoothKey()) {
            isSupport = true;
        }
        AliveLogger.debug("oppo alvie wrapper: is support alive state:" + isSupport);
        return isSupport;
    }

    @Override
    public void onCarFound(ScanResult scanResult, BluetoothKey bluetoothKey) {
        // This log line runs before the null check below, so it tolerates a null scanResult or device.
        AliveLogger.info("oppo alive wrapper：onCarFound:" + (scanResult == null ? null : scanResult.getDevice()));
        // The broadcast is sent only when the key has an address and car id and that address
        // equals the scanned device's address. String.equals is case-sensitive, so
        // "AA:BB:CC:DD:EE:FF" and "aa:bb:cc:dd:ee:ff" would not match and the event is dropped.
        if (bluetoothKey == null || (bluetoothKey.getAddress() == null)
                || (bluetoothKey.getCarId() == null)
                || scanResult == null
                || (scanResult.getDevice() == null)
                || (!bluetoothKey.getAddress().equals(scanResult.getDevice().getAddress())))
            return;
        Intent intent = generateAwakeIntent(bluetoothKey.getAddress(),
                bluetoothKey.getCarId());
        if (weakReference != null && weakReference.get() != null) {
            weakReference.get().sendBroadcast(intent);
        }
    }

    @Override
    public void onError(int i, String s) {
        AliveLogger.info("oppo alvie wrapper：onError errorMsg:" + s);
    }

    @Override
    public void onGetBluetoothKeyState(BluetoothKey bluetoothKey, int i) {

    }

    @Override
    public void onSdkInitComplete() {
        AliveLogger.info("oppo alive wrapper：onSdkInitComplete");
    }

    @Override
    public void onServiceConnected() {
        AliveLogger.info("oppo alvie wrapper：onServiceConnected");
    }

    @Override
    public void onServiceDisconnected() {
        AliveLogger.info("oppo alvie wrapper：onServiceDisconnected");
    }

    @Override
    public void onUserConfirmedUnlock(BluetoothKey bluetoothKey) {

    }

    /**
     * Uses the same guards as bindDevice, but builds the key without scan filters, since it only
     * has to identify the key being removed.
     */
    public boolean unbindDevice(DeviceBean deviceBean) {
        if (!isSupportAlive()) {
            return false;
        }
        if (deviceBean == null) {
            return false;
        }
        AliveLogger.debug("oppo alvie wrapper:  unBindDevice:" + new Gson().toJson(deviceBean));

        BluetoothKey.Builder bluetoothKeyBuilder = new BluetoothKey.Builder();
        bluetoothKeyBuilder.setAddress(deviceBean.macAddress);
        bluetoothKeyBuilder.setCompanyId(deviceBean.companyId);
        bluetoothKeyBuilder.setCarId(deviceBean.vin);
        boolean unbind = CarLinkManager.getInstance()
                .notifyBluetoothKeyUnBind(bluetoothKeyBuilder.build());
        AliveLogger.debug("oppo alvie wrapper: unbind state:" + unbind);
        return unbind;
    }
}

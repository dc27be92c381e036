package com.quariria.key.app;

import com.quariria.key.compat.stone.business.listener.ScanCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.listener.VehicleConnectListener;

public final class VehicleConnectDelegate {
    /**
     * Nothing in this class assigns business, so getBusiness returns null unless other code sets
     * this public field.
     */
    public ScanCallback business;
    public VehicleConnectListener connectListener;


    public static VehicleConnectDelegate getInstance() {
        return VehicleConnectHolder.getInstance();
    }

    public VehicleConnectListener getConnectListener() {
        VehicleConnectListener listener = connectListener;
        if (null == listener) {
            LogUtils.e("ConnectGlobalDelegate", "App should set VehicleConnectLister");
            listener = new VehicleConnectListener();
        }
        return listener;
    }

    public ScanCallback getBusiness() {
        return business;
    }

    /**
     * Accepts null, which brings back the logging fallback in getConnectListener.
     */
    public void setConnectListener(VehicleConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public static final class VehicleConnectHolder {
        public static final VehicleConnectDelegate INSTANCE = new VehicleConnectDelegate();

        public static VehicleConnectDelegate getInstance() {
            return INSTANCE;
        }
    }

    public VehicleConnectDelegate() {

    }


}

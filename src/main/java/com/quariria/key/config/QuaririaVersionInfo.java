/*
 * Process-wide registry of version data: the SDK's own version, fixed at construction; the server
 * version, fetched over the network; and a per-VIN map of vehicle feature versions.
 * setServerVersion creates the server record once and starts the first fetch, and check can later
 * trigger one more fetch if no version has arrived. The success callback writes the fetched value
 * into serverVersion. toString serializes the whole registry, map included, with Gson.
 */
package com.quariria.key.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.tools.NetTool;

import java.util.concurrent.ConcurrentHashMap;

public class QuaririaVersionInfo {

    public static QuaririaVersionInfo versionInfo;

    public QuaririaVersion sdkVersion; // sdk 版本信息

    public QuaririaServerVersion serverVersion; // 服务器版本信息

    public ConcurrentHashMap<String, QuaririaVehicleFeatureVersion> vehicleFeatureVersions;

    // 服务器版本号只自动补请求一次
    public boolean hasRequestServer = false;

    public QuaririaVersionInfo() {
        vehicleFeatureVersions = new ConcurrentHashMap<>();
        // The SDK version is fixed here and stays the same unless setSdkVersion replaces it.
        sdkVersion = new QuaririaVersion.Builder()
                .setVersion("3.0.0")
                .setReleaseDate("20220506-17:49")
                .setCommitId("375b27c2c")
                .build();
        setSdkVersion(sdkVersion);
    }

    public static QuaririaVersionInfo getInstance() {
        if (versionInfo == null) {
            synchronized (QuaririaVersionInfo.class) {
                if (versionInfo == null) {
                    versionInfo = new QuaririaVersionInfo();
                }
            }
        }
        return versionInfo;
    }


    /**
     * 从服务器获取服务器版本号
     */
    private void getVersionFromServer() {
        // 先检查设备网络是否连通
        if (NetTool.isNetOK(InitBusiness.getAppContext())) {
            // The request is sent only when the network check passes; otherwise nothing is sent
            // and the version stays empty, leaving check free to retry.
            serverVersion.requestServerVersion(new QuaririaServerVersion.IServerVersion() {
                @Override
                public void onSuccess(String version) {
                    serverVersion.setVersion(version);
                }
            });
        }
    }

    /**
     * 检查
     */
    public void check() {
        // 检查服务器版本是否存在
        if (serverVersion == null) {
            // Before setServerVersion runs there is nothing to refresh.
            return;
        }
        // 如果服务器版本号未获取到，执行一次从服务器获取服务器版本号
        if (TextUtils.isEmpty(serverVersion.getVersion()) && !hasRequestServer) {
            // The flag is set before the request, so even a skipped or failed request uses up the
            // single retry.
            hasRequestServer = true;
            getVersionFromServer();
        }
    }


    public QuaririaVersion getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(QuaririaVersion sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public QuaririaServerVersion getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion() {
        // Only the first call builds the record and starts a fetch; later calls do nothing.
        if (serverVersion == null) {
            serverVersion = new QuaririaServerVersion();
            // 设置服务器版本信息抽象并从服务器获取服务器版本号
            serverVersion.setBaseUrl(AppStateCache.getInstance().getPendingKey());
            serverVersion.setPath(QuaririaSdkConfig.getSdkServerPath());
            getVersionFromServer();
        }
    }

    public ConcurrentHashMap<String, QuaririaVehicleFeatureVersion> getVehicleVersion() {
        return vehicleFeatureVersions;
    }

    public void setVehicleFeatureVersions(String vin, QuaririaVehicleFeatureVersion version) {
        // ConcurrentHashMap rejects null keys and values, so vin and version must both be
        // non-null. A repeated vin replaces the earlier entry.
        this.vehicleFeatureVersions.put(vin, version);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}

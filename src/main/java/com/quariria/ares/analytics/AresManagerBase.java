/*
 * Base analytics service that prepares local storage paths and builds the initialization JSON for
 * the native layer. It also keeps the user and location fields that later events are stamped with.
 * initNative must run before events are recorded, since it sets dbPath, dataDir, networkType and
 * encryptCallBack. The setters write into one static map, so every instance reads and writes the
 * same values, and reloadRemoteConfig delegates to the native layer.
 */
package com.quariria.ares.analytics;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quariria.ares.analytics.model.AresBasicModel;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.AnalyticsService;
import com.quariria.ares.core.SdkConfig;
import com.quariria.ares.encrypt.EncryptCallBack;
import com.quariria.ares.natives.AresNative;
import com.quariria.ares.natives.NativeConfigHelper;
import com.quariria.ares.natives.OnSyncCompleteListener;
import com.quariria.ares.e.BaseInfoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class AresManagerBase implements AnalyticsService {

  public static final String AnalyticsLat = "AnalyticsLat";
  public static final String AnalyticsLng = "AnalyticsLng";
  public static final String AnalyticsUserId = "AnalyticsUserId";
  public static final String AnalyticsTelephone = "AnalyticsTelephone";
  public static final String AnalyticsCity = "AnalyticsCity";
  public static final String AnalyticsVin = "AnalyticsVin";
  public static final String AnalyticsKeyId = "AnalyticsKeyId";
  public static final String AnalyticsVckVersion = "AnalyticsVckVersion";
  public static final String AnalyticsExt = "AnalyticsExt";
  /**
   * Static and shared by all instances, keyed by the constants above; a key stays absent, and
   * reads as null, until its setter runs.
   */
  public static final Map<String, String> mAnalyticsData = new HashMap<>();

  /**
   * Filled by initNative: dataDir is the filesDir path plus a trailing separator, dbPath is the
   * analytics.db file, and networkType stays empty until it is read once from BaseInfoUtils.
   */
  public String dataDir, dbPath, networkType = "";
  public EncryptCallBack encryptCallBack;
  /**
   * serializeNulls writes null fields as explicit JSON nulls instead of dropping them, both for
   * the init model and for event records.
   */
  public Gson gson = new GsonBuilder().serializeNulls().create();

  private void createDataBasePath(Context context) {
    dbPath = getDatabasesPath(context);
    dataDir = context.getFilesDir() + File.separator;
  }

  /**
   * Makes sure the folder exists and returns the database file path inside it, for example
   * "<filesDir>/quariria/analytics/analytics.db". If mkdirs fails, this is only logged and the path
   * is still returned.
   */
  private String getDatabasesPath(Context context) {
    String path =
        context.getFilesDir().getAbsolutePath()
            + "/quariria/analytics/";

    File file = new File(path);
    if (!file.exists()) {
      if (!file.mkdirs()) {
        Log.e("ContentValues", "Create analytics database path in cached failed.");
      }
    }
    return path + "analytics" + ".db";
  }

  /**
   * Stores the config's encrypt callback, resolves the storage paths and network type, then
   * serializes an AresBasicModel of device base info and config URLs to JSON for
   * AresNative.native_init. Any exception is logged and swallowed, so a failed init keeps whatever
   * fields were set before the failure and skips the native setup.
   */
  public void initNative(Context context, AresConfiguration config) {
    try {
      setEncryptCallBack(config.getEncryptCallBack());
      createDataBasePath(context);
      networkType = BaseInfoUtils.getNetworkType(context);
      // The whole base info object is serialized into policyPayload, while the lines below copy
      // selected base info values one by one.
      String baseInfo = gson.toJson(BaseInfoUtils.getBaseInfo());
      AresBasicModel native_init_model = new AresBasicModel();
      native_init_model.enableLog = config.isEnableLog();
      native_init_model.policyPayload = baseInfo;
      native_init_model.databasePath = dbPath;
      native_init_model.localFilePath = dataDir;
      native_init_model.app_version = BaseInfoUtils.getBaseInfo().app_version;
      native_init_model.app_build = BaseInfoUtils.getBaseInfo().version_code;
      native_init_model.os_plant = BaseInfoUtils.getBaseInfo().aos_version;
      native_init_model.os_version = BaseInfoUtils.getBaseInfo().aos_build;
      native_init_model.guid = BaseInfoUtils.getBaseInfo().uid;
      native_init_model.resolution_ratio = BaseInfoUtils.getBaseInfo().mobile_resolution;
      native_init_model.sdk_version = BaseInfoUtils.getBaseInfo().sdk_version;
      native_init_model.project_id = BaseInfoUtils.getBaseInfo().mobile_package_name;
      native_init_model.ip = BaseInfoUtils.getBaseInfo().ip;
      native_init_model.app_device = BaseInfoUtils.getBaseInfo().device_model_number;
      native_init_model.ares_version = SdkConfig.VERSION;
      native_init_model.strategy_url = config.getConfigUrl();
      native_init_model.upload_url = config.getUploadUrl();
      native_init_model.ext_data_url = config.getVehicleStatusUrl();
      native_init_model.app_id = config.getAppId();
      native_init_model.machine = BaseInfoUtils.getBaseInfo().quariria_number;
      // The sync completion listener does nothing, so the message from the native side is
      // discarded.
      AresNative.native_init(
          gson.toJson(native_init_model),
          new OnSyncCompleteListener() {
            @Override
            public void onSyncComplete(String msg) {}
          });
      // Runs only if native_init returned without throwing.
      NativeConfigHelper.setEnabled(false);
    } catch (Exception e) {
      Log.e("ContentValues", e.toString());
    }
  }

  @Override
  public void reloadRemoteConfig() {
    AresNative.native_reload_configuration();
  }

  /**
   * Each setter overwrites its key; a null argument stores null, which addRecord then copies into
   * the event as a null field.
   */
  @Override
  public void setAnalyticsLng(String lng) {
    mAnalyticsData.put(AnalyticsLng, lng);
  }

  @Override
  public void setAnalyticsLat(String lat) {
    mAnalyticsData.put(AnalyticsLat, lat);
  }

  @Override
  public void setAnalyticsUserId(String userId) {
    mAnalyticsData.put(AnalyticsUserId, userId);
  }

  @Override
  public void setAnalyticsTelephone(String telephone) {
    mAnalyticsData.put(AnalyticsTelephone, telephone);
  }

  @Override
  public void setAnalyticsVin(String vin) {
    mAnalyticsData.put(AnalyticsVin, vin);
  }

  @Override
  public void setAnalyticsKeyId(String keyId) {
    mAnalyticsData.put(AnalyticsKeyId, keyId);
  }

  @Override
  public void setAnalyticsCity(String city) {
    mAnalyticsData.put(AnalyticsCity, city);
  }

  @Override
  public void setAnalyticsVckVersion(String vckVersion) {
    mAnalyticsData.put(AnalyticsVckVersion, vckVersion);
  }

  @Override
  public void setAnalyticsExt(String ext) {
    mAnalyticsData.put(AnalyticsExt, ext);
  }

  @Override
  public void setEncryptCallBack(EncryptCallBack encryptCallBack) {
    // Replaces the callback set by initNative; passing null makes addRecord send plain JSON
    // without the EncryptedModel wrapper.
    this.encryptCallBack = encryptCallBack;
  }
}

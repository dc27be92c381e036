/*
 * Finds a device location and passes its longitude and latitude to AnalyticsOps. requestLocation
 * first checks both location permissions. It then tries the last known fix from the best enabled
 * provider, then from each enabled provider in turn. Only when no fix exists does it ask the GPS
 * and network providers for updates. The shared listener reports the first update it gets and then
 * unregisters itself. One shared instance holds the LocationManager, which is fetched on the first
 * call and reused afterwards.
 */
package com.quariria.key.compat.stone.business.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.quariria.ares.AnalyticsOps;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

import java.util.List;

/**
 * 获取定位信息并设置到统计模块
 */
public class LocationHelper {

  /**
   * Eagerly created instance that getInstance returns. The field is public and not final, so it
   * can be reassigned.
   */
  public static LocationHelper instance = new LocationHelper();

  public LocationManager locationManager;

  /**
   * One listener object is registered with both GPS and network, so removeUpdates(this) after the
   * first fix stops updates from both providers at once.
   */
  public final LocationListener locationListener = new LocationListener() {

    @Override
    public void onLocationChanged(Location location) {
      reportLocation(location);
      if (locationManager != null) {
        locationManager.removeUpdates(this);
      }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
      LogUtils.d(
          LocationHelper.class, "onStatusChanged:" + provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
      LogUtils.d(LocationHelper.class, "onProviderEnabled：" + provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
  };

  public static LocationHelper getInstance() {
    return instance;
  }

  public final void requestLocation(Context context, LocationCallback callback) {
    // Both fine and coarse permission must be granted. If either is missing, the method returns
    // without locating.
    boolean hasPermission = ContextCompat.checkSelfPermission(context,
        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    if (!hasPermission) {
      new QuaririaException("没有定位权限");
      return;
    }
    if (locationManager == null) {
      locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    if (locationManager == null) {
      new QuaririaException("不支持定位");
      return;
    }

    Location location = null;

    // Asks for the best enabled provider with fine accuracy, bearing and low power.
    // getBestProvider returns null when nothing matches, hence the empty check before
    // getLastKnownLocation.
    Criteria criteria = new Criteria();
    criteria.setAccuracy(Criteria.ACCURACY_FINE);
    criteria.setBearingRequired(true);
    criteria.setPowerRequirement(Criteria.POWER_LOW);
    String provider = locationManager.getBestProvider(criteria, true);

    if (!TextUtils.isEmpty(provider)) {
      location = locationManager.getLastKnownLocation(provider);
    }

    if (location != null) {
      reportLocation(location);
      return;
    }

    // Fallback scan: each enabled provider is tried in list order, and the first non-null
    // last-known fix wins.
    List<String> locationProviders = locationManager.getProviders(true);
    for (String locationProvider : locationProviders) {
      location = locationManager.getLastKnownLocation(locationProvider);
      if (location != null) {
        break;
      }
    }

    if (location != null) {
      reportLocation(location);
      return;
    }

    LogUtils.d(LocationHelper.class, "start location...");

    if (locationManager != null && locationManager.getAllProviders() != null) {

      if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
        // Updates come at most once per 60000 ms (one minute) and after at least 1 m of movement.
        // They are delivered through the calling thread's Looper, so requestLocation must run on a
        // thread that has one.
        locationManager
            .requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1, locationListener,
                Looper.myLooper());
      }
      if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
        locationManager
            .requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1, locationListener,
                Looper.myLooper());
      }
    }
  }

  /**
   * Logs the fix and stops if it is null. Otherwise it hands longitude and latitude to
   * AnalyticsOps as decimal strings, so 116.397 becomes "116.397".
   */
  public static void reportLocation(Location location) {

    LogUtils.i(LocationHelper.class, "获取定位信息" + (location == null ? "定位数据为空" : location.toString()));
    if (location == null) {
      new QuaririaException("定位信息为空");
      return;
    }
    new QuaririaException();
    AnalyticsOps.setLng(String.valueOf(location.getLongitude()));
    AnalyticsOps.setLat(String.valueOf(location.getLatitude()));
  }

  /**
   * Empty type that serves only as requestLocation's callback parameter.
   */
  public static final class LocationCallback {

  }
}

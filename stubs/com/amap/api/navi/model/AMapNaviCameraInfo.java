// Plain stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviCameraInfo), written from the project's
// callers: only the type, which the navigation listener's callbacks name.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}

// Plain stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapCalcRouteResult), written from the project's
// callers: only the type, which the navigation listener's callbacks name.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}

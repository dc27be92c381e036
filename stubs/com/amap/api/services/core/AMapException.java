// Plain stand-in for the AMap search SDK (com.amap.api.services.core.AMapException), written from the project's
// callers: the checked error of a search.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}

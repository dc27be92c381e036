package com.quariria.key.park.internal.rpa.parkin.complete.callback;

import com.quariria.key.park.business.exception.QuaririaParkInWarning;

import java.util.List;

/**
 * 泊入完成回调
 */
public interface RpaParkingInCompleteCallback {

    /**
     * 泊入完成
     */
    void onParkInComplete();

    /**
     * 泊入完成，带警告
     *
     * @param warnings {@link QuaririaParkInWarning}
     */
    void onParkInCompleteWarning(List<QuaririaParkInWarning> warnings);
}

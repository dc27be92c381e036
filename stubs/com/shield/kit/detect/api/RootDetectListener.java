// Stand-in for the root-detection SDK's listener (com.shield.kit.detect.api.RootDetectListener),
// written from the project's callers: the one callback they implement.
package com.shield.kit.detect.api;

public interface RootDetectListener {
    void onCheckResult(int okValue, int returnValue);
}

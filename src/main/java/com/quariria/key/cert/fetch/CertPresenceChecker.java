/*
 * Decides whether certificates are present by asking KeyTaHelper for a session key of a given type
 * for a VIN. A type counts as present only when the result's code is not -3, the result is
 * successful and its data is non-null. hasAnyCertificate needs type 1 plus type 2 or 3, and
 * hasEventCertificate checks type 5 alone.
 */
package com.quariria.key.cert.fetch;

import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;

/**
 * 检测证书是否存在
 */
public final class CertPresenceChecker {

    // 类型 1 的证书必须存在，且类型 2 或类型 3 的证书之一存在
    public static boolean hasAnyCertificate(String VIN) {
        boolean hasBackwardCert = false;
        boolean hasFriendCert = false;
        boolean hasOwnerCert = false;

        Result backwardResult = KeyTaHelper.getInstance().requestSessionKeyWithType
                (VIN, 1);
        // A code of -3 leaves the flag false whatever the other fields hold.
        if (backwardResult.getCode() != -3) {
            hasBackwardCert =
                    backwardResult.isSuccess() && backwardResult.getData() != null;
        }
        // Without type 1 the method returns false at once, and types 2 and 3 are never queried.
        if (!hasBackwardCert) {
            return false;
        }
        Result friendResult = KeyTaHelper.getInstance().requestSessionKeyWithType
                (VIN, 2);
        if (friendResult.getCode() != -3) {
            hasFriendCert = friendResult.isSuccess() && friendResult.getData() != null;
        }
        // When type 2 is present, type 3 is skipped, so type 3 is queried only after type 1 is
        // found and type 2 is missing.
        if (hasFriendCert) {
            return true;
        }
        Result ownerResult = KeyTaHelper.getInstance().requestSessionKeyWithType
                (VIN, 3);
        if (ownerResult.getCode() != -3) {
            hasOwnerCert = ownerResult.isSuccess() && ownerResult.getData() != null;
        }
        return hasOwnerCert;
    }

    /**
     * This check is independent of hasAnyCertificate, so a VIN can pass one check and fail the
     * other.
     */
    public static boolean hasEventCertificate(String VIN) {
        Result eventResult = KeyTaHelper.getInstance().requestSessionKeyWithType(VIN,
                5);

        boolean hasEventCert = false;
        if (eventResult.getCode() != -3) {
            hasEventCert = eventResult.isSuccess() && eventResult.getData() != null;
        }

        return hasEventCert;
    }
}

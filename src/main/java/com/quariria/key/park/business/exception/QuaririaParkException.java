/*
 * Park exception whose message is looked up from QuaririaParkErrorCode by code at construction.
 * toQuaririaException returns it typed as the base class for callers that expect a
 * QuaririaException.
 */
package com.quariria.key.park.business.exception;

import com.quariria.key.exception.QuaririaException;

/**
 * 泊车异常，错误码见 {@link QuaririaParkErrorCode}
 */
public class QuaririaParkException extends QuaririaException {

    public QuaririaParkException(int errorCode) {
        super(errorCode, QuaririaParkErrorCode.getErrorCodeDes(errorCode));
    }

    public static QuaririaException toQuaririaException(int errorCode) {
        return new QuaririaParkException(errorCode);
    }
}

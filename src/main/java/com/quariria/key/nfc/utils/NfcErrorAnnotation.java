/*
 * Runtime field annotation with a required description and four vendor codes that default to -1.
 * RUNTIME retention is what lets the reflection lookup read it.
 */
package com.quariria.key.nfc.utils;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an NfcErrorCode constant with its description and the code each wallet vendor reports
 * for it; read at run time by NfcErrorCode.getErrorMsg. -1 means the vendor has no such code.
 */
@Keep
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NfcErrorAnnotation {
    String des();

    /**
     * The vendor codes are independent, so one constant can carry codes for several vendors at
     * once.
     */
    int vivoCode() default -1;

    int hwCode() default -1;

    int xmCode() default -1;

    int oppoCode() default -1;
}

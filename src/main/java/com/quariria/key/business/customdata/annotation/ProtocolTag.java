/*
 * One tag and code pair, readable by reflection at runtime, with both defaulting to zero.
 */
package com.quariria.key.business.customdata.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtocolTag {
    byte tag() default 0;
    int code() default 0;
}

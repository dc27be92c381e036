/*
 * Annotation kept at run time on int error-code fields, so getDesc in QuaririaAvpErrorCode can
 * find a code's text by reflection.
 */
package com.quariria.key.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 错误码描述，运行时通过反射读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DKErrorCodeAnnotation {
    String description();
}

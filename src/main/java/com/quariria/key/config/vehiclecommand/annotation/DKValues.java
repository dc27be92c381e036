/*
 * Runtime field annotation grouping several DKValue entries with an optional description; values
 * has no default and must always be given.
 */
package com.quariria.key.config.vehiclecommand.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指令的取值列表与描述，运行时通过反射读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DKValues {
    DKValue[] values();

    String description() default "";
}

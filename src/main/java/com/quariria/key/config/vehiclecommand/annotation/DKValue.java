/*
 * Runtime field annotation in which every member has a default, so a bare @DKValue compiles and
 * its version then means the default slot inside DKValues.
 */
package com.quariria.key.config.vehiclecommand.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 常量的取值与描述：在 DKValues 中为指令在某一钥匙版本下的取值（version 为 0 时为默认取值），
 * 直接标在常量上时为该常量的描述
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DKValue {
    String value() default "";

    int version() default 0;

    String description() default "";
}

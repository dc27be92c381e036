package com.quariria.key.config.vehiclecommand.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指令在某一钥匙版本下的取值，version 为 0 时为默认取值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface DKValue {
    String value();

    int version() default 0;
}

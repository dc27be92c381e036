/*
 * Runtime-retained, inherited marker that links a class to a protocol type and to the tag and code
 * pairs it responds to.
 */
package com.quariria.key.business.customdata.annotation;

import com.quariria.key.ble.bean.IBaseProtocol;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 注解 表示该类可以是 tag 和 code 对应的响应类
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ProtocolBinding{
    Class<? extends IBaseProtocol> protocol() default IBaseProtocol.class;
    /**
     * By default this is a single ProtocolTag with tag 0 and code 0.
     */
    ProtocolTag[] tags() default {@ProtocolTag};
}

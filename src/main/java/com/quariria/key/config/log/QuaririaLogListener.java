/*
 * Six callbacks, each taking a tag and a message string; the implementer decides where and whether
 * each line is written.
 */
package com.quariria.key.config.log;

/**
 * SDK 日志回调，由接入方输出日志
 */
public interface QuaririaLogListener {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void f(String tag, String msg);
}

package com.quariria.key.plugin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.quariria.key.plugin";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "Brand_ev3";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "3.0.0";
  public static final String LIBRARY_PACKAGE_NAME = "com.quariria.key.plugin";
}

package com.norbenex.mobile.recruitment;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norbenex.mobile.recruitment.luke";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "luke";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "3.2";
}

package com.norribex.smartpower;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.norribex.smartpower";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "china";
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "1.3.0.5";
    public static final Boolean isForeign = false;
}

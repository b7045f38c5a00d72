package com.seldanex.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.seldanex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "1.41";
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.seldanex.android.stickercontentprovider";
  public static final int LogState = 0;
  public static final String SERVER_URL = "https://api.example";
}

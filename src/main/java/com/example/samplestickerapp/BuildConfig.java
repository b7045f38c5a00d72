package com.example.samplestickerapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.example.samplestickerapp";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.seldanex.android.stickercontentprovider";
}

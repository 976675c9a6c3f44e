package com.lorderel.contactsapp.chat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final boolean USE_CANARY = false;
  public static final String APPLICATION_ID = "com.lorderel.contactsapp.chat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "portal";
  public static final int VERSION_CODE = 180;
  public static final String VERSION_NAME = "2.5.0";
}

package com.lorderel.contactsapp.circle;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lorderel.contactsapp.circle";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "portal";
  public static final int VERSION_CODE = 180;
  public static final String VERSION_NAME = "2.5.0";
  public static final boolean LOG_DEBUG = false;
  public static final boolean USE_CANARY = false;
}

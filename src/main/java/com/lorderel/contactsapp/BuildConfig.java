package com.lorderel.contactsapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorderel.contactsapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "portal";
  public static final int VERSION_CODE = 4100;
  public static final String VERSION_NAME = "4.1.0";
  public static final Boolean DEBUG_MODE = false;
}

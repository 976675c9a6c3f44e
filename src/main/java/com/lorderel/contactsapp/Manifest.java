/*
 * Declares the app's custom permission names as string constants, each prefixed with the
 * application package name.
 */
package com.lorderel.contactsapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lorderel.contactsapp.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.lorderel.contactsapp.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.lorderel.contactsapp.permission.MIPUSH_RECEIVE";
  }
}

package com.jess.arms.utils;

/**
 * The framework's name for the app's Gson helpers ({@link com.lorderel.contactsapp.tools.GsonUtils}).
 */
public class GsonUtils extends com.lorderel.contactsapp.tools.GsonUtils {
}

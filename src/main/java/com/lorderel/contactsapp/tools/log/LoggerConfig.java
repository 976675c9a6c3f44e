/*
 * Holds a single compile-time debug switch, which callers inline as a constant.
 */
package com.lorderel.contactsapp.tools.log;

public class LoggerConfig {
    public static final boolean DEBUG = true;
}

/*
 * Declares a tag-and-message logging contract: a general priority-based println, per-level
 * shortcuts, and open and close calls that bracket the logger's use.
 */
package com.lorderel.contactsapp.tools.log;

public interface ILogger {

    public void open();

    public void println(int priority, String tag, String message);

    public void v(String tag, String message);

    public void i(String tag, String message);

    public void d(String tag, String message);

    public void w(String tag, String message);

    public void e(String tag, String message);

    public void close();
}

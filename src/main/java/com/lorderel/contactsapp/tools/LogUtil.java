/*
 * Adds nothing to com.jess.arms.utils.LogUtil; its inherited members are reachable under this
 * package.
 */
package com.lorderel.contactsapp.tools;

public class LogUtil extends com.jess.arms.utils.LogUtil {
}

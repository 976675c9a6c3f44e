/*
 * Adds nothing to com.jess.arms.utils.StatusBarUtil; its inherited members are reachable under
 * this package.
 */
package com.lorderel.contactsapp.tools;

public class StatusBarUtil extends com.jess.arms.utils.StatusBarUtil {
}

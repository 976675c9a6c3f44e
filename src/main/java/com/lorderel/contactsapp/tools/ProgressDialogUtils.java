/*
 * Adds nothing to com.jess.arms.utils.ProgressDialogUtils; its inherited members are reachable
 * under this package.
 */
package com.lorderel.contactsapp.tools;

public class ProgressDialogUtils extends com.jess.arms.utils.ProgressDialogUtils {
}

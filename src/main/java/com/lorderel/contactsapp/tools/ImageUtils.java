/*
 * Adds nothing to com.lorderel.contactsapp.utils.ImageUtils; its inherited members are reachable
 * under this package.
 */
package com.lorderel.contactsapp.tools;

public class ImageUtils extends com.lorderel.contactsapp.utils.ImageUtils {
}

/*
 * Adds nothing to com.lorderel.contactsapp.circle.tools.Pinyin4jUtil; its inherited members are
 * reachable under this package.
 */
package com.lorderel.contactsapp.tools;

public class Pinyin4jUtil extends com.lorderel.contactsapp.circle.tools.Pinyin4jUtil {
}

package com.lorderel.contactsapp.tools;

/**
 * The dictionary's name for the string helpers of {@link StringUtils}.
 */
public class StringMBappUtils extends StringUtils {
}

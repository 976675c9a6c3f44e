package com.lorderel.contactsapp.tools;

/**
 * Sorts colleagues by first letter, as {@link PinyinComparator} does.
 */
public class PinyinCollComparator extends PinyinComparator {
}

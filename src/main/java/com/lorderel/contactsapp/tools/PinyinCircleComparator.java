package com.lorderel.contactsapp.tools;

/**
 * Sorts circle members by first letter, as {@link PinyinComparator} does.
 */
public class PinyinCircleComparator extends PinyinComparator {
}

package com.lorderel.contactsapp.tools;

import com.lorderel.contactsapp.entity.ContactLetterBean;

import java.util.Comparator;

/**
 * Sorts the friend picker's entries by their letter, as {@link PinyinComparator} does.
 */
public class PinyinComparator2 implements Comparator<ContactLetterBean> {

    @Override
    public int compare(ContactLetterBean o1, ContactLetterBean o2) {
        return PinyinComparator.compareLetters(o1.getLetter(), o2.getLetter());
    }
}

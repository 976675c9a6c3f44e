package com.lorderel.contactsapp.tools;

import java.lang.reflect.InvocationTargetException;
import java.util.Comparator;

/**
 * Sorts contacts by their first letter (getFirst_letter()): "@" before every other letter, "#"
 * after every other letter, the rest in String order. A null first letter throws.
 */
public class PinyinComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        return compareLetters(firstLetter(o1), firstLetter(o2));
    }

    static int compareLetters(String letter1, String letter2) {
        if (letter1.equals(letter2)) {
            return 0;
        } else if (letter1.equals("@") || letter2.equals("#")) {
            return -1;
        } else if (letter1.equals("#") || letter2.equals("@")) {
            return 1;
        }
        return letter1.compareTo(letter2);
    }

    private static String firstLetter(Object item) {
        try {
            return (String) item.getClass().getMethod("getFirst_letter").invoke(item);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalArgumentException(item.getClass().getName() + " has no getFirst_letter()", e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}

/*
 * Orders CircleApplyInfo by first_letter: "@" sorts before every other value and "#" after every
 * other value. Two equal letters tie, and anything else compares as a plain string. A null
 * first_letter throws.
 */
package com.lorderel.contactsapp.circle.tools;

import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CircleApplyInfo> {

    @Override
    public int compare(CircleApplyInfo circleApplyInfo, CircleApplyInfo circleApplyInfo2) {
        if (circleApplyInfo.getFirst_letter().equals(circleApplyInfo2.getFirst_letter())) {
            return 0;
        } else if (circleApplyInfo.getFirst_letter().equals("@")||circleApplyInfo2.getFirst_letter().equals("#")) {
            return -1;
        } else if (circleApplyInfo.getFirst_letter().equals("#")||circleApplyInfo2.getFirst_letter().equals("@")) {
            return 1;
        } else {
            return circleApplyInfo.getFirst_letter().compareTo(circleApplyInfo2.getFirst_letter());
        }
    }
}

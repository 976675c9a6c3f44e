/*
 * Adapts ColleagueInfo records to the letter list. Each hook reads one field. The name hook
 * prefers the remark over the real name, and the company hook joins position and company, both
 * through StringUtils.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;

import com.lorderel.contactsapp.database.ColleagueInfo;
import com.lorderel.contactsapp.tools.StringUtils;

import java.util.List;

/**
 * Colleagues by letter.
 */
public class ColleagueListAdapter extends LetterListAdapter<ColleagueInfo> {

    /**
     * The list must already be sorted by first letter, because the base class builds its sections
     * in one pass in list order.
     */
    public ColleagueListAdapter(Context context, List<ColleagueInfo> list, boolean isSelectMode) {
        super(context, list);
    }

    @Override
    protected String firstLetterOf(ColleagueInfo item) {
        return item.getFirst_letter();
    }

    @Override
    protected String nameOf(ColleagueInfo item) {
        return StringUtils.getRemarkString(item.getRemark(), item.getRealname());
    }

    @Override
    protected String companyOf(ColleagueInfo item) {
        return StringUtils.getCompanyString(item.getPosition(), item.getCompany());
    }

    @Override
    protected Integer supplyTypeOf(ColleagueInfo item) {
        return item.getSupply_type();
    }

    @Override
    protected String cardVerifyOf(ColleagueInfo item) {
        return item.getCard_verify();
    }

    @Override
    protected String avatarOf(ColleagueInfo item) {
        return item.getAvatar();
    }
}

/*
 * Adapts FriendInfo records to the letter list. Each hook reads one field. The name hook prefers
 * the remark over the real name, and the company hook joins position and company, both through
 * StringUtils.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;

import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.tools.StringUtils;

import java.util.List;

/**
 * Friends by letter.
 */
public class ConListAdapter extends LetterListAdapter<FriendInfo> {

    /**
     * The list must already be sorted by first letter, because the base class builds its sections
     * in one pass in list order.
     */
    public ConListAdapter(Context context, List<FriendInfo> list, boolean isSelectMode) {
        super(context, list);
    }

    @Override
    protected String firstLetterOf(FriendInfo item) {
        return item.getFirst_letter();
    }

    @Override
    protected String nameOf(FriendInfo item) {
        return StringUtils.getRemarkString(item.getRemark(), item.getRealname());
    }

    @Override
    protected String companyOf(FriendInfo item) {
        return StringUtils.getCompanyString(item.getPosition(), item.getCompany());
    }

    @Override
    protected Integer supplyTypeOf(FriendInfo item) {
        return item.getSupply_type();
    }

    @Override
    protected String cardVerifyOf(FriendInfo item) {
        return item.getCard_verify();
    }

    @Override
    protected String avatarOf(FriendInfo item) {
        return item.getAvatar();
    }
}

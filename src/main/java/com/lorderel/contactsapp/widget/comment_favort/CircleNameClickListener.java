/*
 * Handles a name-span click by navigating through ARouter to the "/main/persion" route, with the
 * stored user id as the "uid" string extra.
 */
package com.lorderel.contactsapp.widget.comment_favort;

import android.content.Context;
import android.text.SpannableString;

import com.alibaba.android.arouter.launcher.ARouter;

public class CircleNameClickListener implements ISpanClick {

    private SpannableString userName;

    private String userId;

    private Context mContext;

    public CircleNameClickListener(SpannableString userName, String userId, Context context) {
        this.userName = userName;
        this.userId = userId;
        this.mContext = context;
    }


    @Override
    public void onClick(int position) {
        // The position argument is ignored, so every click on this listener opens the same user.
        ARouter.getInstance().build("/main/persion")
                .withString("uid", userId)
                .navigation();
    }
}

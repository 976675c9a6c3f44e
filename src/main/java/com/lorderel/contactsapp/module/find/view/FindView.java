/*
 * Shows the entry rows of a discovery menu and sends their clicks to one listener. initModule
 * looks up the rows in the inflated layout and uses a stored preference to decide whether
 * rl_find_ebook and view_qikan appear. It must run before setListeners, which attaches the same
 * listener to all nine rows, so the listener has to tell the rows apart by view id.
 */
package com.lorderel.contactsapp.module.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;

public class FindView extends LinearLayout{

    private Context mContext;
    private RelativeLayout rl_find_wiki, rl_find_news, rl_find_ebook, rl_find_price, rl_find_recommfriends, rl_find_nearfriends, rl_find_recommcircle, rl_find_work,rl_company_dys;
    private LinearLayout ll_work;
    private ImageView user_head_avatar;
    private View view_qikan;
    public FindView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
    }

    /**
     * Visibility is decided once, here, from preferences. A later change to the stored value has
     * no effect until initModule runs again.
     */
    public void initModule(float f, int intExtra) {
        rl_find_wiki = findViewById(R.id.rl_find_wiki);
        rl_find_news = findViewById(R.id.rl_find_news);
        rl_find_ebook = findViewById(R.id.rl_find_ebook);
        rl_find_price = findViewById(R.id.rl_find_price);
        rl_find_recommfriends = findViewById(R.id.rl_find_recommfriends);
        rl_find_nearfriends = findViewById(R.id.rl_find_nearfriends);
        rl_find_recommcircle = findViewById(R.id.rl_find_recommcircle);
        rl_find_work = findViewById(R.id.rl_find_work);
        rl_company_dys = findViewById(R.id.rl_company_dys);
        ll_work = findViewById(R.id.ll_work);
        view_qikan = findViewById(R.id.view_qikan);
        if ("1".equals(PreferenceManager.getCurrentType())){
            ll_work.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_work, View.GONE);
        }else {
            ll_work.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_work, View.GONE);
        }
        // Only the exact string "1" shows rl_find_ebook and view_qikan. Any other value, null
        // included, hides both, and "1".equals returns false on null instead of throwing.
        if("1".equals(PreferencesUtils.getQikanShow(mContext))){
            rl_find_ebook.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_find_ebook, View.VISIBLE);
            view_qikan.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view_qikan, View.VISIBLE);
        }else {
            rl_find_ebook.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_find_ebook, View.GONE);
            view_qikan.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view_qikan, View.GONE);
        }
    }

    /**
     * Each row field is null until initModule has run, so calling this first throws a
     * NullPointerException.
     */
    public void setListeners(OnClickListener listener) {
        rl_find_wiki.setOnClickListener(listener);
        rl_find_news.setOnClickListener(listener);
        rl_find_ebook.setOnClickListener(listener);
        rl_find_price.setOnClickListener(listener);
        rl_find_recommfriends.setOnClickListener(listener);
        rl_find_nearfriends.setOnClickListener(listener);
        rl_find_recommcircle.setOnClickListener(listener);
        rl_find_work.setOnClickListener(listener);
        rl_company_dys.setOnClickListener(listener);
    }
}

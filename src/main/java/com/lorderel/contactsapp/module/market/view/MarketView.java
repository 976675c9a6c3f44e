/*
 * Menu of tappable rows whose ids name wiki, news, ebook, price, friend, circle and work entries,
 * with the work block shown for only one stored account type. initModule looks up the rows and
 * sets the work block's visibility from the stored current type. setListeners then sends every
 * row's click to one listener. initModule must come first, after the children are inflated, since
 * setListeners uses the fields it fills.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;

public class MarketView extends LinearLayout {
    private Context mContext;
    private RelativeLayout rl_find_wiki;
    private RelativeLayout rl_find_news;
    private RelativeLayout rl_find_ebook;
    private RelativeLayout rl_find_recommcircle;
    private RelativeLayout rl_find_price;
    private RelativeLayout rl_find_work;
    private RelativeLayout rl_find_recommfriends;
    private RelativeLayout rl_find_nearfriends;
    private ImageView user_head_avatar;
    private LinearLayout ll_work;

    public MarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * The visibility of ll_work is decided only here, so a later change to the stored type takes
     * effect only when initModule runs again.
     */
    public void initModule(float w, int s) {
        rl_find_wiki = (RelativeLayout) findViewById(R.id.rl_find_wiki);
        rl_find_news = (RelativeLayout) findViewById(R.id.rl_find_news);
        rl_find_ebook = (RelativeLayout) findViewById(R.id.rl_find_ebook);
        rl_find_price = (RelativeLayout) findViewById(R.id.rl_find_price);
        rl_find_recommfriends = (RelativeLayout) findViewById(R.id.rl_find_recommfriends);
        rl_find_nearfriends = (RelativeLayout) findViewById(R.id.rl_find_nearfriends);
        rl_find_recommcircle = (RelativeLayout) findViewById(R.id.rl_find_recommcircle);

        rl_find_work = (RelativeLayout) findViewById(R.id.rl_find_work);
        ll_work = (LinearLayout) findViewById(R.id.ll_work);

        // Putting the literal first means a null stored type hides the block instead of throwing,
        // and only the exact string "1" shows it.
        if ("1".equals(PreferenceManager.getCurrentType())) {
            ll_work.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_work, View.VISIBLE);
        } else {
            ll_work.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_work, View.GONE);
        }
    }

    /**
     * All eight rows share one listener, which must tell them apart by the clicked view's id.
     * Calling this before initModule fails on null fields.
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
    }
}

/*
 * A layout container that finds nine child views once they exist: eight clickable rows and one
 * work section. It shows or hides the work section from a type value kept in preferences, then
 * sends clicks from all eight rows to a single listener. initModule must run before setListeners,
 * because setListeners uses the fields that initModule fills in.
 */
package com.lorderel.contactsapp.module.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;

public class IndexView extends LinearLayout {
    private ImageView user_head_avatar;
    private RelativeLayout rl_find_wiki;
    private RelativeLayout rl_find_news;
    private RelativeLayout rl_find_ebook;
    private RelativeLayout rl_find_price;
    private RelativeLayout rl_find_recommfriends;
    private RelativeLayout rl_find_nearfriends;
    private RelativeLayout rl_find_recommcircle;
    private RelativeLayout rl_find_work;
    private LinearLayout ll_work;
    private Context mContext;

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initModule(float density, int width) {
        // findViewById searches this view's own children, so call this only after the layout has
        // been inflated into it; before that, every lookup returns null.
        rl_find_wiki = findViewById(R.id.rl_find_wiki);
        rl_find_news = findViewById(R.id.rl_find_news);
        rl_find_ebook = findViewById(R.id.rl_find_ebook);
        rl_find_price = findViewById(R.id.rl_find_price);
        rl_find_recommfriends = findViewById(R.id.rl_find_recommfriends);
        rl_find_nearfriends = findViewById(R.id.rl_find_nearfriends);
        rl_find_recommcircle = findViewById(R.id.rl_find_recommcircle);
        rl_find_work = findViewById(R.id.rl_find_work);
        ll_work = findViewById(R.id.ll_work);

        // The work section is shown only when the stored type is exactly "1". Any other value,
        // including null, goes to the else branch and hides it with GONE, so it takes up no space.
        if ("1".equals(PreferenceManager.getCurrentType())) {
            ll_work.setVisibility(VISIBLE);
            // Passes the same visibility change to the GrowingIO agent, so its view tracking
            // matches what is on screen.
            VdsAgent.onSetViewVisibility(ll_work, VISIBLE);
        } else {
            ll_work.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(ll_work, GONE);
        }

    }

    /**
     * All eight rows share one listener, so the listener must tell them apart by view id. The
     * fields stay null until initModule has run, and calling this earlier throws a
     * NullPointerException.
     */
    public void setListeners(OnClickListener onClickListener) {
        rl_find_wiki.setOnClickListener(onClickListener);
        rl_find_news.setOnClickListener(onClickListener);
        rl_find_ebook.setOnClickListener(onClickListener);
        rl_find_price.setOnClickListener(onClickListener);
        rl_find_recommfriends.setOnClickListener(onClickListener);
        rl_find_nearfriends.setOnClickListener(onClickListener);
        rl_find_recommcircle.setOnClickListener(onClickListener);
        rl_find_work.setOnClickListener(onClickListener);
    }
}

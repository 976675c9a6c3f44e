/*
 * Routes taps on the market screen's entries to their activities and logs one analytics event per
 * tap. The news, ebook and price entries open the same web-page activity, each with its own title
 * string, a URL read from stored preferences and a share URL common to all three. The other
 * entries open their own activities with no extras. The fragment supplies both the Context,
 * through getActivity, and the startActivity call.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.dictionary.activity.WikiDictionaryActivity;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.find.activity.NearbyActivity;
import com.lorderel.contactsapp.module.find.activity.RecommCircleListActivity;
import com.lorderel.contactsapp.module.find.activity.RecommListActivity;
import com.lorderel.contactsapp.module.find.activity.WorkActivity;
import com.lorderel.contactsapp.module.market.activity.MarketFragment;
import com.lorderel.contactsapp.module.market.view.MarketView;

public class MarketController implements View.OnClickListener {


    private MarketView mMarketView;
    private MarketFragment mContext;
    /**
     * Keeps the view and the fragment it is given. onClick uses only the fragment.
     */
    public MarketController(MarketView mMarketView, MarketFragment context) {
        this.mMarketView = mMarketView;
        this.mContext = context;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // GrowingIO's VdsAgent receives each click before the routing below.
        VdsAgent.onClick(this, view);
        // An id that matches no case leaves intent null, starts nothing and logs no event.
        Intent intent = null;
        switch (view.getId()) {
            //资讯
            case R.id.rl_find_news:
                // category carries the title string, url the page to load and shareUrl the link
                // for sharing. shareUrl is read from the same preference for all three web
                // entries.
                intent = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                intent.putExtra("category", mContext.getString(R.string.title_find_news));
                intent.putExtra("url", PreferencesUtils.getWeburlInfo(mContext.getActivity()));
                intent.putExtra("shareUrl", PreferencesUtils.getWeburlMoldata(mContext.getActivity()));
                mContext.startActivity(intent);
                // The event is logged after startActivity, under the "find" group with a key for
                // each entry. The remaining entries follow the same order.
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "news");
                break;
            //电子书
            case R.id.rl_find_ebook:
                intent = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                intent.putExtra("category", mContext.getString(R.string.title_find_ebook));
                intent.putExtra("url", PreferencesUtils.getWeburlQikan(mContext.getActivity()));
                intent.putExtra("shareUrl", PreferencesUtils.getWeburlMoldata(mContext.getActivity()));
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "ebook");
                break;
            //行情
            case R.id.rl_find_price:
                intent = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                intent.putExtra("category", mContext.getString(R.string.title_find_price));
                intent.putExtra("url", PreferencesUtils.getWeburlPrice(mContext.getActivity()));
                intent.putExtra("shareUrl", PreferencesUtils.getWeburlMoldata(mContext.getActivity()));
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "price");
                break;
            //百科
            case R.id.rl_find_wiki:
                // The wiki, work, nearby and two recommendation entries start their activities
                // with no extras.
                intent = new Intent(mContext.getActivity(), WikiDictionaryActivity.class);
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "wiki");
                break;
            //招聘信息
            case R.id.rl_find_work:
                intent = new Intent(mContext.getActivity(), WorkActivity.class);
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "work");
                break;
            //附近好友
            case R.id.rl_find_nearfriends:
                intent = new Intent(mContext.getActivity(), NearbyActivity.class);
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "nearcontact");
                break;
            //推荐群
            case R.id.rl_find_recommcircle:
                intent = new Intent(mContext.getActivity(), RecommCircleListActivity.class);
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "recommcircle");
                break;
            //推荐人脉
            case R.id.rl_find_recommfriends:
                intent = new Intent(mContext.getActivity(), RecommListActivity.class);
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "recommfriends");
                break;
        }
    }
}

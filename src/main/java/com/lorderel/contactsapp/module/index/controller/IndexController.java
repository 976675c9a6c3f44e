/*
 * Handles clicks on the index fragment's discovery entries, matching each view id to a screen to
 * open and an analytics event to log. Each case builds an Intent with the fragment's activity as
 * context, starts it through the fragment, then records an event under the "find" group with a
 * label for that entry. The price, news and e-book entries share LorderelNewsActivity and differ
 * only in the title string and in the page URL read from preferences. All three pass the same
 * share URL. Ids not listed fall to the default branch and do nothing.
 */
package com.lorderel.contactsapp.module.index.controller;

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
import com.lorderel.contactsapp.module.index.activity.IndexFragment;
import com.lorderel.contactsapp.module.index.view.IndexView;

public class IndexController implements View.OnClickListener {
    /**
     * The fragment supplies getActivity, getString and startActivity, so clicks must arrive while
     * it is attached, since getActivity returns null otherwise.
     */
    private IndexFragment mContext;
    private IndexView mIndexView;

    public IndexController(IndexView indexView, IndexFragment fragment) {
        mIndexView = indexView;
        mContext = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reported to VdsAgent before the dispatch, so every click is recorded, including clicks
        // on ids with no case.
        VdsAgent.onClick(this, v);
        Intent intent;
        // Only the view id decides the action, so one controller instance can serve as the
        // listener for all entry views.
        switch (v.getId()) {
            case R.id.rl_find_nearfriends:
                intent = new Intent(mContext.getActivity(), NearbyActivity.class);
                mContext.startActivity(intent);
                // Arguments are the context, the group "find" and an entry label. Labels do not
                // match the view ids; for example, rl_find_nearfriends logs "nearcontact".
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "nearcontact");
                break;
            case R.id.rl_find_recommcircle:
                intent = new Intent(mContext.getActivity(), RecommCircleListActivity.class);
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "recommcircle");
                break;
            case R.id.rl_find_recommfriends:
                intent = new Intent(mContext.getActivity(), RecommListActivity.class);
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "recommfriends");
                break;
            case R.id.rl_find_price:
                intent = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                // Extras are keyed category, url and shareUrl, and the news and e-book cases use
                // the same three keys, so renaming one means changing all three cases.
                intent.putExtra("category", mContext.getString(R.string.title_find_price));
                intent.putExtra("url", PreferencesUtils.getWeburlPrice(mContext.getActivity()));
                intent.putExtra("shareUrl",
                        PreferencesUtils.getWeburlMoldata(mContext.getActivity()));
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "price");
                break;
            case R.id.rl_find_wiki:
                intent = new Intent(mContext.getActivity(), WikiDictionaryActivity.class);
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "wiki");
                break;
            case R.id.rl_find_work:
                intent = new Intent(mContext.getActivity(), WorkActivity.class);
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "work");
                break;
            case R.id.rl_find_news:
                intent = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                // Same extras as the price case, with the news title and the info URL from
                // preferences.
                intent.putExtra("category", mContext.getString(R.string.title_find_news));
                intent.putExtra("url", PreferencesUtils.getWeburlInfo(mContext.getActivity()));
                intent.putExtra("shareUrl",
                        PreferencesUtils.getWeburlMoldata(mContext.getActivity()));
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "news");
                break;
            case R.id.rl_find_ebook:
                intent = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                // Same extras again, with the e-book title and the URL that getWeburlQikan
                // returns.
                intent.putExtra("category", mContext.getString(R.string.title_find_ebook));
                intent.putExtra("url", PreferencesUtils.getWeburlQikan(mContext.getActivity()));
                intent.putExtra("shareUrl",
                        PreferencesUtils.getWeburlMoldata(mContext.getActivity()));
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "find", "ebook");
                break;
            default:
                break;

        }
    }
}

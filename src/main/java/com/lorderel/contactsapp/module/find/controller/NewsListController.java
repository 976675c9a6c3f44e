/*
 * Loads pages of articles of a given type into a FindNewsAdapter, 15 per page, and handles row
 * taps. The constructor registers the tap handler and loads the requested page at once, and
 * callers ask for later pages through loadData with a higher page number. Page 1 replaces the
 * adapter data and posts "FIND_NEWS_REFRESH_COMPELTED" on EventBus, while later pages append and
 * tell the adapter whether more can be loaded. A tap recolors the row, records it in preferences
 * and opens its link.
 */
package com.lorderel.contactsapp.module.find.controller;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.entity.FindArticleBean;
import com.lorderel.contactsapp.module.find.activity.NewsListFragment;
import com.lorderel.contactsapp.module.find.adapter.FindNewsAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.tools.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class NewsListController {

    private NewsListFragment mContext;

    private FindNewsAdapter adapter;

    public NewsListController(NewsListFragment newsFragment, int type, int page, FindNewsAdapter adapter, String title) {
        this.mContext = newsFragment;
        this.adapter = adapter;
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The tapped row's text is recolored at once. An entry keyed "find_" plus the article
            // id, holding the article's toString(), is stored in preferences.
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setTextColor(newsFragment.getResources().getColor(R.color.color_readed));
            PreferencesUtils.setValue(newsFragment.getActivity(), "find_" + adapter.getData().get(position).getId(), adapter.getData().get(position).toString());
            // ARouter opens the "/main/web" route with the list title and the article's link as
            // extras.
            ARouter.getInstance().build("/main/web")
                    .withString("title", title)
                    .withString("url", adapter.getData().get(position).getLink())
                    .navigation();
        });
        loadData(type, page, title);
    }

    public void loadData(int type, int page, String title) {
        // The 15 sent here is the page size that the length check below compares against.
        MBRetrofitClient.getInstance()
                .getFindArticleData(type, page, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<FindArticleBean>(mContext.getActivity()) {

                    @Override
                    public void onSuccess(FindArticleBean findArticleBean) {
                        if (page == 1) {
                            // An empty first page installs an empty view whose text is built from
                            // title, and marks load-more as ended.
                            if (findArticleBean.getArticles().size() == 0) {
                                adapter.setNewData(findArticleBean.getArticles());
                                View view = mContext.getLayoutInflater().inflate(R.layout.layout_empty, null);
                                TextView textView = view.findViewById(R.id.textNull);
                                textView.setText("暂时没有" + title);
                                adapter.setEmptyView(view);
                                adapter.loadMoreEnd();
                            } else {
                                adapter.setNewData(findArticleBean.getArticles());
                            }
                            // Posted after every first-page reply, empty or not, and after every
                            // failure; replies for later pages do not post it.
                            EventBus.getDefault().post(new EventCenter<String>("FIND_NEWS_REFRESH_COMPELTED", ""));
                        } else {
                            // For later pages, 0 items ends load-more without adding anything. 9
                            // items are appended and then load-more ends, since 9 < 15. 15 items
                            // are appended and load-more stays open for another page.
                            if (findArticleBean.getArticles().size() == 0) {
                                adapter.loadMoreEnd();
                                return;
                            }
                            adapter.addData(findArticleBean.getArticles());
                            if (findArticleBean.getArticles().size() < 15) {
                                adapter.loadMoreEnd();
                                return;
                            }
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        LogUtil.e("获取发现页面广告失败", e.error.message);
                        EventBus.getDefault().post(new EventCenter<String>("FIND_NEWS_REFRESH_COMPELTED", ""));
                        // A failed first page shows the plain empty view but keeps load-more open
                        // with loadMoreComplete, while a failed later page calls loadMoreFail.
                        if (page == 1) {
                            adapter.setEmptyView(mContext.getLayoutInflater().inflate(R.layout.layout_empty, null));
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }


}

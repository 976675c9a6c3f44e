/*
 * Starts the two loads of the find page as soon as the controller is built. If the network is
 * unavailable it only shows an error; otherwise it opens a progress dialog and requests the banner
 * and the recommendations side by side. Results are not returned directly but posted on EventBus
 * as EventCenter events tagged "FIND_BANNER" and "FIND_RECOMMEND", with a null payload on failure,
 * so subscribers have to handle null. Cancelling the dialog cancels the banner call.
 */
package com.lorderel.contactsapp.module.find.controller;

import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.NetworkUtils;
import com.jess.arms.utils.ProgressDialogUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.BaseCallBack;
import com.lorderel.contactsapp.entity.FindTodaySuggestBean;
import com.lorderel.contactsapp.module.account.bean.BannerResponse;
import com.lorderel.contactsapp.module.find.activity.NewsFragment;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class NewsController {

    private NewsFragment mContext;

    public NewsController(NewsFragment newsFragment) {
        this.mContext = newsFragment;

        if (!NetworkUtils.isNetworkAvailable(newsFragment.getActivity())) {
            ToastUtils.showError(newsFragment.getActivity(), R.string.net_or_server_error);
        } else {
            ProgressDialogUtils.create(newsFragment.getActivity(), true);
            loadBannerData();
            loadRecommend();
        }
    }

    public void loadBannerData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("position", 4);
        Call call = MBRetrofitClient.getInstance().requestBanner(params);
        ProgressDialogUtils.onCancelListener(dialog -> {
            call.cancel();
        });
        call.enqueue(new BaseCallBack<BannerResponse>() {
            @Override
            public void onSuccess(BannerResponse response) {
                // A code other than 20000 is posted the same way as a failure, with a null
                // payload.
                if (response.code == 20000) {
                    EventBus.getDefault().post(new EventCenter<BannerResponse>("FIND_BANNER", response));
                } else {
                    EventBus.getDefault().post(new EventCenter<BannerResponse>("FIND_BANNER", null));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LogUtil.e("获取发现页面广告失败", errorMsg);
                EventBus.getDefault().post(new EventCenter<BannerResponse>("FIND_BANNER", null));
            }
        });
    }

    public void loadRecommend() {
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // EventBus posts are made and the dialog is dismissed.
        MBRetrofitClient.getInstance().getTodaySuggestData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<FindTodaySuggestBean>(mContext.getActivity()) {
                    @Override
                    public void onSuccess(FindTodaySuggestBean findTodaySuggestBean) {
                        EventBus.getDefault().post(new EventCenter<FindTodaySuggestBean>("FIND_RECOMMEND", findTodaySuggestBean));
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        EventBus.getDefault().post(new EventCenter<FindTodaySuggestBean>("FIND_RECOMMEND", null));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // This is the only place that closes the dialog opened in the constructor;
                        // the banner callbacks leave it open.
                        ProgressDialogUtils.dismiss();
                    }

                });

    }

}

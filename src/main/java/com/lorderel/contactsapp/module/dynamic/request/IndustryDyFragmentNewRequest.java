/*
 * Loads the industry-dynamics feed through a Retrofit call and merges each page and its ads into
 * the inherited dynamicInfoList. It also handles clicks for the partner entry and for sending
 * comments. Paging uses a time cursor: each non-empty response stores the last status's publish
 * time in max_time, and onLoadMore sends it back with isLoadMore set, so the new items are
 * appended. Page-1 results are cached and announced with a DY_PAGE_ONE_SUCCESS event, while later
 * pages rebuild the adapter here. getPositionTwoBanner turns a banner response into a single feed
 * item and records in isBanner whether it held any entries.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import com.lorderel.contactsapp.module.account.bean.BannerResponse;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.dynamic.fragment.IndustryDyFragmentNew;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DynamicInfo;
import com.lorderel.contactsapp.protocol.response.GetDynamicInfoNew;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class IndustryDyFragmentNewRequest extends BaseIndustryDyFragmentNewRequest {
    /**
     * True only after getPositionTwoBanner found at least one banner entry; set back to false when
     * it found none.
     */
    public boolean isBanner;

    /**
     * Delegates to getIndustryDynamic; pageNum only decides caching and adapter handling, while
     * maxTime is the cursor that is actually sent.
     */
    @Override
    public void requestData(int pageNum, String maxTime, boolean isRefresh, boolean isLoadMore) {
        getIndustryDynamic(pageNum, maxTime, isRefresh, isLoadMore);
    }

    public IndustryDyFragmentNewRequest(IndustryDyFragmentNew mSourceActivity, FragmentActivity activity, LinearLayout lin_comment, RecyclerView recyclerView, View mRootView) {
        super(mSourceActivity, activity, lin_comment, recyclerView, mRootView);
        // The first load uses the inherited page value and an empty cursor.
        getIndustryDynamic(page, "", false, false);

    }

    /**
     * Clears nomoredate and fetches with an empty cursor and isLoadMore false, so the response
     * replaces the list. Only the pageNum argument is used; the page field is not changed here.
     */
    public void refresh(int pageNum) {
        nomoredate = false;
        getIndustryDynamic(pageNum, "", false, false);
    }

//------------------------------------------------网络请求----------------------------------------------------------------

    /**
     * 网络请求动态列表数据
     *
     * @param ipage      page
     * @param maxTime    max_time
     * @param isRefresh  isRefresh
     * @param isLoadMore isLoadMore
     */

    public void getIndustryDynamic(final int ipage, String maxTime, final boolean isRefresh, final boolean isLoadMore) {


        // When connected, the progress dialog is shown and the empty-state text and image are
        // prepared; otherwise a network-error event is posted, and the call is made either way.
        if (ContactsApplication.isNetworkConnected(mActivity)) {
            ProgressDialogUtils.create(mActivity);
            mIndustryDyFragmentNew.mNewBtn.setVisibility(View.GONE);
            mIndustryDyFragmentNew.tv_text.setText("暂无动态~");
            mIndustryDyFragmentNew.mRecyclerView.setVisibility(View.VISIBLE);
            mIndustryDyFragmentNew.iv_status.setImageResource(R.drawable.icon_null_goods);
        } else {
            EventBus.getDefault().post(new EventCenter("event_network_error"));
        }
        String SN_API = PreferenceManager.getInstance().getCurrentSNAPI();
        // Only the token and the max_time cursor reach the server; the page number is never part
        // of the request.
        Map<String, String> map = new HashMap<>();
        map.put("SN_API", SN_API);
        map.put("max_time", maxTime + "");
        //网络请求
        call = MBRetrofitClient.getInstance().getindustrydynamicNew(map);
        call.enqueue(new MBJsonCallback<GetDynamicInfoNew>() {
            @Override
            public void onSuccess(GetDynamicInfoNew response) {
                ProgressDialogUtils.dismiss();
                EventBus.getDefault().post(new EventCenter("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));

                mIndustryDyFragmentNew.lin_dig.setVisibility(View.GONE);
                if (response != null) {
                    final List<DynamicInfo> statuses = response.statuses;
                    List<DynamicInfo> ads = response.ads;

                    if (statuses != null && statuses.size() > 0) {
                        mIndustryDyFragmentNew.lin_dig.setVisibility(View.GONE);
                        mIndustryDyFragmentNew.ll_nodatas.setVisibility(View.GONE);
                        // Stores the cursor for the next load more: if the last status was
                        // published at 1500, the next onLoadMore sends max_time "1500".
                        max_time = statuses.get(statuses.size() - 1).getPublished_time() + "";
                        // Only first-page results are cached.
                        if (ipage == 1) {

                            saveAsAche(statuses);

                        }

                        // Load more appends to the shared list; otherwise the response list itself
                        // becomes dynamicInfoList.
                        if (isLoadMore) {
                            dynamicInfoList.addAll(statuses);
                        } else {
                            dynamicInfoList = statuses;
                        }

                        // Each ad whose position lies within the current list, which is not
                        // already in the list and whose position is not in the adapter's
                        // deleted-ad positions, is typed 3 and inserted at that index. For
                        // example, with 10 items, an ad at position 4 becomes index 4 and the
                        // former item 4 moves to index 5. Because every insert grows the list,
                        // later ads are checked against the larger size.
                        if (ads != null && ads.size() > 0) {
                            for (DynamicInfo info : ads) {
                                if (info.position < dynamicInfoList.size()) {
                                    if (!dynamicInfoList.contains(info) && !mListAdapter.mDeleteAds.contains(info.position)) {
                                        // 广告类型
                                        info.itemType = 3;
                                        dynamicInfoList.add(info.position, info);
                                    }
                                }
                            }
                        }

                        // A new presenter is made on every non-empty response and given to the
                        // adapter; the sendIv click uses the same field.
                        mPresenter = new CirclePresenter(iCircleView, mActivity);
                        mListAdapter.setCirclePresenter(mPresenter);
                        // Page 1 is only announced by the event and does not rebuild the adapter
                        // here; any other page rebuilds it with the merged list.
                        if (ipage == 1) {
                            EventBus.getDefault().post(new EventCenter("DY_PAGE_ONE_SUCCESS"));
                        } else {
                            initIndyListAdapter(dynamicInfoList);
                        }
                    } else {
                        // Empty statuses end paging; the no-data view is shown only on page 1, so
                        // items already loaded stay visible on later pages.
                        nomoredate = true;
                        mIndustryDyFragmentNew.lin_dig.setVisibility(View.GONE);
                        if (ipage == 1) {
                            mIndustryDyFragmentNew.ll_nodatas.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A null response shows the no-data view but leaves nomoredate as it is.
                    mIndustryDyFragmentNew.ll_nodatas.setVisibility(View.VISIBLE);
                }


                closeProgress();
            }

            @Override
            public void onFailure(Call<GetDynamicInfoNew> call, Throwable t) {
                // The base callback runs first; then comes the same cleanup as on success, plus a
                // failure event and an error toast.
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                EventBus.getDefault().post(new EventCenter("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));
                closeProgress();
                EventBus.getDefault().post(new EventCenter("INDUSTRYDY_FRAGMENT_NEW_REQUEST_DATA_FAIL"));
                mIndustryDyFragmentNew.lin_dig.setVisibility(View.GONE);
                ToastUtils.handleError(mIndustryDyFragmentNew.getActivity(), t);
            }
        });

    }


    /**
     * 转换动态二个位置的数据
     */
    public DynamicInfo getPositionTwoBanner(BannerResponse mBannerResponse) {
        // itemType 1 marks this item as a banner in the feed.
        DynamicInfo dynamicInfo = new DynamicInfo();
        // 轮播图类型
        dynamicInfo.itemType = 1;
        List<BannerBean> bannerList = new ArrayList<>();
        // Each entry's fields are copied into a new BannerBean. A null or empty retval gives an
        // item with an empty banner list and sets isBanner to false; an item is returned in both
        // cases.
        if (mBannerResponse != null && mBannerResponse.retval != null && !mBannerResponse.retval.isEmpty()) {
            for (int i = 0; i < mBannerResponse.retval.size(); i++) {
                BannerBean bean = new BannerBean();
                bean.title = mBannerResponse.retval.get(i).title;
                bean.url = mBannerResponse.retval.get(i).url;
                bean.pic = mBannerResponse.retval.get(i).pic;
                bean.status = mBannerResponse.retval.get(i).status;
                bean.type = mBannerResponse.retval.get(i).type;
                bean.id = mBannerResponse.retval.get(i).id;
                bean.created_at = mBannerResponse.retval.get(i).created_at;
                bean.begin_time = mBannerResponse.retval.get(i).begin_time;
                bean.end_time = mBannerResponse.retval.get(i).end_time;
                bean.ord = mBannerResponse.retval.get(i).ord;
                bannerList.add(bean);
            }

            isBanner = true;
        } else {
            isBanner = false;
        }

        dynamicInfo.bannerList = bannerList;
        return dynamicInfo;
    }

    /**
     * onClick
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.partner_close:
                // Both partner cases store "1" as the partner-show preference, call setPartnerShow
                // on the fragment and log an analytics event, "close" or "query".
                PreferencesUtils.setPartnerShow(mActivity, "1");
                mIndustryDyFragmentNew.setPartnerShow();
                MobclickAgentEvents.actionEvent(mIndustryDyFragmentNew.getActivity(), "partner", "close");
                break;
            case R.id.rl_partner:
                String url = "http://m.portal.example/zazhi/html/partner/?from=singlemessage&isappinstalled=0";
                PreferencesUtils.setPartnerShow(mActivity, "1");
                // The same URL is passed both as the page to load and as the share URL, with the
                // partner title as the category.
                Intent intent = new Intent(mIndustryDyFragmentNew.getActivity(), LorderelNewsActivity.class);
                intent.putExtra("category", mIndustryDyFragmentNew.getString(R.string.title_find_partner));
                intent.putExtra("url", url);
                intent.putExtra("shareUrl", url);
                mIndustryDyFragmentNew.startActivity(intent);
                mIndustryDyFragmentNew.setPartnerShow();
                MobclickAgentEvents.actionEvent(mIndustryDyFragmentNew.getActivity(), "partner", "query");
                break;
            case R.id.sendIv:
                if (mPresenter != null) {
                    // A blank trimmed comment shows a toast and returns before the input is
                    // hidden, so the input stays open. When mPresenter is null, the input is
                    // hidden and nothing is sent.
                    String content = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(mActivity, R.string.comment_content_isnot_null, Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    mPresenter.addComment(content, mPostion, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
                break;

            case R.id.create_group_btn:
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        // Increments page and sends the stored max_time cursor with isLoadMore true, so the
        // results are appended to the list.
        if (!nomoredate) {
            page++;
            getIndustryDynamic(page, max_time, false, true);
            LogUtil.e("IndustryDyFragmentNew &&&=", "************** 加载更多数据进行网络请求 **************** = "+page);
        } else {
            ((MainActivity) this.mIndustryDyFragmentNew.getActivity()).getRefreshLayout().finishLoadMoreWithNoMoreData();

        }
    }


    private void closeProgress() {
    }


}

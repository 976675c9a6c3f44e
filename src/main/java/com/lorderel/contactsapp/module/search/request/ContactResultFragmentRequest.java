/*
 * Loads paged contact search results for ContactResultFragment, using the stored keyword, a fixed
 * page size of 20 and the current SN_API value. loadDatas shows progress, sends the request and,
 * on success, replaces or extends mDatas and pushes it into the fragment's adapter and result
 * count. onLoadMore and refresh share the page and nomoredate fields, and a failed load-more steps
 * page back so that it can be retried. The constructor fetches page 1 at once, so the fragment's
 * views and adapter must already exist.
 */
package com.lorderel.contactsapp.module.search.request;

import android.util.Log;
import android.view.View;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.search.fragment.ContactResultFragment;
import com.lorderel.contactsapp.module.search.model.ContactInfo;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.mainsearch.ContactResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * ContactResultFragment 业务交互类
 */
public class ContactResultFragmentRequest extends BaseRequest {
  private ContactResultFragment mContactResultFragment;

  /**
   * Rows fed to the adapter; null after refresh() until a non-empty page arrives. A replacing page
   * makes it the response's own list, which later pages extend in place.
   */
  public List<ContactInfo> mDatas = new ArrayList<>();

  public boolean isLoadData;

  public boolean isRequestSuccess = true;

  public String keyword = "";

  /**
   * Last requested page; onLoadMore increments it before sending and the error callbacks decrement
   * it.
   */
  public int page = 1;

  /**
   * Set by the first empty page and cleared only by refresh(); while set, onLoadMore sends no
   * request.
   */
  public boolean nomoredate = false;

  /**
   * 初始化业务逻辑请求类
   *
   * @param contactResultFragment VIEW层 ContactResultFragment
   * @param keyword               搜索关键字
   */
  public ContactResultFragmentRequest(ContactResultFragment contactResultFragment, String keyword) {
    this.mContactResultFragment = contactResultFragment;
    this.keyword = keyword;

    initIndyListAdapter();
  }

  /**
   * 初始化下拉列表相关
   */
  private void initIndyListAdapter() {
    //加载数据
    loadDatas(page, false, false);
  }

  /**
   * apimoler  查询联系人列表
   *
   * @param pages     页码
   * @param reference 是否是刷新
   * @param morePage  是否记载更多
   */
  public void loadDatas(final int pages, final boolean reference, final boolean morePage) {
    // Without a connection only a network-error event is posted; the request below is still sent.
    if (ContactsApplication.getInstance().isNetworkConnected(mContactResultFragment.getContext())) {
      ProgressDialogUtils.create(mContactResultFragment.getContext());
      mContactResultFragment.mNewBtn.setVisibility(View.GONE);
      mContactResultFragment.mRecyclerView.setVisibility(View.VISIBLE);
      mContactResultFragment.iv_status.setImageResource(R.drawable.icon_null_goods);
    } else {
      EventBus.getDefault().post(new EventCenter<>("event_network_error"));
    }

    Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());

    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
    // Uses the keyword passed to the constructor; nothing in this class changes it afterwards.
    paramsMap.put("keyword", keyword);
    paramsMap.put("size", "20");
    paramsMap.put("page", pages + "");
    MBRetrofitClient.getInstance().searchContactList(paramsMap)
      .enqueue(new MBJsonCallback<ContactResponse>() {
        @Override
        public void onStart() {
          ProgressDialogUtils.create(mContactResultFragment.getActivity());
        }

        @Override
        public void onSuccess(ContactResponse response) {
          EventBus.getDefault().post(new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));
          List<ContactInfo> contactInfos;
          contactInfos = response.getUsers();
          if (contactInfos != null && contactInfos.size() > 0) {
            // Load-more creates a new list if refresh() left mDatas null, so appending never meets
            // a null list.
            if (morePage) {
              if (mDatas == null) {
                mDatas = new ArrayList<>();
              }
              mDatas.addAll(contactInfos);
            } else {
              mDatas = contactInfos;
            }
            mContactResultFragment.adapter.setContactList(mDatas, "");
          } else {
            // An empty page only marks the end: mDatas and the adapter keep what they had, so an
            // empty first page after refresh() leaves mDatas null and the count at 0.
            nomoredate = true;
          }

          // The count is the number of rows held, e.g. three full pages give 60.
          if (mDatas != null && mDatas.size() > 0) {
            mContactResultFragment.setResult_num(mDatas.size());
          } else {
            mContactResultFragment.setResult_num(0);
          }
          hideProgress();
        }

        @Override
        public void onError(ErrorResponse response) {
          super.onError(response);
          // Undoes onLoadMore's increment so the same page is requested again: a failure on page 4
          // leaves page at 3.
          if (morePage) {
            page = page - 1;
          }
          ToastUtils.showError(mContactResultFragment.getActivity(), response.getError().getMessage());
          hideProgress();
        }

        @Override
        public void onFailure(Call<ContactResponse> call, Throwable t) {
          EventBus.getDefault().post(
            new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));
          if (morePage) {
            page = page - 1;
          }
          ToastUtils.handleError(mContactResultFragment.getActivity(), t);
          hideProgress();
        }
      });
  }

  private void hideProgress() {
    ProgressDialogUtils.dismiss();
  }

  /**
   * 加载更多
   */
  public void onLoadMore() {
    if (!nomoredate) {
      page = page + 1;
      loadDatas(page, false, true);
    } else {
      mContactResultFragment.refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据
    }
  }

  /**
   * 下拉刷新
   */
  public void refresh() {
    // Resetting these three fields makes the next success replace the list starting from page 1
    // and turns load-more back on.
    mDatas = null;
    page = 1;
    nomoredate = false;
    loadDatas(page, true, false);
  }
}

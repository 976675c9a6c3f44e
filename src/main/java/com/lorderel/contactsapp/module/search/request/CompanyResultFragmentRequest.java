/*
 * Loads paged company search results for CompanyResultFragment and builds the region list for its
 * filter. loadDatas sends the search text from the hosting activity plus the public filter fields
 * as query parameters, then replaces or extends mDatas and pushes it into the fragment's adapter
 * and result count. onLoadMore and refresh drive paging through the shared page and nomoredate
 * fields, and a failed load-more steps page back. getFilterData puts unlimited and nearby entries
 * ahead of a cached linkage list and broadcasts the result on EventBus. The constructor fetches
 * page 1 at once, so the fragment's views and adapter need to be set up before this object is
 * built.
 */
package com.lorderel.contactsapp.module.search.request;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.cache.CacheBean;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.fragment.CompanyResultFragment;
import com.lorderel.contactsapp.module.search.model.CompanyInfo;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.mainsearch.CompanyResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.protocol.response.SearchCompanyResponse;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * CompanyResultFragment 业务交互类
 */
public class CompanyResultFragmentRequest extends BaseRequest {
  private CompanyResultFragment mCompanyResultFragment;

  /**
   * Rows currently fed to the adapter. It can be null after refresh() or after an empty first
   * page; when a page replaces it, it becomes the response's own list, which later load-more pages
   * extend in place.
   */
  public List<CompanyInfo> mDatas = new ArrayList<>();

  public String keyword = "";

  /**
   * Last requested page, starting at 1; onLoadMore bumps it before sending and the error callbacks
   * step it back.
   */
  public int page = 1;

  /**
   * Set once a page comes back empty; while true, onLoadMore only tells the refresh layout there
   * is no more data. Only refresh() clears it.
   */
  public boolean nomoredate = false;

  public String sort;// --公司排序规则
  public String establish_year_types;// --成立年限筛选
  public String has_store;// --仓储规模筛选
  public String company_kinds;// --公司类型筛选
  public String registered_capital_types;// --注册资本筛选
  public String distance_range;// --距离范围
  public String province;// --所在地
  public String city;
  public String lat;// --筛选纬度
  public String lng;// --筛选经度

  /**
   * 初始化业务逻辑请求类
   *
   * @param companyResultFragment VIEW层 CompanyResultFragment
   * @param keyword               搜索关键字
   */
  public CompanyResultFragmentRequest(CompanyResultFragment companyResultFragment, String keyword) {
    this.mCompanyResultFragment = companyResultFragment;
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
   * apimoler  查询公司列表
   *
   * @param pages     页码
   * @param reference 是否是刷新                 为true是刷新操作  为false则置为加载更多
   * @param morePage  是否记载更多
   */
  public void loadDatas(final int pages, final boolean reference, final boolean morePage) {
    // With a connection the progress dialog is shown and the empty-state button hidden; without
    // one only a network-error event is posted, and the request below is still built and sent.
    if (ContactsApplication.getInstance().isNetworkConnected(mCompanyResultFragment.getActivity())) {
      ProgressDialogUtils.create(mCompanyResultFragment.getActivity());
      mCompanyResultFragment.mNewBtn.setVisibility(View.GONE);
      mCompanyResultFragment.mRecyclerView.setVisibility(View.VISIBLE);
      mCompanyResultFragment.iv_status.setImageResource(R.drawable.icon_null_goods);
    } else {
      EventBus.getDefault().post(new EventCenter<>("event_network_error"));
    }

    Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());

    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("SN_API",PreferenceManager.getInstance().getCurrentSNAPI());
    // The search text comes from the hosting activity rather than the keyword field, so the
    // fragment must be attached to a MainSearchResultActivity or this cast throws.
    paramsMap.put("keyword", ((MainSearchResultActivity)mCompanyResultFragment.getActivity()).getSearch());
    // Unset filters are sent as empty strings instead of being left out, so these five keys are
    // present on every request.
    paramsMap.put("sort", TextUtils.isEmpty(sort) ? "" : sort);
    paramsMap.put("establish_year_types", TextUtils.isEmpty(establish_year_types) ? "" : establish_year_types);
    paramsMap.put("has_store", TextUtils.isEmpty(has_store) ? "" : has_store);
    paramsMap.put("company_kinds", TextUtils.isEmpty(company_kinds) ? "" : company_kinds);
    paramsMap.put("registered_capital_types", TextUtils.isEmpty(registered_capital_types) ? "" : registered_capital_types);
    // Page size is fixed at 20; paging only stops on an empty page, not on a short one.
    paramsMap.put("size", "20");
    paramsMap.put("page", pages + "");
    // A distance filter turns this into a location search: lat, lon (taken from lng) and
    // distance_range are sent and city and province are left out. Otherwise the region filter
    // applies, and a city of 不限 is sent as empty, so a set province with city 不限 searches the
    // whole province.
    if (!TextUtils.isEmpty(distance_range)) {
      paramsMap.put("lat", lat);
      paramsMap.put("lon", lng);
      paramsMap.put("distance_range", distance_range);
    } else{
      paramsMap.put("city", TextUtils.isEmpty(city) || city.equals("不限") ? "" : city);
      paramsMap.put("province", TextUtils.isEmpty(province) ? "" : province);
    }
    MBRetrofitClient.getInstance().searchCompanyList(paramsMap)
      .enqueue(new MBJsonCallback<CompanyResponse>() {
        @Override
        public void onStart() {
          ProgressDialogUtils.create(mCompanyResultFragment.getActivity());
        }

        @Override
        public void onSuccess(CompanyResponse response) {
          EventBus.getDefault().post(
            new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));
          List<CompanyInfo> CompanyInfos;
          CompanyInfos = response.getCompanies();
          // A non-empty page is appended only for load-more onto an existing list; otherwise it
          // replaces mDatas, so after refresh() nulls mDatas the first page becomes the list.
          if (CompanyInfos != null && CompanyInfos.size() > 0) {
            if (morePage && mDatas != null) {
              mDatas.addAll(CompanyInfos);
            } else {
              mDatas = CompanyInfos;
            }

            mCompanyResultFragment.adapter.setCompanyList(mDatas,"");
          } else {
            // An empty page marks the end. The adapter is not updated here, so rows already shown
            // stay; an empty first page drops them and the count shows 0.
            nomoredate = true;
            if (!morePage) {
              mDatas = null;
            }
          }

          // The count shown is the number of rows held, not a server total: two full pages give
          // 40.
          if (mDatas != null && mDatas.size() > 0) {
            mCompanyResultFragment.setResult_num(mDatas.size());
          } else {
            mCompanyResultFragment.setResult_num(0);
          }
          hideProgress();
        }

        @Override
        public void onError(ErrorResponse response) {
          super.onError(response);
          if (morePage) {
            // onLoadMore already advanced page, so stepping back lets the next load-more ask for
            // the same page again: a failure on page 3 leaves page at 2 and the retry requests 3.
            page = page - 1;
          }
          ToastUtils.showError(mCompanyResultFragment.getActivity(), response.getError().getMessage());
          hideProgress();
        }

        @Override
        public void onFailure(Call<CompanyResponse> call, Throwable t) {
          // Ends the refresh state through EventBus, as onSuccess does.
          EventBus.getDefault().post(
            new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));
          if (morePage) {
            page = page - 1;
          }
          ToastUtils.handleError(mCompanyResultFragment.getActivity(), t);
          hideProgress();
        }
      });
  }

  /**
   * apimoler  查询过滤条件,联动数据
   */

  public void getFilterData(CacheBean linkageBean) {
    // Builds the region list in this order: 不限 with a single 不限 city, then 附近 whose sub-items are
    // the server's distance ranges (value as id, name as label), then the cached entries;
    // linkageBean.data is then replaced by this list.
    MBRetrofitClient.getInstance().searchCompanyFilter().enqueue(
      new MBJsonCallback<SearchCompanyResponse>() {
        @Override
        public void onSuccess(SearchCompanyResponse response) {
          List<CacheBean.Data> regionData = new ArrayList<>();
          List<CacheBean.Data.SubList> rangeData = new ArrayList<>();
          // Without distance ranges the cached list is broadcast unchanged. With them,
          // linkageBean.data must be non-null, since addAll below reads it.
          if (response != null && response.distance_ranges != null) {
            // Data and SubList are inner classes, hence the new CacheBean().new Data() form to
            // supply an enclosing instance.
            CacheBean.Data nearby = new CacheBean().new Data();
            for (SearchCompanyResponse.CompanyData data :
              response.distance_ranges) {
              CacheBean.Data.SubList range = nearby.new SubList();
              range.region_id = data.value;
              range.region_name = data.name;
              rangeData.add(range);
            }
            List<CacheBean.Data.SubList> city = new ArrayList<>();
            city.add(new CacheBean().new Data().new SubList("不限", "不限"));
            regionData.add(new CacheBean().new Data("不限", "不限", city));
            nearby.region_id = "附近";
            nearby.region_name = "附近";
            nearby.subList = rangeData;
            regionData.add(nearby);
            regionData.addAll(linkageBean.data);
            linkageBean.data = regionData;
          }
          // Subscribers receive the list under the linkageData key; the error and failure paths
          // post nothing.
          EventBus.getDefault().post(new EventCenter<>("linkageData", linkageBean.data));
        }

        @Override
        public void onError(ErrorResponse response) {
          super.onError(response);
          ToastUtils.showError(mCompanyResultFragment.getActivity(), response.error.message);
          hideProgress();
        }

        @Override
        public void onFailure(Call<SearchCompanyResponse> call, Throwable t) {
          ToastUtils.handleError(mCompanyResultFragment.getActivity(), t);
          hideProgress();
        }
      }
    );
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
      mCompanyResultFragment.refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据
    }
  }

  /**
   * 下拉刷新
   */
  public void refresh() {
    // Nulling mDatas makes the first page replace the list instead of appending to it, and
    // clearing nomoredate turns load-more back on.
    mDatas = null;
    page = 1;
    nomoredate = false;
    mCompanyResultFragment.mRecyclerView.scrollToPosition(0);//刷新到顶部
    loadDatas(page, true, false);

  }
}

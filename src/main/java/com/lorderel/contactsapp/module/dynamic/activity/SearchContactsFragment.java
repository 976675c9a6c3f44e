/*
 * Shows paged search results for groups matching a keyword from the fragment arguments, and opens
 * a group's detail screen when a row is tapped. onCreate requests the first page. onLoadMore then
 * asks for each next page until a response without groups sets nomoredate. Both request methods
 * append every page to contactsCrowdInfoList, which the one adapter reads, so list positions map
 * directly onto that list. When the "single" argument equals "single", the single variant runs; on
 * an empty first page it may open SearchDynamicActivity. The latest request is kept in call so
 * onDestroy can cancel it, and EventBus registration follows the view lifecycle.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.SearchIndustryNoDatasEvent;
import com.lorderel.contactsapp.module.dynamic.adapter.SearchContactsListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.SearchContactsListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.SearchGroupInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements PtrHandler only to refuse pull-to-refresh (see checkCanDoRefresh), and
 * OnLoadMoreListener to page through results.
 */
@Instrumented
public class SearchContactsFragment extends Fragment implements PtrHandler, LoadMoreListView.OnLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private OnFragmentInteractionListener mListener;
    private View view;
    private RelativeLayout rl_no_datas;
    private LoadMoreListView searchDynamicList;
    /**
     * Holds every page received so far, in order; the adapter and the item click handler both
     * index this same list.
     */
    private List<SearchGroupInfo> contactsCrowdInfoList = new ArrayList<SearchGroupInfo>();
    private SearchContactsListAdapter searchContactsListAdapter;
    /**
     * Page number of the most recent request, starting at 1. onLoadMore raises it before
     * requesting, and a failed later page lowers it back.
     */
    private int currentPage=1;
    private String keyword;
    private String single;
    private TextView textView;
    private LinearLayout llSearchIndustrytab;

    private InputMethodManager imm;
    private boolean isHaveData;
    /**
     * Set to 1 by SearchIndustryNoDatasEvent and read only when a single-mode first page has no
     * groups; nothing here resets it.
     */
    public int isDynamicHasDatas;
    /**
     * Turns true once a page comes back without groups or without retval. From then on onLoadMore
     * only completes the footer and shows a toast, and nothing in this class sets it back to
     * false.
     */
    private boolean nomoredate = false;

    private SearchContactsListView mIndyListView;
    /**
     * Each request replaces the reference held here, and onDestroy cancels whichever request it
     * holds last.
     */
    private Call<GetSearchDynamicInfo> call;

    public SearchContactsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment SearchContactsFragment.
     */
    public static SearchContactsFragment newInstance(String param1) {
        // Only param1 goes into the arguments; onCreate also reads "keyword" and "single", so with
        // this factory alone both are null.
        SearchContactsFragment fragment = new SearchContactsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, keyword and single stay null and the request below runs in group
        // mode.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            keyword = getArguments().getString("keyword");
            single = getArguments().getString("single");
        }

        // Page 1 is requested as soon as the fragment is created. Every call in this class passes
        // false for toTop and keepShow, so a progress dialog covers each load.
        if (single != null && single.equals("single")){
            getSingleSearchGroup(keyword,currentPage,false,false);
        }else {
            getSearchGroup(keyword,currentPage,false,false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_search_contacts, container, false);
        // Registered here and unregistered in onDestroyView, so SearchIndustryNoDatasEvent is only
        // received while the view exists.
        EventBus.getDefault().register(this);
        searchDynamicList = (LoadMoreListView) view.findViewById(R.id.search_dynamic_list_view);
        // Responses use this wrapper to end the list's load-more footer and refresh indicator.
        mIndyListView = new SearchContactsListView(view.findViewById(R.id.search_contacts), getActivity(), searchDynamicList);
        // An adapter built by an earlier response is reattached when the view is recreated, so
        // rows already loaded stay visible.
        if (searchContactsListAdapter != null) {
            searchDynamicList.setAdapter(searchContactsListAdapter);
        }
        llSearchIndustrytab = (LinearLayout) view.findViewById(R.id.ll_search_single_tab);
        rl_no_datas = (RelativeLayout) view.findViewById(R.id.rl_no_datas);
        rl_no_datas.setVisibility(View.GONE);
        View lin_dig = view.findViewById(R.id.lin_dig);
        textView = (TextView) view.findViewById(R.id.textView);
        // Single mode keeps the tab row and sets its title; otherwise the tab row and lin_dig are
        // hidden.
        if ("single".equals(single)){
            textView.setText("人脉圈");
        }else {
            llSearchIndustrytab.setVisibility(View.GONE);
            lin_dig.setVisibility(View.GONE);
        }
        setOnClickContactsItem();
        return view;
    }

    private void setOnClickContactsItem() {
        searchDynamicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes contactsCrowdInfoList directly, which matches the adapter
                // because both use the same list; if the list is empty, gid stays "" and the
                // detail screen still opens.
                String  gname = "";
                String  type = "";
                String  gid = "";
                String  info="";
                if(contactsCrowdInfoList != null && contactsCrowdInfoList.size()>0) {
                    gid = contactsCrowdInfoList.get(position).getId();
                    gname = contactsCrowdInfoList.get(position).getName();
                    info = contactsCrowdInfoList.get(position).getInfo();
                    type = contactsCrowdInfoList.get(position).getType();
                }

                // Only the group id reaches CircleDetailActivity, as the "gid" extra.
                Intent intent = new Intent(getContext(), CircleDetailActivity.class);
                intent.putExtra("gid",gid);
                startActivity(intent);

            }
        });
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference so it is not held past detach.
        mListener = null;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * Returning false means pull-to-refresh never starts, so onRefreshBegin stays empty and paging
     * happens only through onLoadMore.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onLoadMore() {

        // Both branches follow the same rule and differ only in the request method. Example: after
        // page 2 has loaded, currentPage becomes 3 and page 3 is requested. If an earlier response
        // had no groups, nothing is requested and the footer is closed.
        if (single != null && single.equals("single")){
            if (nomoredate == false) {
                currentPage = currentPage + 1;
                getSingleSearchGroup(keyword, currentPage, false, false);
            } else {
                mIndyListView.onLoadMoreComplete();
                Toast.makeText(getContext(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
            }
        }else {
            if (nomoredate == false) {
                currentPage = currentPage + 1;
                getSearchGroup(keyword, currentPage,false,false);
            } else {
                mIndyListView.onLoadMoreComplete();
                Toast.makeText(getContext(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Requests page i for keyword with the current SNAPI value; the fourth argument is "0" for
     * page 1 and "1" for later pages. toTop or keepShow set to true would swap the progress dialog
     * for the list's refresh indicator.
     */
    private void getSearchGroup(String keyword, final int i, final boolean toTop, final boolean keepShow) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        if (i == 1) {
            call = MBRetrofitClient.getInstance().getSearchGroup(snapi, keyword, "" + i , "" + 0);
        } else {
            call = MBRetrofitClient.getInstance().getSearchGroup(snapi, keyword, "" + i , "" + 1);
        }
        call.enqueue(new MBJsonCallback<GetSearchDynamicInfo>() {
            @Override
            public void onStart() {
                if (toTop == false && keepShow == false){
                    ProgressDialogUtils.create(getActivity());
                }

            }

            @Override
            public void onSuccess(GetSearchDynamicInfo getSearchDynamicInfo) {
                if (toTop == true||keepShow == true){
                    mIndyListView.refreshComplete();
                }else {
                    ProgressDialogUtils.dismiss();
                }

                mIndyListView.onLoadMoreComplete();
                // A null retval ends paging but, unlike an empty first page, does not show the
                // empty view.
                if (getSearchDynamicInfo.getRetval() != null) {
                    if (getSearchDynamicInfo.getRetval().getGroup().size()>0) {
                        rl_no_datas.setVisibility(View.GONE);
                        // Pages accumulate in contactsCrowdInfoList. The adapter over the whole
                        // list is set once and refreshed after later pages.
                        contactsCrowdInfoList.addAll(getSearchDynamicInfo.getRetval().getGroup());
                        if (searchContactsListAdapter == null) {
                            searchContactsListAdapter = new SearchContactsListAdapter(getContext(), contactsCrowdInfoList);
                            searchDynamicList.setAdapter(searchContactsListAdapter);
                        } else {
                            searchContactsListAdapter.notifyDataSetChanged();
                        }
                        // The keyword is handed to the adapter after every non-empty page,
                        // including the first.
                        searchContactsListAdapter.setmKeyword(keyword);

                    }else {
                        nomoredate = true;
                        // Only an empty first page shows the empty view; an empty later page keeps
                        // the rows already shown.
                        if (i == 1){
                            rl_no_datas.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    nomoredate = true;

                }

            }

            @Override
            public void onFailure(Call<GetSearchDynamicInfo> call, Throwable error) {
                ProgressDialogUtils.dismiss();
                // Rolls the counter back so the next load-more asks for the same page again. For
                // example, if page 3 fails, currentPage becomes 2 and the next onLoadMore requests
                // page 3 again. Page 1 has nothing to roll back.
                if (i > 1) {
                    SearchContactsFragment.this.currentPage = i - 1;
                }
                mIndyListView.onLoadMoreComplete();
                super.onFailure(call, error);
            }
        });
    } private void getSingleSearchGroup(String keyword, final int i, final boolean toTop, final boolean keepShow) {
        // Sends the same request as getSearchGroup but handles the response differently. A null
        // retval or an empty first page shows the empty view, and an empty first page with dynamic
        // results opens SearchDynamicActivity.
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        if (i == 1) {
            call = MBRetrofitClient.getInstance().getSearchGroup(snapi, keyword, "" + i , "" + 0);
        } else {
            call = MBRetrofitClient.getInstance().getSearchGroup(snapi, keyword, "" + i , "" + 1);
        }
        call.enqueue(new MBJsonCallback<GetSearchDynamicInfo>() {
            @Override
            public void onStart() {
                if (toTop == false && keepShow == false){
                    ProgressDialogUtils.create(getActivity());
                }

            }

            @Override
            public void onSuccess(GetSearchDynamicInfo getSearchDynamicInfo) {
                if (toTop == true||keepShow == true){
                    mIndyListView.refreshComplete();
                }else {
                    ProgressDialogUtils.dismiss();
                }

                // Unlike getSearchGroup, the load-more footer is completed only inside this
                // branch, when retval is not null.
                if (getSearchDynamicInfo.getRetval() != null) {
                    if (toTop == false && keepShow == false){
                        ProgressDialogUtils.dismiss();
                    }else {
                        mIndyListView.refreshComplete();
                    }
                    mIndyListView.onLoadMoreComplete();
                    if (getSearchDynamicInfo.getRetval().getGroup().size()>0) {
                        contactsCrowdInfoList.addAll(getSearchDynamicInfo.getRetval().getGroup());
                        if (searchContactsListAdapter == null) {
                            searchContactsListAdapter = new SearchContactsListAdapter(getContext(), contactsCrowdInfoList);
                            searchDynamicList.setAdapter(searchContactsListAdapter);
                        } else {
                            searchContactsListAdapter.notifyDataSetChanged();
                        }
                        searchContactsListAdapter.setmKeyword(keyword);
                    }else if (i > 1) {
                        // A later page without groups only ends paging; the rows shown stay.
                        nomoredate = true;
                    }else {
                        // Checked before isDynamicHasDatas: dynamic results open
                        // SearchDynamicActivity with no extras. Only without them does an earlier
                        // SearchIndustryNoDatasEvent matter.
                        if (getSearchDynamicInfo.getRetval().getDynamic().size()>0){
                            Intent intent = new Intent(getContext(), SearchDynamicActivity.class);
                            startActivity(intent);
                        }else if (isDynamicHasDatas == 1){
                            rl_no_datas.setVisibility(View.VISIBLE);
                            nomoredate = true;
                        }
                        // A first page without groups ends paging and shows the empty view,
                        // whichever branch above ran.
                        nomoredate = true;
                        rl_no_datas.setVisibility(View.VISIBLE);
                    }
                }else{
                    // A null retval also ends paging and shows the empty view, whatever the page
                    // number.
                    nomoredate = true;
                    rl_no_datas.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<GetSearchDynamicInfo> call, Throwable error) {
                ProgressDialogUtils.dismiss();
                if (i > 1) {
                    SearchContactsFragment.this.currentPage = i - 1;
                }
                mIndyListView.onLoadMoreComplete();
                super.onFailure(call, error);
            }
        });
    }
    /**
     * Runs on the main thread and only records the event for the empty-first-page branch of
     * getSingleSearchGroup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchIndustryNoDatasEvent event) {
        isDynamicHasDatas = 1;
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment that never started a request.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}

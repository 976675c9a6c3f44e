/*
 * Searches groups by a keyword from the launching intent and lists them in a paged list with
 * load-more. getSearchGroup sends one page request, and its callback appends results to
 * contactsCrowdInfoList, which backs the adapter, and updates the no-data views and nomoredate.
 * The search button, onLoadMore and the failure path share currentPage and nomoredate. The button
 * resets both and fetches page 1 again, onLoadMore moves to the next page, and a failed later page
 * steps back. Tapping a row opens circle details for that group's id, and a first page that has
 * only dynamic results opens the dynamic search screen.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.dynamic.adapter.SearchContactsListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.SearchContactsListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.SearchGroupInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchContactsActivity extends CommonActivity implements PtrHandler, LoadMoreListView.OnLoadMoreListener {
    private Intent intent;
    private SearchContactsActivity mContext;
    private LoadMoreListView searchDynamicList;
    private LinearLayout llSearchIndustrytab;
    private ImageView ivBack;

    /**
     * The adapter is built over this same list object, so addAll followed by notifyDataSetChanged
     * shows new rows without building a new adapter.
     */
    private List<SearchGroupInfo> contactsCrowdInfoList = new ArrayList<>();
    private RelativeLayout rl_no_datas;
    private TextView tvNoDatas,textView;
    private SearchContactsListView mContactsListView;
    private Button btSearch;
    private String keyword;
    /**
     * Holds the latest request; each getSearchGroup call overwrites it.
     */
    private Call<GetSearchDynamicInfo> call;
    private SearchContactsListAdapter searchContactsListAdapter;
    /**
     * 1-based index of the page last requested. onLoadMore raises it before the request, and the
     * search button sets it back to 1.
     */
    private int currentPage=1;
    private InputMethodManager imm;
    private boolean isHaveData;

    private String single;
    private View view;
    private final String mPageName = "SearchContactsActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_contacts;
    }

    @Override
    protected void initView() {
        searchDynamicList = (LoadMoreListView) findViewById(R.id.indy_list_view);
        // Wraps the search_contacts root and the list; the request callback later uses it to end
        // the refresh and load-more states.
        mContactsListView = new SearchContactsListView(findViewById(R.id.search_contacts),this,searchDynamicList);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        btSearch = (Button) findViewById(R.id.bt_search);
        llSearchIndustrytab = (LinearLayout) findViewById(R.id.ll_search_single_tab);
        tvNoDatas = (TextView) findViewById(R.id.tv_no_datas);
        rl_no_datas = (RelativeLayout) findViewById(R.id.rl_no_datas);
        findViewById(R.id.lin_dig);
        textView = (TextView) findViewById(R.id.textView);
        textView.setText(R.string.contacts_circle);
    }

    protected boolean isBindEventBusHere(){
        return false;
    }
    /**
     * Set by any response without groups or without retval. Until the search button resets it,
     * load-more only shows a toast.
     */
    private boolean nomoredate = false;
    @Override
    protected void initData(){
        intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        mContext = this;
        // The first page is fetched at once with both flags false, so onStart shows the progress
        // dialog rather than ending a refresh.
        getSearchGroup(keyword,currentPage,false,false);
        setBack();
        setSearch();
        setOnClickItem();
        // Any touch on the list hides the soft keyboard; textView only supplies the window token.
        // Returning false leaves the touch to the list, so scrolling and item clicks still work.
        searchDynamicList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = textView;
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return false;
            }
        });
    }

    private void setOnClickItem() {
        searchDynamicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this,parent,view,position,id);
                String gid = "";
                // If the list is empty, gid stays "" and the detail screen still opens with that
                // empty id. Otherwise position indexes contactsCrowdInfoList directly.
                if(contactsCrowdInfoList != null && contactsCrowdInfoList.size()>0){
                    gid = contactsCrowdInfoList.get(position).getId();
                    String name = contactsCrowdInfoList.get(position).getName();
                    String info = contactsCrowdInfoList.get(position).getInfo();
                    String type = contactsCrowdInfoList.get(position).getType();
                }
                Intent intent = new Intent(mContext, CircleDetailActivity.class);
                intent.putExtra("gid",gid);
                startActivity(intent);
            }
        });
    }
    // 设置透明状态栏
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // are; with on false, flags &= ~bits removes just that bit. setAttributes is needed for
        // the change to reach the window.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    //搜索按钮
    private void setSearch() {
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this,view);
                // The list is emptied first so results are not appended twice. The request starts
                // again at page 1, with the keyword from the intent, and load-more is allowed again.
                contactsCrowdInfoList.clear();
                currentPage = 1;
                nomoredate = false;
                getSearchGroup(keyword,currentPage,false,false);
            }

        });
    }
    //返回按钮
    private void setBack() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this,view);
                finish();
            }
        });
    }
    //搜索接口转到中间列表界面
    private void getSearchGroup(final String keyword, final int pageIndex,final boolean refresh,final boolean more) {
        // Starts one asynchronous page request, and the callback below handles success or failure.
        // refresh and more only choose between the progress dialog and the list's refresh-complete
        // call, and every call in this class passes false for both.
        PreferenceManager.getInstance();
        String SN = PreferenceManager.getCurrentSNAPI();
        // Page 1 sends "0" as the last argument and every later page sends "1"; the page index is
        // sent as a decimal string, so page 3 becomes "3".
        if(pageIndex == 1){
            call = MBRetrofitClient.getInstance().getSearchGroup(SN,keyword,pageIndex+"","0");
        }
        else{
            call = MBRetrofitClient.getInstance().getSearchGroup(SN,keyword,pageIndex+"","1");
        }
        call.enqueue(new MBJsonCallback<GetSearchDynamicInfo>() {
            @Override
            public void onStart() {
                if (!refresh&&!more){
                    ProgressDialogUtils.create(mContext);
                }
                else {
                    mContactsListView.refreshComplete();
                }
            }

            @Override
            public void onSuccess(GetSearchDynamicInfo searchInfo) {
                if(searchInfo.getRetval() != null){
                    if (!refresh&&!more){
                        ProgressDialogUtils.dismiss();
                    }
                    else {
                        mContactsListView.refreshComplete();
                    }

                    // Ends the load-more state for every response that has a retval, whether or
                    // not it held groups.
                    mContactsListView.onLoadMoreComplete();

                    // New groups are appended; the adapter over the whole list is set once and
                    // refreshed after later pages. Loading page 2 therefore shows the items of
                    // pages 1 and 2 together.
                    if(searchInfo.getRetval().getGroup() != null && searchInfo.getRetval().getGroup().size()>0){
                        rl_no_datas.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(rl_no_datas, View.VISIBLE);
                        contactsCrowdInfoList.addAll(searchInfo.getRetval().getGroup());
                        textView.setText(R.string.contacts_circle);
                        isHaveData = true;
                        // The adapter is created on the first page that has groups and reused
                        // after that; setmKeyword gets the keyword again after each such page.
                        if (searchContactsListAdapter == null) {
                            searchContactsListAdapter = new SearchContactsListAdapter(getApplicationContext(),contactsCrowdInfoList);
                            searchDynamicList.setAdapter(searchContactsListAdapter);
                        } else {
                            searchContactsListAdapter.notifyDataSetChanged();
                        }
                        searchContactsListAdapter.setmKeyword(keyword);
                        tvNoDatas.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvNoDatas, View.VISIBLE);
                    }
                    else{
                        // A first page with no groups but dynamic items opens the dynamic search screen.
                        if(pageIndex == 1 && searchInfo.getRetval().getDynamic().size() > 0){
                            rl_no_datas.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rl_no_datas, View.VISIBLE);
                            tvNoDatas.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tvNoDatas, View.VISIBLE);
                            Intent intent = new Intent(getApplicationContext(),SearchDynamicActivity.class);
                            startActivity(intent);
                        }
                        else{
                            rl_no_datas.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rl_no_datas, View.VISIBLE);
                        }
                        // For example, if page 3 returns no groups, nomoredate becomes true and
                        // the next onLoadMore shows the no-more toast instead of asking for page
                        // 4.
                        nomoredate = true;
                    }
                }else{
                    // Without a retval the dialog is dismissed whatever the flags are, and only
                    // the no-data layout is shown.
                    ProgressDialogUtils.dismiss();
                    nomoredate = true;
                    rl_no_datas.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rl_no_datas, View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetSearchDynamicInfo> call, Throwable t) {
                // The dialog is dismissed on failure whatever the flags were. nomoredate is left
                // unchanged, and a failed later page is asked for again by the next load-more.
                ProgressDialogUtils.dismiss();
                if (pageIndex > 1) {
                    // For example, onLoadMore raised currentPage from 2 to 3 and page 3 failed;
                    // currentPage goes back to 2, and the next load-more raises it to 3 again. A
                    // failed page 1 leaves it at 1.
                    currentPage = pageIndex - 1;
                }
                mContactsListView.onLoadMoreComplete();
                super.onFailure(call, t);
            }
        });

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refusing every pull keeps pull-to-refresh from starting whenever this handler is asked.
        return false;
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and onFailure rolls it back if that page
        // fails.
        if (!nomoredate) {
            currentPage++;
            getSearchGroup(keyword, currentPage, false,false);
        } else {
            // Even after paging has ended the footer is closed, so the list does not stay in its
            // loading state, and a short toast is shown.
            mContactsListView.onLoadMoreComplete();
            Toast toast=Toast.makeText(getApplicationContext(), R.string.no_more_datas, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Only reports the click to VdsAgent; no view is handled here.
        VdsAgent.onClick(this, view);
    }

}

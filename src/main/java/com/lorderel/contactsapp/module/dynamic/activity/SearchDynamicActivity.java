/*
 * Shows the dynamic search screen. initView binds a SearchDynamicListView to the layout and gives
 * clicks, item clicks, long clicks, pull-to-refresh and load-more to one
 * SearchDynamicActivityController, which is built with the "keyword" intent extra. getSearchGroup
 * is a separate group search: it fills its own list and adapter on the same load-more list and
 * switches the title when groups are found. onResume and onPause report page start and end to the
 * analytics agent under a fixed page name, and setTranslucentStatus toggles the translucent status
 * bar flag.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.comview.pullToRefresh.PullToRefreshListView;
import com.lorderel.contactsapp.module.dynamic.adapter.SearchContactsListAdapter;
import com.lorderel.contactsapp.module.dynamic.controller.SearchDynamicActivityController;
import com.lorderel.contactsapp.module.dynamic.view.SearchDynamicListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.SearchGroupInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchDynamicActivity extends CommonActivity {
    private SearchDynamicActivityController mIndyListController;
    private SearchDynamicListView mIndyListView;
    private ListView indyListView;
    private SearchContactsListAdapter searchContactsListAdapter;
    private View view;
    private RelativeLayout rlMsg;
    private LinearLayout llSearchIndustrytab;
    private TextView textView;
    private ImageButton createGroupBtn;
    private EditText etOutkeybord;
    private RelativeLayout rl_no_datas;
    private PullToRefreshListView searchDynamicList;
    /**
     * Collects every page received by getSearchGroup; the adapter reads this same list.
     */
    private List<SearchGroupInfo> contactsCrowdInfoList = new ArrayList<SearchGroupInfo>();
    private int currentPage=1;
    private String keyword;
    private String single;
    private InputMethodManager imm;
    private boolean isHaveData;
    private Intent intent;
    private TextView tvNoDatas;
    /**
     * Set in initData and passed to the analytics calls in onResume and onPause.
     */
    private SearchDynamicActivity mContext;
    private LinearLayout mEditTextBody;
    private LoadMoreListView mIndustryListView;
    private String mISSearch;
    private View mRootView;
    private final String mPageName = "SearchDynamicActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dynamic;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initData() {
        mContext = this;
        intent = getIntent();
        intent.getStringExtra("");
        String toString = etOutkeybord.getText().toString();

    }

    @Override
    protected void initView() {

        mEditTextBody = (LinearLayout) findViewById(R.id.editTextBodyLl);
        mIndustryListView = (LoadMoreListView) findViewById(R.id.indy_list_view);
        mIndyListView = new SearchDynamicListView(findViewById(R.id.indy_fragment_view), this, mIndustryListView);

        llSearchIndustrytab = (LinearLayout) findViewById(R.id.ll_search_single_tab);
        tvNoDatas = (TextView) findViewById(R.id.tv_no_datas);
        textView = (TextView) findViewById(R.id.textView);
        findViewById(R.id.lin_dig);
        rl_no_datas = (RelativeLayout) findViewById(R.id.rl_no_datas);
        textView.setText(R.string.actionbar_dynamic);
        // The wrapper is set up with initModule before the controller is created from it. The
        // controller is then registered for all five listener roles.
        mIndyListView.initModule();
        // The search keyword comes from the "keyword" intent extra; if the extra is missing, it is
        // null.
        keyword = getIntent().getStringExtra("keyword");
        mIndyListController = new SearchDynamicActivityController(mIndyListView, this, this, mEditTextBody, mIndustryListView, mISSearch, keyword);

        mIndyListView.setListener(mIndyListController);
        mIndyListView.setItemListeners(mIndyListController);
        mIndyListView.setLongClickListener(mIndyListController);
        mIndyListView.setPtrHandler(mIndyListController);
        mIndyListView.setOnLoadMoreListener(mIndyListController);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);

    }

    /**
     * Does nothing; the activity itself handles no clicks here.
     */
    @Override
    public void onClick(View v) {

    }

    private Call<GetSearchDynamicInfo> call;
    /**
     * Requests page i of group results. The fourth argument is "0" for page 1 and "1" after that.
     * Results append to contactsCrowdInfoList; the adapter over the full list is set once and
     * refreshed after that.
     */
    public void getSearchGroup(String keyword, final int i) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        if (i == 1) {
            call = MBRetrofitClient.getInstance().getSearchGroup(snapi, keyword, "" + i , "" + 0);
        } else {
            call = MBRetrofitClient.getInstance().getSearchGroup(snapi, keyword, "" + i , "" + 1);
        }
        call.enqueue(new MBJsonCallback<GetSearchDynamicInfo>() {
            @Override
            public void onSuccess(GetSearchDynamicInfo getSearchDynamicInfo) {
                // A null retval only clears isHaveData and leaves the views unchanged.
                if (getSearchDynamicInfo.getRetval() != null) {
                    if (getSearchDynamicInfo.getRetval().getGroup().size()>0) {
                        contactsCrowdInfoList.addAll(getSearchDynamicInfo.getRetval().getGroup());
                        // The title switches to the contacts-circle string once any page has
                        // groups.
                        textView.setText(R.string.contacts_circle);
                        isHaveData = true;
                        if (searchContactsListAdapter == null) {
                            searchContactsListAdapter = new SearchContactsListAdapter(getApplicationContext(), contactsCrowdInfoList);
                            mIndustryListView.setAdapter(searchContactsListAdapter);
                        } else {
                            searchContactsListAdapter.notifyDataSetChanged();
                        }
                        searchContactsListAdapter.setmKeyword(keyword);
                        tvNoDatas.setVisibility(View.GONE);
                        rl_no_datas.setVisibility(View.GONE);
                    }else {
                        // With no groups but some dynamic results, a new SearchDynamicActivity
                        // starts without extras and this one finishes. The new one's keyword is
                        // therefore null, and the empty views set just before belong to the
                        // closing instance.
                        if (getSearchDynamicInfo.getRetval().getDynamic().size()>0){
                            tvNoDatas.setVisibility(View.VISIBLE);
                            rl_no_datas.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(getApplicationContext(),SearchDynamicActivity.class);
                            startActivity(intent);
                            finish();
                        }else {
                            // With no groups and no dynamic results, only the empty view is shown
                            // and the screen stays.
                            rl_no_datas.setVisibility(View.VISIBLE);
                        }
                        isHaveData = false;
                    }
                }else{
                    isHaveData = false;
                }
            }

            @Override
            public void onFailure(Call<GetSearchDynamicInfo> call, Throwable error) {
                // Failure goes to MBJsonCallback's default handling; the list and isHaveData stay
                // as they were.
                super.onFailure(call, error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause under the same name.
        MobclickAgent.onPageStart("SearchDynamicActivity");
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchDynamicActivity");
        MobclickAgent.onPause(mContext);
    } @TargetApi(Build.VERSION_CODES.KITKAT)

    @Override
    public void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit and keeps every other window flag: with
        // on, flags |= bits adds it; with off, flags &= ~bits removes just that bit. The TargetApi
        // annotation marks it for KitKat.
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
}

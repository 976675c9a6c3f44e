/*
 * Searches organizations page by page and hands the tapped one back through EventBus as a
 * SelectCustomOrgEvent tagged with the caller's type extra. loadDatas is the single path to the
 * server: the first load, the search button, pull-to-refresh and load-more all call it with flags
 * that decide whether the result replaces or extends mDatas and which progress indicator is ended.
 * pageNo and nomoredate are the shared paging state; search and refresh reset them, and load-more
 * bumps pageNo and rolls it back when the request fails. Typing only records searchName; a query
 * runs when the search button is pressed.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.SelectCustomOrgEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.adapter.SelectCustomOrgAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.CorporateInfo;
import com.lorderel.contactsapp.protocol.request.RequestCorporateList;
import com.lorderel.contactsapp.protocol.response.GetCorporateListInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 选择组织机构
 *
 */
public class SelectCustomOrgActivity extends BaseActivity implements View.OnClickListener, PtrHandler, AdapterView.OnItemClickListener, TextWatcher {

    private ImageView mBack;
    private SelectCustomOrgAdapter selectCustomAdapter;
    /**
     * Rows shown by the adapter; replaced by a new list on first pages and refreshes and extended
     * on load-more.
     */
    private List<CorporateInfo> mDatas = new ArrayList<>();
    private LinearLayout tvNoResults;
    private Context mContext;
    private Button btSearch;
    private LinearLayout llSelectClient;
    private EditText etOutkeybord;
    private LoadMoreListView lvClient;
    private PtrFrameLayout mPtrFrame;
    private View mLineView = null;
    /**
     * Last non-empty text typed; used by search, refresh and load-more.
     */
    private String searchName = "";
    private int total;
    /**
     * Copied from the caller's "type" extra and passed back unchanged in SelectCustomOrgEvent.
     */
    private String type = "";
    /**
     * Page last requested; starts at 1 and is reset to 1 by search and refresh.
     */
    private int pageNo = 1;
    /**
     * Set once a page comes back empty or beyond the server's current page; blocks further
     * load-more requests until search or refresh clears it.
     */
    private boolean nomoredate = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_custom_org;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        assignViews();
        btSearch.setOnClickListener(this);
        lvClient.setOnItemClickListener(this);
        etOutkeybord.addTextChangedListener(this);
        mBack.setOnClickListener(this);
        selectCustomAdapter = new SelectCustomOrgAdapter(mContext, mDatas, "");
        lvClient.setAdapter(selectCustomAdapter);
        // Initial load: page 1 with an empty name, shown with the progress dialog since neither
        // refresh nor more is set.
        loadDatas(false, false, 1, "");

    }

    private void assignViews() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        btSearch = (Button) findViewById(R.id.bt_search);
        lvClient = (LoadMoreListView) findViewById(R.id.lv_client);
        mLineView = findViewById(R.id.view_line);
        tvNoResults = (LinearLayout) findViewById(R.id.tv_no_results);
        llSelectClient = (LinearLayout) findViewById(R.id.ll_select_client);
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.org_list_ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        mPtrFrame.setHeaderView(header);// 头部视图
        // The header also receives the pull and refresh UI callbacks so it can draw its state,
        // while this activity decides when a pull may start and what it loads.
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(this);
        etOutkeybord.setFocusable(true);
        etOutkeybord.setFocusableInTouchMode(true);
        etOutkeybord.requestFocus();
        // Opens the soft keyboard 200 ms after setup from a one-shot Timer thread; the task
        // cancels the timer after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) etOutkeybord.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etOutkeybord, 0);
                timer.cancel();
            }
        }, 200);
        lvClient.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pageNo 2 and more data left, page 3 is requested next; once
                // nomoredate is set the footer is simply closed without a request.
                if (!nomoredate) {
                    pageNo = pageNo + 1;
                    loadDatas(false, true, pageNo, searchName);
                } else {
                    lvClient.onLoadMoreComplete();
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                // Searches only with a non-empty name and restarts paging from page 1.
                if (searchName != null && searchName.length() > 0) {
                    pageNo = 1;
                    nomoredate = false;
                    loadDatas(false, false, 1, searchName);
                }
                break;
        }
    }


    /**
     * refresh marks a pull-to-refresh and more a load-more; with both false the call shows and
     * dismisses the progress dialog instead. page is sent with a fixed page size of 20, and
     * etString is both the requested name and the text handed to the adapter.
     */
    private void loadDatas(final boolean refresh, final boolean more, int page, final String etString) {
        final RequestCorporateList requestCorporateList = new RequestCorporateList(PreferenceManager.getCurrentSNAPI());
        requestCorporateList.setName(etString);
        requestCorporateList.setPageNo(page);
        requestCorporateList.setPageSize(20);
        MBRetrofitClientJava.getInstance()
                .getCorporateListInfo(requestCorporateList)
                .enqueue(new MBJsonCallback<GetCorporateListInfo>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!refresh
                                && !more) {
                            ProgressDialogUtils.create(mContext);
                        }
                    }

                    @Override
                    public void onSuccess(GetCorporateListInfo listInfo) {
                        if (!refresh
                                && !more) {
                            ProgressDialogUtils.dismiss();
                        } else {
                            // For refresh and load-more the pull header is ended instead; the
                            // load-more footer is ended after every call.
                            mPtrFrame.refreshComplete();
                        }
                        lvClient.onLoadMoreComplete();
                        String code = listInfo.getCode();
                        String msg = listInfo.getMsg();
                        // Only code "20000" is handled as success; any other code shows the server
                        // message.
                        if ("20000".equals(code)) {
                            int current_page = listInfo.getRetval().getCurrent_page();
                            total = listInfo.getRetval().getTotal();
                            List<CorporateInfo> list_corporate = listInfo.getRetval().getData();
                            // Accepts the page only if pageNo is at most the server's current_page
                            // and rows came back; e.g. pageNo 3 against current_page 2 gives 3 <
                            // 3, false, and is treated as the end of the list.
                            if (pageNo < current_page + 1 && list_corporate != null
                                    && list_corporate.size() > 0) {
                                if (more && mDatas != null) {
                                    mDatas.addAll(list_corporate);
                                } else {
                                    // A first page, a refresh or a load-more after a failed refresh
                                    // replaces the list with the response list.
                                    mDatas = list_corporate;
                                }
                                selectCustomAdapter.setCustomList(mDatas, etString);
                            } else {
                                nomoredate = true;
                                // An empty first page or refresh also drops the rows it replaces.
                                if (!more) {
                                    mDatas = new ArrayList<>();
                                    selectCustomAdapter.setCustomList(mDatas, etString);
                                }
                                // Skipped on page 1, where setResult_num below already switches to
                                // the no-results view.
                                if (pageNo > 1) {
                                    ToastUtils.showShort(mContext, "没有更多了");
                                }
                            }
                            // The list or the no-results view is chosen from the row count after
                            // the merge.
                            if (mDatas != null
                                    && mDatas.size() > 0) {
                                setResult_num(mDatas.size());
                            } else {
                                setResult_num(0);
                            }
                        } else {
                            if (more) {
                                // Undoes the increment made by load-more so the same page is
                                // requested again next time.
                                pageNo = pageNo - 1;
                            }
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCorporateListInfo> call, Throwable t) {
                        super.onFailure(call, t);
                        if (!refresh
                                && !more) {
                            ProgressDialogUtils.dismiss();
                        } else {
                            mPtrFrame.refreshComplete();
                        }
                        lvClient.onLoadMoreComplete();
                        if (more) {
                            // Same rollback as for an error code, so a failed page is retried on
                            // the next load-more.
                            pageNo = pageNo - 1;
                        }
                    }

                });
    }

    /**
     * Shows the list and its divider when count is positive and the no-results view otherwise,
     * mirroring each change to VdsAgent.
     */
    public void setResult_num(int count) {
        if (count > 0) {
            lvClient.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lvClient, View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLineView, View.VISIBLE);
            tvNoResults.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvNoResults, View.GONE);
        } else {
            lvClient.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lvClient, View.GONE);
            mLineView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLineView, View.GONE);
            tvNoResults.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvNoResults, View.VISIBLE);
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The pick goes back through EventBus rather than setResult, so only a subscriber
        // registered at this moment receives it.
        EventBus.getDefault().post(new SelectCustomOrgEvent(type, mDatas.get(position)));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field only hides the list; mDatas and searchName keep their last values, so
        // a later refresh or load-more still uses the old name.
        if (s.length() == 0) {
            setResult_num(0);
        } else {
            searchName = s.toString();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets a pull start only when the content can be pulled down, the library's default test
        // for the list being scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets paging and empties the list before requesting page 1 with refresh set, so the
        // pull header, not the progress dialog, tracks the load.
        pageNo = 1;
        nomoredate = false;
        if (mDatas != null) {
            mDatas.clear();
            selectCustomAdapter.setCustomList(mDatas, searchName);
        }
        loadDatas(true, false, 1, searchName);
    }


}

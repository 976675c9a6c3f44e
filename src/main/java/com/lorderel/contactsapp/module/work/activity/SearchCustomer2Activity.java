/*
 * Customer search screen: every edit of the input box sends a paged search request and shows the
 * results in lvCollect, while an empty box can fall back to a history list. A sequence counter
 * bumped on each edit lets responses for superseded keywords be ignored. searchPage, pageSize and
 * mData carry the paging state between the first page and the pages fetched when the list is
 * scrolled to its bottom. A click on the back icon or the search button closes the screen, and
 * pausing it clears the input box.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.adapter.CustomerSearchAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyCollectClientInfo;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchClientInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCustomer2Activity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener {
    private ImageView ivBack;//返回
    private EditText etOutkeybord;//搜索框
    private Button btSearch;//搜索
    /**
     * Last page returned by a search; it stays null until the first successful response, which
     * keeps onScroll from paging before any search has run.
     */
    private List<SearchClientInfo> retval;
    /**
     * History entries; while null or empty, clearing the input does not switch back to the history
     * list and the history list never pages.
     */
    private List<MyCollectClientInfo> retval2;
    private CustomerSearchAdapter customerSearchAdapter;
    /**
     * Row last tapped in the result list, recorded only while mData has entries.
     */
    private int position;
    private ListView lvCollect, lvHistory;
    private TextView tvHistory, tvNoResults;
    private SearchCustomer2Activity mContext;
    /**
     * Row-count threshold for search paging: the next page is requested only once lvCollect holds
     * at least this many rows, and the threshold then grows by 20. It is reset to 20 for each new
     * keyword.
     */
    private int pageSize = 20;
    /**
     * Same row-count threshold for the history list; unlike pageSize it is never reset.
     */
    private int historyPageSize = 20;
    /**
     * Page numbers sent with next-page requests: searchPage for search results, historyPage for history.
     */
    private int searchPage = 1, historyPage = 1;
    /**
     * Incremented on every keyword change; responses sent under an older value are dropped.
     */
    private int searchSeq;
    /**
     * Rows behind the search adapter; cleared on each non-empty edit and refilled from retval by
     * each first-page response.
     */
    private List<SearchClientInfo> mData = new ArrayList<>();
    private List<MyCollectClientInfo> mData2 = new ArrayList<>();
    private View viewLine, viewLineBoom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_customer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        mContext = this;
        assignViews();
    }

    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        btSearch = (Button) findViewById(R.id.bt_search);
        lvCollect = (ListView) findViewById(R.id.lv_collect);
        lvHistory = (ListView) findViewById(R.id.lv_history);
        tvHistory = (TextView) findViewById(R.id.tv_history);
        viewLine = findViewById(R.id.line_top);
        viewLineBoom = findViewById(R.id.line_boom);
        tvNoResults = (TextView) findViewById(R.id.tv_no_results);
        addOutkeybordListener();
        initHistory();
        lvCollect.setOnItemClickListener(this);
        lvCollect.setOnScrollListener(this);
        btSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        lvHistory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is on screen; it also holds for an empty list (0 + 0 ==
                // 0), where the count check below then fails.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (retval2 == null) {
                        return;
                    }
                    if (lvHistory.getCount() >= historyPageSize) {
                        historyPageSize = historyPageSize + 20;
                        getMyCustom("0", "", "", historyPage + "", true);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Emptying the box fires onTextChanged with length 0, so searchSeq advances and any search
        // still in flight is ignored when it returns; the history view comes back when history
        // exists.
        etOutkeybord.setText(null);
    }

    private void initHistory() {
        getMyCustom("0", "", "", "1", false);
    }

    private void addOutkeybordListener() {

        etOutkeybord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Bumped before either branch, so even clearing the box invalidates responses that
                // are still pending.
                searchSeq++;
                if (s.length() == 0) {
                    if (retval2 == null || retval2.size() == 0) {
                    } else {
                        tvHistory.setVisibility(View.VISIBLE);
                        lvHistory.setVisibility(View.VISIBLE);
                        lvCollect.setVisibility(View.GONE);
                        tvNoResults.setVisibility(View.GONE);
                        viewLine.setVisibility(View.VISIBLE);
                        viewLineBoom.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvHistory.setVisibility(View.GONE);
                    lvHistory.setVisibility(View.GONE);
                    lvCollect.setVisibility(View.VISIBLE);
                    // A new keyword restarts paging with page 1, threshold 20 and an empty mData,
                    // so later bottom-of-list scrolls ask for page 2 onward.
                    searchPage = 1;
                    pageSize = 20;
                    if (mData != null) {
                        mData.clear();
                    }
                    getCustomerSearch(s.toString(), "1", false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 0) {

                    tvNoResults.setVisibility(View.GONE);
                    viewLine.setVisibility(View.VISIBLE);
                    viewLineBoom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps are ignored while there are no search rows.
        if (mData.size() == 0) {
            return;
        }
        this.position = position;
    }

    private void getCustomerSearch(final String keyword, final String page,
                                final boolean isPullUpToRefresh) {
        // Captures the sequence number at send time; onSuccess compares it with the live counter
        // to detect a newer edit.
        final int seq = searchSeq;
        MBRetrofitClient.getInstance().getCreateClientInfo(PreferenceManager.getInstance().getCurrentSNAPI(), keyword, page)
                .enqueue(new MBJsonCallback<GetSearchClientInfo>() {
                    @Override
                    public void onSuccess(GetSearchClientInfo result) {
                        if (seq != searchSeq) {
                            return;
                        }
                        // Any code other than the string 20000 is shown as an error toast with the
                        // server message and leaves the list and searchPage unchanged.
                        if (!"20000".equals(result.getCode())) {
                            ToastUtils.showError(mContext, result.getMsg());
                            return;
                        }
                        // A missing list becomes an empty one, so retval is non-null after any
                        // accepted response and bottom scrolling is then allowed to page.
                        retval = result.getRetval() == null ? new ArrayList<SearchClientInfo>() : result.getRetval();
                        // The next page to request is one past the page just received: a response
                        // to page "1" sets searchPage to 2.
                        searchPage = Integer.parseInt(page) + 1;
                        // Follow-up pages go to the existing adapter, while a first page replaces
                        // mData and builds a new adapter that also receives the keyword.
                        if (isPullUpToRefresh) {
                            customerSearchAdapter.setUpData(retval);
                        } else {
                            mData.clear();
                            mData.addAll(retval);
                            customerSearchAdapter = new CustomerSearchAdapter(mContext, mData, keyword);
                            lvCollect.setAdapter(customerSearchAdapter);
                        }
                        tvNoResults.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void getMyCustom(String type, String level, String word,
                             String count, boolean isPullUpToRefresh) {

    }

    @Override
    public void onClick(View v) {
        // Only btSearch and ivBack register this listener, so either click closes the screen.
        finish();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Same bottom-of-list paging as the history list, using the trimmed keyword and searchPage.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (retval == null) {
                return;
            }
            // Example: a first page of 20 rows against a threshold of 20 gives 20 >= 20, so the
            // threshold becomes 40 and page 2 is requested; if the list then holds 25 rows, 25 <
            // 40 and no further page is asked for.
            if (lvCollect.getCount() >= pageSize) {
                pageSize = pageSize + 20;
                getCustomerSearch(etOutkeybord.getText().toString().trim(), searchPage + "", true);
            }
        }
    }
}

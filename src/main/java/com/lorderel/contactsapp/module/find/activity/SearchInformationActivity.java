/*
 * Runs a news keyword search screen that shows the user's saved search terms until a search is
 * made, then shows paged results from the news search request. A search starts from the launch
 * intent's "keyword" extra, the search button, or a tap on a saved term. Each of these saves the
 * term to a per-user history list in ACache and then calls getPriceSearch. The fields count,
 * nomoredate and searchKey carry paging state between getPriceSearch and onLoadMore, and mData
 * mirrors the rows shown so item taps can open the matching detail screen.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.find.adapter.InformationSearchAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.NewListInfo;
import com.lorderel.contactsapp.protocol.response.GetNewListInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * 资讯搜索结果Activity
 */
public class SearchInformationActivity extends BaseActivity implements AdapterView.OnItemClickListener ,
        View.OnClickListener, LoadMoreListView.OnLoadMoreListener{
    private LinearLayout groupMemberManage;
    private LinearLayout llSearch;
    private FrameLayout flIsShow;
    /**
     * Rows from the most recent response, or an empty list after a search that found nothing.
     */
    private List<NewListInfo.DataEntity> retval;
    private InformationSearchAdapter priceSearchAdapter;
    private View viewLine;
    private View viewLineBoom;
    private ImageView ivBack;
    private EditText etOutkeybord;
    /**
     * Next page number to request. It is set back to 1 before each new search and rises by one
     * after each page that returns data.
     */
    private int count = 1;
    private TextView btSearch;
    private LoadMoreListView lvCollect;
    private ListView lvHistory;
    private ACache aCache;
    private TextView tvNoResults;
    private TextView tvTotal;
    private TextView expireBeginExpireEnd;
    private RelativeLayout isShowResult;
    private Button mDeleteBtn;
    private TextView tvHistory;
    /**
     * Newest-first copy of retvalHistory that backs the history list, so tap positions index into
     * it directly.
     */
    private ArrayList<String> retvalHistory1;
    private int position;
    /**
     * Saved terms, oldest first and newest last, as stored in the cache under
     * "news_search_history" plus the current user id.
     */
    private ArrayList<String> retvalHistory;
    /**
     * Every result row shown so far across all loaded pages, in list order, used to map a tapped
     * position to an item id.
     */
    private ArrayList<NewListInfo.DataEntity> mData = new ArrayList<NewListInfo.DataEntity>();
    /**
     * Set once a page request comes back empty or with a non-success code, so that later load-more
     * calls stop sending requests.
     */
    private boolean nomoredate;
    /**
     * Term of the current result set. Load more pages through it, not through the edited field.
     */
    private String searchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null "keyword" extra runs the search at once; otherwise the screen opens on the
        // history list.
        Intent intent = getIntent();
        String key = intent.getStringExtra("keyword");
        // assignViews must run first because it fills retvalHistory and aCache, and putHistory
        // needs both.
        assignViews();
        if (key != null) {
            etOutkeybord.setText(key);
            putHistory(key);
            Editable editable = etOutkeybord.getText();
            // Moves the cursor to the end of the prefilled keyword.
            Selection.setSelection(editable, editable.length());
            tvHistory.setVisibility(View.GONE);
            lvHistory.setVisibility(View.GONE);
            lvCollect.setVisibility(View.VISIBLE);
            getPriceSearch(key, "1", false);
        }
    }

    private void assignViews() {
        groupMemberManage = (LinearLayout) findViewById(R.id.group_member_manage);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        flIsShow = (FrameLayout) findViewById(R.id.fl_isshow);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        btSearch = (TextView) findViewById(R.id.bt_search);
        lvCollect = (LoadMoreListView) findViewById(R.id.lv_collect);
        lvHistory = (ListView) findViewById(R.id.lv_history);
        tvHistory = (TextView) findViewById(R.id.tv_history);
        viewLine = (View) findViewById(R.id.line_top);
        viewLineBoom = (View) findViewById(R.id.line_boom);
        tvNoResults = (TextView) findViewById(R.id.tv_no_results);
        isShowResult = (RelativeLayout) findViewById(R.id.is_show_result);
        tvTotal = (TextView) findViewById(R.id.is_expired);
        expireBeginExpireEnd = (TextView) findViewById(R.id.expire_begin_expire_end);
        addOutkeybordListener();
        View footerView = View.inflate(this, R.layout.search_more_footer, null);
        // The delete button lives in the history list footer, so it has to be found before
        // initHistory attaches its click handler.
        mDeleteBtn = footerView.findViewById(R.id.deleteBtn);
        //初始化历史记录
        initHistory();
        lvHistory.addFooterView(footerView);
        lvCollect.setOnItemClickListener(this);
        btSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        etOutkeybord.setFocusable(true);
        etOutkeybord.setFocusableInTouchMode(true);
        etOutkeybord.requestFocus();

        lvCollect.setOnLoadMoreListener(this);

        // Waits 200 ms before asking for the soft keyboard, giving the field time to take focus.
        // The timer is cancelled inside its only run so it does not linger.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etOutkeybord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etOutkeybord, 0);
                timer.cancel();
            }
        }, 200);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_information;
    }

    @Override
    public void onLoadMore() {
        String valueSearch = searchKey;
        // Once nomoredate is set, no further request is sent, and the list's loading footer is
        // closed at once.
        if (!nomoredate){
            getPriceSearch(valueSearch,""+count,true);
        }else {
            lvCollect.onLoadMoreComplete();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reads the saved terms and shows them newest first, or hides the history area when none are
     * saved. It also registers the tap and delete handlers, and running it again after a delete
     * refreshes the view.
     */
    private void initHistory() {
        tvHistory.setVisibility(View.VISIBLE);
        lvHistory.setVisibility(View.VISIBLE);
        lvCollect.setVisibility(View.GONE);
        aCache = ACache.get(this);
        //读取搜索历史
        retvalHistory = (ArrayList<String>) aCache.getAsObject("news_search_history"+PreferenceManager.getCurrentUID());
        // A missing cache entry becomes an empty list, so putHistory can always add to
        // retvalHistory.
        if (null == retvalHistory) {
            retvalHistory = new ArrayList<String>();
        }
        if (retvalHistory == null || retvalHistory.size() == 0) {
            tvHistory.setVisibility(View.GONE);
            lvHistory.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params=groupMemberManage.getLayoutParams();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, which lets the container fill its parent
            // while the history is shown.
            params.height=-1;
            groupMemberManage.setLayoutParams(params);
            retvalHistory1 = new ArrayList<String>();
            retvalHistory1.addAll(retvalHistory);
            // Terms are appended on save, so reversing puts the latest search at the top. For
            // example, stored [a, b, c] shows as c, b, a.
            Collections.reverse(retvalHistory1);
            lvHistory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, retvalHistory1));
        }
        lvHistory.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The footer row with the delete button comes after the terms.
                if (position >= retvalHistory1.size()) {
                    return;
                }
                etOutkeybord.setText(retvalHistory1.get(position));
                Editable editable = etOutkeybord.getText();
                Selection.setSelection(editable, editable.length());
                tvHistory.setVisibility(View.GONE);
                lvHistory.setVisibility(View.GONE);
                lvCollect.setVisibility(View.VISIBLE);
                // A history tap starts a fresh search: paging restarts at page 1, the no-more flag
                // is cleared, and the term moves to the newest spot in the history.
                count = 1;
                nomoredate = false;
                getPriceSearch(retvalHistory1.get(position), "1", false);
                hideSoftInput();
                putHistory(retvalHistory1.get(position));
            }
        });
        mDeleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the emptied list under the same per-user key, then rebuilds the history
                // view, which hides it because the list is now empty.
                retvalHistory.clear();
                aCache.put("news_search_history"+PreferenceManager.getCurrentUID(), retvalHistory);
                initHistory();
            }
        });
    }

    private void addOutkeybordListener() {
        etOutkeybord.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Clearing the field reloads the history from the cache and shows it in place of
                // the results. The results stay in mData until the next search replaces them.
                if (text.length() == 0) {
                    retvalHistory = (ArrayList<String>) aCache.getAsObject("news_search_history"+PreferenceManager.getCurrentUID());
                    if (null == retvalHistory) {
                        retvalHistory = new ArrayList<String>();
                    }
                    if (retvalHistory == null || retvalHistory.size() == 0) {
                        tvHistory.setVisibility(View.GONE);
                        lvHistory.setVisibility(View.GONE);
                    } else {
                        tvHistory.setVisibility(View.VISIBLE);
                        lvHistory.setVisibility(View.VISIBLE);
                        lvCollect.setVisibility(View.GONE);
                        isShowResult.setVisibility(View.GONE);
                        tvNoResults.setVisibility(View.GONE);
                        viewLine.setVisibility(View.VISIBLE);
                        viewLineBoom.setVisibility(View.VISIBLE);
                        retvalHistory1 = new ArrayList<String>();
                        retvalHistory1.addAll(retvalHistory);
                        Collections.reverse(retvalHistory1);
                        lvHistory.setAdapter(new ArrayAdapter<>(SearchInformationActivity.this,
                                android.R.layout.simple_list_item_1, retvalHistory1));
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Hides the no-results text whenever the field is emptied, including when the
                // history is empty and the block above changes nothing.
                if (s.length() == 0) {
                    tvNoResults.setVisibility(View.GONE);
                    viewLine.setVisibility(View.VISIBLE);
                    viewLineBoom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests one page of news for the term and updates the list. When ispage is false the
     * request is a new search: the term becomes searchKey and a successful response replaces the
     * adapter. When ispage is true the page is appended to the current adapter.
     */
    private void getPriceSearch(final String priceSearch, final String page,boolean ispage) {
        if (!ispage) {
            searchKey = priceSearch;
        }
        // The request takes the current user's SNAPI value, the page number as a string, and the
        // search term.
        MBRetrofitClient.getInstance().getNewsSearch(PreferenceManager.getCurrentSNAPI(),page,priceSearch).enqueue(new MBJsonCallback<GetNewListInfo>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetNewListInfo response) {
                // Closes the load-more footer on every response so the list can ask for another
                // page.
                lvCollect.onLoadMoreComplete();
                String code = response.getCode();
                String msg = response.getMsg();
                expireBeginExpireEnd.setText("资讯");
                // Only code "20000" is treated as a successful search; any other code takes the
                // empty or no-more branch below.
                if ("20000".equals(code)) {
                    ViewGroup.LayoutParams params=groupMemberManage.getLayoutParams();
                    params.height=-1;
                    groupMemberManage.setLayoutParams(params);
                    retval = response.getRetval().getData();
                    if (retval != null) {
                        String total = response.getRetval().getTotal();
                        tvTotal.setText(total);
                        lvCollect.setVisibility(View.VISIBLE);
                        isShowResult.setVisibility(View.VISIBLE);
                        tvNoResults.setVisibility(View.GONE);
                        viewLine.setVisibility(View.VISIBLE);
                        viewLineBoom.setVisibility(View.VISIBLE);
                        if (ispage){
                            priceSearchAdapter.setUpData(retval);
                            mData.addAll(retval);
                            // Both branches raise count, so after page 1 loads, count is 2 and the
                            // next onLoadMore asks for page 2.
                            count++;
                        }else {
                            // A new search drops earlier rows from mData so tap positions match
                            // the new adapter.
                            mData.clear();
                            mData.addAll(retval);
                            priceSearchAdapter = new InformationSearchAdapter(SearchInformationActivity.this,retval,priceSearch);
                            lvCollect.setAdapter(priceSearchAdapter);
                            count++;
                        }
                    } else {
                        // An empty field means the user cleared it while the request was running
                        // and the history is showing, so the empty result is not displayed.
                        if(etOutkeybord.getText().toString().equals("")){
                            return;
                        }else{
                            // A null page after at least one loaded page means the end of the
                            // results. A null first page means nothing matched.
                            if (count > 1){
                                nomoredate = true;
                                ToastUtils.showError(SearchInformationActivity.this, getString(R.string.no_more_le));
                            }else {
                                lvCollect.setVisibility(View.GONE);
                                tvNoResults.setVisibility(View.VISIBLE);
                                viewLine.setVisibility(View.VISIBLE);
                                viewLineBoom.setVisibility(View.GONE);
                                // Installs an empty adapter so rows from an earlier search are not
                                // left visible or tappable.
                                retval = new ArrayList<NewListInfo.DataEntity>();
                                priceSearchAdapter = new InformationSearchAdapter(SearchInformationActivity.this, retval, priceSearch);
                                lvCollect.setAdapter(priceSearchAdapter);
                                ToastUtils.showError(SearchInformationActivity.this, msg);
                            }
                        }
                    }
                } else {
                    // A failure code on a follow-up page only stops paging. On a new search it
                    // shows zero results and the server's message.
                    if (count > 1 && ispage){
                        nomoredate = true;
                        ToastUtils.showError(SearchInformationActivity.this, getString(R.string.no_more_le));
                    }else {
                        tvTotal.setText("0");
                        lvCollect.setVisibility(View.GONE);
                        tvNoResults.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.VISIBLE);
                        isShowResult.setVisibility(View.VISIBLE);
                        viewLineBoom.setVisibility(View.GONE);
                        retval = new ArrayList<NewListInfo.DataEntity>();
                        priceSearchAdapter = new InformationSearchAdapter(SearchInformationActivity.this, retval, priceSearch);
                        lvCollect.setAdapter(priceSearchAdapter);
                        ToastUtils.showError(SearchInformationActivity.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetNewListInfo> call, Throwable t) {
                super.onFailure(call, t);
                // Closes the load-more footer after a network failure too. nomoredate is left
                // unchanged, so the same page can be requested again.
                lvCollect.onLoadMoreComplete();
            }

        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips taps when no results are loaded. Otherwise the position indexes mData, whose order
        // matches the rows in the adapter.
        if (mData.size()==0){return;}
        this.position = position;
        Intent intent = new Intent(this, LorderelNewsDetailsActivity.class);
        intent.putExtra("id",mData.get(position).getId());
        startActivity(intent);
    }
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etOutkeybord.getWindowToken(), 0);
    }
    /**
     * The back arrow closes the screen, and the search button runs a new search on the trimmed
     * field text.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_back){
            finish();
        }else if (v.getId()==R.id.bt_search){
            String valueSearch = etOutkeybord.getText().toString().trim();
            // Blank or whitespace-only input only shows a prompt, so no empty term is saved or
            // searched.
            if (valueSearch.equals("")) {
                ToastUtils.showError(this, getResources().getString(R.string.input_keyword));
                return;
            }
            hideSoftInput();
            isShowResult.setVisibility(View.VISIBLE);
            tvHistory.setVisibility(View.GONE);
            lvHistory.setVisibility(View.GONE);
            lvCollect.setVisibility(View.VISIBLE);
            // Resets paging before the request so a new term starts at page 1 even after earlier
            // searches marked the end.
            count = 1;
            nomoredate = false;
            putHistory(valueSearch);
            getPriceSearch(valueSearch, "1",false);
        }
    }

    /**
     * Saves a term as the newest entry, keeps at most ten terms, and writes the list back to the
     * cache under the per-user key. Any earlier copy of the term is removed first, so each term is
     * stored once and only moves to the end.
     */
    private void putHistory(String valueSearch) {
        if (retvalHistory.size() < 10) {
            for (int i = 0; i < retvalHistory.size(); i++) {
                if (retvalHistory.get(i).equals(valueSearch)) {
                    retvalHistory.remove(i);
                }
            }
            retvalHistory.add(valueSearch);
        } else {
            for (int i = 0; i < retvalHistory.size(); i++) {
                if (retvalHistory.get(i).equals(valueSearch)) {
                    retvalHistory.remove(i);
                }
            }
            retvalHistory.add(valueSearch);
            // With ten stored terms and a new one, the list grows to 11 and the oldest entry at
            // index 0 is dropped. A repeated term is removed before it is re-added, so the list
            // stays at ten and nothing is dropped.
            if(retvalHistory.size()==11){
                retvalHistory.remove(0);
            }
        }
        aCache.put("news_search_history"+PreferenceManager.getCurrentUID(), retvalHistory);
    }



}

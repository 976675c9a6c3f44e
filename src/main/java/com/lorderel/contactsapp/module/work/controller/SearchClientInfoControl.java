/*
 * Drives a client search screen: it watches the search box, asks the server for matching clients
 * page by page, and fills a result list, while keeping a per-user history of up to five picked
 * clients in a local cache. Each non-empty edit starts a fresh page-1 request, and load-more bumps
 * iPage and appends. A reply is kept only while its query still equals mSearchName, so a late
 * reply for older text cannot replace newer results. Tapping a result either records it in history
 * or, for the "financeapply" type, hands its id and name back to the caller and closes the screen.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.work.activity.SearchClientInfoActivity;
import com.lorderel.contactsapp.module.work.adapter.CstmSchHistoryListAdapter;
import com.lorderel.contactsapp.module.work.adapter.SearchClientInfoListAdapter;
import com.lorderel.contactsapp.module.work.view.SearchClientInfoView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchClientInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import retrofit2.Call;

/**
 * One object serves as the listener for clicks, list taps, pull-to-refresh, load-more, text edits,
 * IME actions and touches, so every callback reads and writes the same fields below.
 */
public class SearchClientInfoControl implements View.OnClickListener, AdapterView.OnItemClickListener,
        PtrHandler, LoadMoreListView.OnLoadMoreListener,
        TextWatcher, TextView.OnEditorActionListener, View.OnTouchListener {

    private SearchClientInfoView searchClientInfoView;
    private SearchClientInfoActivity mContext;
    /**
     * Last page requested, starting at 1; load-more raises it before sending, and an error code or
     * failure lowers it again so the next load-more retries the same page, e.g. page 2 goes to 3,
     * fails, and is back at 2.
     */
    private int iPage = 1;
    private SearchClientInfoListAdapter searchClientInfoListAdapter;
    private CstmSchHistoryListAdapter cstmSchHistoryListAdapter;
    /**
     * Selects behaviour: null or "" records tapped results in history, "financeapply" returns the
     * tapped client, and both "financeapply" and "returnvisit" keep the history panel hidden.
     */
    private String mType;
    /**
     * The current query; replies are applied only when their own query equals this value.
     */
    private String mSearchName;
    /**
     * Backing list shared with the result adapter; cleared and refilled in place on a fresh search
     * and appended on load-more, so tap positions in onItemClick index straight into it.
     */
    private List<SearchClientInfo> searchClientInfoList = new ArrayList<>();
    /**
     * Stored oldest first; loading from cache replaces the whole list object rather than refilling
     * it.
     */
    private List<SearchClientInfo> historyClientInfoList = new ArrayList<>();
    /**
     * Set when a page comes back empty; load-more then stops requesting until a fresh search
     * clears it.
     */
    private boolean nomoredate = false;
    private boolean isHistory = false;


    public SearchClientInfoControl(SearchClientInfoView view, SearchClientInfoActivity context, String type) {
        this.mContext = context;
        this.mType = type;
        this.searchClientInfoView = view;
        // Result list, divider and count start hidden and are shown only after a search returns
        // rows.
        searchClientInfoView.isHideRlNoDatas(true);
        searchClientInfoView.line.setVisibility(View.GONE);
        searchClientInfoView.rlSearchClientList.setVisibility(View.GONE);
        searchClientInfoView.rlResultCount.setVisibility(View.GONE);
        searchClientInfoListAdapter = new SearchClientInfoListAdapter(context, searchClientInfoList);
        searchClientInfoView.setAdapter(searchClientInfoListAdapter);
        //初始化查询历史的listview的adapter
        cstmSchHistoryListAdapter = new CstmSchHistoryListAdapter(context, historyClientInfoList);
        searchClientInfoView.setHistoryAdapter(cstmSchHistoryListAdapter);

        searchClientInfoView.etOutkeybord.setFocusable(true);
        searchClientInfoView.etOutkeybord.setFocusableInTouchMode(true);
        searchClientInfoView.etOutkeybord.requestFocus();
        // The Timer fires once, 200 ms later, on its own thread and cancels itself after opening
        // the keyboard, so no timer thread is left running.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) searchClientInfoView.etOutkeybord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchClientInfoView.etOutkeybord, 0);
                timer.cancel();
            }

        }, 200);
        //加载历史记录
        loadClientHistoryRecord();
    }

    /**
     * History lives under "historyClientInfo" plus the current user id, so each user sees only
     * their own picks; with nothing stored, the list built at construction (empty) is kept.
     */
    public void loadClientHistoryRecord() {
        ACache acache = ACache.get(mContext);
        String historyClientInfoListStr = acache.getAsString("historyClientInfo" + PreferenceManager.getInstance().getCurrentUID());
        if (historyClientInfoListStr != null && historyClientInfoListStr.length() > 0) {
            // Gson builds a new list, so the existing adapter must be handed it, as it still holds
            // the old one; a stored "null" yields null, which the size check below covers.
            historyClientInfoList = new Gson()
                    .fromJson(historyClientInfoListStr, new TypeToken<List<SearchClientInfo>>() {
                    }.getType());

            if (cstmSchHistoryListAdapter != null) {
                cstmSchHistoryListAdapter.setHistoryClientInfoList(historyClientInfoList);
                cstmSchHistoryListAdapter.notifyDataSetChanged();
            } else {
                cstmSchHistoryListAdapter = new CstmSchHistoryListAdapter(mContext, historyClientInfoList);
                searchClientInfoView.setHistoryAdapter(cstmSchHistoryListAdapter);
            }
        }
        if(historyClientInfoList == null || historyClientInfoList.size() <= 0) {
            searchClientInfoView.llSearchClHistoryRcod.setVisibility(View.GONE);
        } else {
            //我的拜访客户查询历史记录不展示
            if(mType != null && mType.equals("financeapply")) {
                searchClientInfoView.llSearchClHistoryRcod.setVisibility(View.GONE);
            } else if(mType != null && mType.equals("returnvisit")) {
                searchClientInfoView.llSearchClHistoryRcod.setVisibility(View.GONE);
            } else {
                searchClientInfoView.llSearchClHistoryRcod.setVisibility(View.VISIBLE);
            }
            searchClientInfoView.customSearchHistoryListView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            isHistory = true;
                            // 历史列表倒序显示
                            int historyIndex = historyClientInfoList.size() - position - 1;
                            String historyName = historyClientInfoList.get(historyIndex).getName();
                            // Set before the request so the reply passes the query-match check in
                            // onSuccess.
                            mSearchName = historyName;
                            getSearchClientResult(1, false, historyName);
                        }
                    });
        }

    }

    /**
     * isLoad separates appending the next page (load-more) from a fresh search; a null or empty
     * name sends no request and only calls isHideRlNoDatas(true).
     */
    public void getSearchClientResult(int pageIndex, final boolean isLoad, final String searchName) {
        if(searchName != null && !"".equals(searchName)) {
            // A fresh search resets paging so the next load-more asks for page 2.
            if (!isLoad) {
                iPage = 1;
                nomoredate = false;
            }
            MBRetrofitClient.getInstance().getCreateClientInfo(PreferenceManager.getInstance().getCurrentSNAPI(), searchName, pageIndex + "")
                    .enqueue(new MBJsonCallback<GetSearchClientInfo>() {
                        @Override
                        public void onSuccess(GetSearchClientInfo result) {
                            // The load-more spinner is stopped before any early return, so a
                            // discarded reply still clears it.
                            searchClientInfoView.onLoadMoreComplete();
                            // Typing "ab" then "abc" sends two requests; if the "ab" reply arrives
                            // last it is dropped here because mSearchName is "abc".
                            if (!searchName.equals(mSearchName)) {
                                return;
                            }
                            // Only code "20000" counts as success; otherwise a load undoes its
                            // page increment and the server message is shown.
                            if (!"20000".equals(result.getCode())) {
                                if (isLoad) {
                                    iPage--;
                                }
                                ToastUtils.showError(mContext, result.getMsg());
                                return;
                            }
                            // A null retval is treated as an empty page.
                            List<SearchClientInfo> rows = result.getRetval() == null ? new ArrayList<SearchClientInfo>() : result.getRetval();
                            if (!isLoad) {
                                searchClientInfoList.clear();
                            }
                            searchClientInfoList.addAll(rows);
                            // Only an empty page ends paging; a short non-empty page still allows
                            // another load-more.
                            nomoredate = rows.isEmpty();
                            // Without extra data the previously shown count stays on screen.
                            if (result.getExtra() != null) {
                                setResultCount(result.getExtra().getCount());
                            }
                            // Visibility follows the accumulated list, not this page: an empty
                            // second page leaves earlier rows showing.
                            boolean none = searchClientInfoList.isEmpty();
                            searchClientInfoView.isHideRlNoDatas(!none);
                            searchClientInfoView.isHideRlSearchClientList(none);
                            searchClientInfoView.rlResultCount.setVisibility(none ? View.GONE : View.VISIBLE);
                            searchClientInfoView.line.setVisibility(none ? View.GONE : View.VISIBLE);
                            setDataToAdapter(searchClientInfoList, searchName);
                        }

                        // No query-match check here, so a failed load for an older query still
                        // lowers iPage.
                        @Override
                        public void onFailure(Call<GetSearchClientInfo> call, Throwable t) {
                            super.onFailure(call, t);
                            searchClientInfoView.onLoadMoreComplete();
                            if (isLoad) {
                                iPage--;
                            }
                        }
                    });
        }else {
            searchClientInfoView.isHideRlNoDatas(true);
        }
    }

    /**
     * A null count leaves the previous text in place.
     */
    private void setResultCount(String resultCount){
        if(resultCount != null) {
            searchClientInfoView.tvResultCount.setText(resultCount);
        }
    }

    /**
     * The adapter normally exists from the constructor; it receives the same list reference plus
     * the query that produced it.
     */
    private void setDataToAdapter(List<SearchClientInfo> list,String searchName) {
        if (searchClientInfoListAdapter != null) {
            searchClientInfoListAdapter.setSearchClientInfoList(list);
            searchClientInfoListAdapter.setSearchName(searchName);
            searchClientInfoListAdapter.notifyDataSetChanged();
        } else {
            searchClientInfoListAdapter = new SearchClientInfoListAdapter(mContext, list);
            searchClientInfoView.setAdapter(searchClientInfoListAdapter);
            searchClientInfoListAdapter.setSearchName(searchName);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the search button and the back icon close the screen.
        switch (v.getId()) {
            case R.id.bt_search:
                mContext.finish();
                break;
            case R.id.iv_back:
                mContext.finish();
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View arg1, View arg2) {
        // Returning false means pull-to-refresh never starts, so onRefreshBegin has nothing to do.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }


    @Override
    public void onLoadMore() {
        // The page is raised before the request and lowered by the callbacks on error; once no
        // more data is known, only the spinner is dismissed.
        if (!nomoredate) {
            iPage++;
            getSearchClientResult(iPage, true, mSearchName);
        } else {
            searchClientInfoView.onLoadMoreComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> view, View arg1, int position, long arg3) {
        String id = searchClientInfoList.get(position).getClientId();
        String name = searchClientInfoList.get(position).getName();
        String personid = searchClientInfoList.get(position).getCommerPersonId();
        // Null or empty type records the pick in history, "financeapply" returns it to the caller,
        // and any other type does nothing on tap.
        if("".equals(mType) || mType == null) {
            if(historyClientInfoList == null) {
            } else {
                SearchClientInfo ci = new SearchClientInfo();
                ci.setClientId(id);
                ci.setName(name);
                // Removes any earlier entry with the same name (not id) so a repeat pick moves to
                // the end; names of stored entries are expected to be non-null since equals is
                // called on them.
                for (Iterator<SearchClientInfo> iterator = historyClientInfoList.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().getName().equals(name)) {
                        iterator.remove();
                    }
                }
                // Caps history at five by dropping the oldest: [A,B,C,D,E] plus F gives
                // [B,C,D,E,F], while re-picking C first removes it, leaving four, then appends,
                // giving [A,B,D,E,C].
                if (historyClientInfoList.size() >= 5) {
                    historyClientInfoList.remove(0);
                    historyClientInfoList.add(ci);
                } else {
                    historyClientInfoList.add(ci);
                }
                saveClientInfoToLocal();
            }
        } else {
            if("financeapply".equals(mType)) {
                Intent intent = new Intent();
                intent.putExtra("id",id);
                intent.putExtra("name",name);
                // The starting activity receives RESULT_OK with extras "id" and "name".
                mContext.setResult(Activity.RESULT_OK, intent);
                mContext.finish();
            }
        }

    }

    /**
     * Writes the whole list as JSON under the same per-user key that loadClientHistoryRecord
     * reads, then refreshes the history view.
     */
    private void saveClientInfoToLocal() {
        String cacheData = new Gson().toJson(historyClientInfoList);
        ACache acache = ACache.get(mContext);
        String key ="historyClientInfo" + PreferenceManager.getInstance().getCurrentUID();
        acache.put(key, cacheData);
        if(cstmSchHistoryListAdapter != null) {
            cstmSchHistoryListAdapter.setHistoryClientInfoList(historyClientInfoList);
            cstmSchHistoryListAdapter.notifyDataSetChanged();
        }else {
            cstmSchHistoryListAdapter = new CstmSchHistoryListAdapter(mContext, historyClientInfoList);
            searchClientInfoView.setHistoryAdapter(cstmSchHistoryListAdapter);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (s.length() > 0) {
        } else {
        }
    }

    @Override
    public void onTextChanged(CharSequence key, int start, int before,
                              int count) {
        // Kept in sync on every edit, and set by a history tap, so that the IME search action and
        // load-more query the name last searched.
        mSearchName = key.toString();
        // Every keystroke fires a fresh page-1 search and hides history; stale replies are
        // filtered out in onSuccess.
        if (mSearchName.length() > 0) {
            searchClientInfoView.setClearIconVisible(true);
            searchClientInfoView.drawRigthClick();
            searchClientInfoView.llSearchClHistoryRcod.setVisibility(View.GONE);
            getSearchClientResult(1, false, key.toString());
        } else {
            // Clearing the box restores the history panel (except for the two types), hides
            // results and resets the count to "0"; any reply still in flight is dropped because
            // mSearchName is now "".
            searchClientInfoView.setClearIconVisible(false);
            if(mType != null && mType.equals("financeapply")) {
                searchClientInfoView.llSearchClHistoryRcod.setVisibility(View.GONE);
            } else if(mType != null && mType.equals("returnvisit")) {
                searchClientInfoView.llSearchClHistoryRcod.setVisibility(View.GONE);
            } else {
                searchClientInfoView.llSearchClHistoryRcod.setVisibility(View.VISIBLE);
            }
            searchClientInfoView.line.setVisibility(View.GONE);
            searchClientInfoView.rlSearchClientList.setVisibility(View.GONE);
            searchClientInfoView.rlResultCount.setVisibility(View.GONE);
            searchClientInfoView.tvResultCount.setText("0");
            searchClientInfoView.isHideRlNoDatas(true);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key hides the keyboard and reruns page 1 for mSearchName; returning true
        // consumes the action, while other actions return false so default handling goes on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            getSearchClientResult(1, false, mSearchName);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        // Returning false lets the touched view still handle the event, so scrolling and taps keep
        // working after the keyboard closes.
        return false;
    }

}

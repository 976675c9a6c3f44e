/*
 * Runs a search screen that switches between a search panel (recent history and a tag cloud of hot
 * terms) and a result panel (a paged list that loads more on demand). Typing, tapping a history
 * row or hot tag, or pressing the button hands the query to SearchListController.searchDict. The
 * controller answers through setSearchResult, setServerError, setHotList and setCASDetail. Those
 * calls share searchCode, pageIndex, countPage and dictLists: a new search resets pageIndex to 1
 * and clears dictLists, and each non-empty reply appends a page and advances pageIndex. Queries
 * are saved as type "1" history through DbService, and the last ten are read back into the history
 * list.
 */
package com.lorderel.contactsapp.module.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.SearchHistory;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.dictionary.adapter.SearchHisResultListAdapter;
import com.lorderel.contactsapp.module.dictionary.adapter.SearchResultListAdapter;
import com.lorderel.contactsapp.module.dictionary.adapter.TagSearchAdapter;
import com.lorderel.contactsapp.module.dictionary.controller.SearchListController;
import com.lorderel.contactsapp.module.dictionary.view.TagCloudLayout;
import com.lorderel.contactsapp.protocol.model.NameByCasInfo;
import com.lorderel.contactsapp.protocol.model.WikiBaseInfo;
import com.lorderel.contactsapp.protocol.wikimodel.CasResultInfo;
import com.lorderel.contactsapp.protocol.wikimodel.SearchResultInfo;
import com.lorderel.contactsapp.tools.CommonUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBackBtn;
    private Button mSearchBtn;
    private EditText mSearchCodeEView;
    private LoadMoreListView dictListView;
    private ListView searchHistoryListView;
    private ImageView btn_top;

    private LinearLayout llSearch;

    private LinearLayout mRLayoutSearchOrResult;
    private SearchResultListAdapter searchResultAdapter;
    private SearchHisResultListAdapter searchHisAdapter;

    /**
     * The query currently in force; mRetrySearch and the click handlers set it, and
     * setSearchResult drops any reply whose query differs from it.
     */
    private String searchCode;
    private SearchResultInfo dict;
    /**
     * Results accumulated across all loaded pages; cleared before each new search and appended by
     * setSearchResult.
     */
    private List<SearchResultInfo> dictLists;
    private List<SearchHistory> searchHisLists;

    private String dictlist;
    /**
     * Next page number to request; 1 means a fresh search, and setSearchResult raises it by one
     * after each non-empty page.
     */
    private int pageIndex = 1;

    private Button mSearchDicBtn;
    private SearchListController mController;
    private SearchListActivity mContext;
    /**
     * Either "search" or "result", set only by initSearchOrResultType; the back button reads it to
     * choose between closing the screen and returning to the search panel.
     */
    private String searchMode;

    private RelativeLayout mRLayoutSearchHis;
    private RelativeLayout mRLayoutSearchResult;

    private TextView mSearchTVNULL;
    private ImageView mCancleIView;

    private TagCloudLayout hotSearchGroup;

    private Button changeBtn;

    private LinearLayout llsearchResultNull;
    private RelativeLayout rlPageLayout;
    private TextView textPage;

    /**
     * Holds the first visible row plus the number of visible rows, that is, one past the last
     * visible row; the scroll listener turns it into the page shown in the indicator.
     */
    private int firstItem;
    private boolean resumedBefore;
    private String list_filter;
    private String filter;

    /**
     * Counter for hot-term pages; each request sends pageHotIndex % 4 + 1 and then increments, so
     * requests cycle "1", "2", "3", "4", "1" and so on.
     */
    private int pageHotIndex = 0;
    private List<String> hotList;
    private TagSearchAdapter mAdapter;
    private Button deleteBtn;
    /**
     * Taken from the launching intent and cleared by any search the user starts; setCASDetail
     * closes the screen only while it equals "searchWiki".
     */
    private String searchWiki;
    /**
     * Total pages reported with the first page of a search; stays 0 until then, which blocks
     * load-more.
     */
    private int countPage;
    private TextView hisNullTView;
    private Button publishBtn;

    /**
     * Delay in ms for the intent query and for mRetrySearch after throttled edits.
     */
    private int delayMillis = 300;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_wiki;
    }


    private final String mPageName = "SearchListActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        searchCode = intent.getStringExtra("searchCode");
        searchWiki = intent.getStringExtra("searchWiki");
        mController = new SearchListController(mContext);

        initLayout();
        initClickListener();

        dictLists = new ArrayList<SearchResultInfo>();
        searchHisLists = new ArrayList<SearchHistory>();

        searchHisAdapter = new SearchHisResultListAdapter(SearchListActivity.this);
        searchHistoryListView.setAdapter(searchHisAdapter);
        initLayoutValue();

        // First hot request: pageHotIndex is 0, so "1" is sent and the counter becomes 1.
        mController.searchHot(pageHotIndex++ % 4 + 1 + "");

        // After 300 ms, a non-empty intent query is put in the box; setText fires
        // mTextSearchWatcher, which runs the actual search.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != searchCode) {
                    if (searchCode.length()>0) {
                        MobclickAgentEvents.actionSearch(mContext, searchCode);
                        mSearchCodeEView.setText(searchCode);
                        dictLists.clear();
                        llSearch.setVisibility(View.GONE);
                        hideSoftInput();
                    }
                }
            }
        }, delayMillis);

        // Starts on the search panel, which also loads the saved history; the first search reply
        // switches to the result panel.
        initSearchOrResultType("search");
        // Registers onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    public void initLayout() {
        mBackBtn = (ImageView) findViewById(R.id.backBtn);
        mSearchBtn = (Button) findViewById(R.id.searchBtn);
        mSearchCodeEView = (EditText) findViewById(R.id.searchCodeEText);
        dictListView = (LoadMoreListView) findViewById(R.id.searchResultList);
        searchHistoryListView=(ListView)findViewById(R.id.searchHistoryList);
        mRLayoutSearchHis = (RelativeLayout) findViewById(R.id.rlsearchHistoryLayout);
        mRLayoutSearchResult = (RelativeLayout) findViewById(R.id.rlsearchResultLayout);
        mSearchTVNULL = (TextView) findViewById(R.id.textNull);

        hotSearchGroup = (TagCloudLayout) findViewById(R.id.hotsearchgroup);
        llSearch = (LinearLayout) findViewById(R.id.llsearch);
        changeBtn = (Button) findViewById(R.id.changeBtn);
        llsearchResultNull = (LinearLayout) findViewById(R.id.llsearchResultNull);
        hisNullTView=(TextView) findViewById(R.id.textHisNull);
        publishBtn=(Button)findViewById(R.id.postBtn);
        mCancleIView = (ImageView) findViewById(R.id.cancleIView);
        rlPageLayout = (RelativeLayout) findViewById(R.id.rlPageLayout);
        btn_top = (ImageView) findViewById(R.id.btn_top);
        textPage = (TextView) findViewById(R.id.textPage);
    }

    public void initLayoutValue() {
        hotList = new ArrayList<String>();
        mAdapter = new TagSearchAdapter(SearchListActivity.this, hotList);
        hotSearchGroup.setAdapter(mAdapter);
    }

    public void initClickListener() {
        mBackBtn.setOnClickListener(this);
        mCancleIView.setOnClickListener(this);
        btn_top.setOnClickListener(this);
        //添加text变化事件
        mSearchCodeEView.addTextChangedListener(mTextSearchWatcher);

        //搜索按钮监听事件
        mSearchBtn.setOnClickListener(this);
        // Stays unclickable until the watcher sees non-blank text.
        mSearchBtn.setClickable(false);

        mSearchCodeEView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    System.out.println("setOnFocusChangeListener      " + hasFocus);
                }
            }
        });
        mSearchCodeEView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // A history row re-runs its query; searchCode is assigned before saveHisSearch because
        // that method stores searchCode, and setText triggers the search through the watcher.
        searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null == parent) return;
                pageIndex = 1;
                searchWiki = "";
                SearchHistory sh = (SearchHistory) parent.getItemAtPosition(position);
                searchCode = sh.getContent();
                mSearchCodeEView.setText(searchCode);

                saveHisSearch("1");

                dictLists.clear();
                hideSoftInput();
                MobclickAgentEvents.actionSearch(mContext, searchCode);
            }
        });

        // The footer carries the clear-history button; initHisSearchList shows or hides that
        // button along with the list.
        View footerview = View.inflate(this, R.layout.search_more_footer, null);
        deleteBtn = (Button) footerview.findViewById(R.id.deleteBtn);
        searchHistoryListView.addFooterView(footerview);

        dictListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null == parent) return;
                saveHisSearch("1");
                SearchResultInfo result = (SearchResultInfo) parent.getItemAtPosition(position);
                if (result != null) {
				    // Opens the detail screen with the current token and the row's mol id.
				    ARouter.getInstance().build("/baike/wiki_detail").withString("token", PreferenceManager.getCurrentSNAPI()).withString("id", result.getMol_id()).navigation();
                }
            }
        });
        dictListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hideSoftInput();
                // Any scroll shows the page indicator. Example: firstItem 25 gives 25 / 10 + 1 =
                // 3, shown as "3/" followed by countPage.
                rlPageLayout.setVisibility(View.VISIBLE);

                int pageValue = firstItem / 10 + 1;
                textPage.setText(pageValue + "/" + countPage);

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    // Each idle state posts its own 5 s hide; earlier posts are not cancelled, so
                    // the first one due hides the indicator.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rlPageLayout.setVisibility(View.GONE);
                        }
                    }, 5000);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible row 12 with 8 rows visible stores 20, which the indicator
                // shows as page 3.
                firstItem = firstVisibleItem + visibleItemCount;
            }
        });


        dictListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only while one is known to remain. Example: with
                // countPage 3 and pages 1 to 3 loaded, pageIndex is 4, so the spinner is ended
                // with no request.
                if (countPage > 0 && pageIndex <= countPage) {
                    mController.searchDict(pageIndex + "", searchCode);
                } else {
                    dictListView.onLoadMoreComplete();
                }
            }
        });


        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the next hot-term page in the four-page cycle.
                mController.searchHot(pageHotIndex++ % 4 + 1 + "");
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading after the delete finds no rows, so the list and footer button hide and
                // the empty text shows.
                DbService.getInstance(mContext).deleteAllSearchHistory();
                initHisSearchList();
            }
        });

        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:///返回
                // Hides the keyboard, whatever view has focus.
                keyBoardCancle();
                if ("search".equals(searchMode)) {
                    finish();
                } else {
                    // Leaving the result panel resets paging, so the next search starts at page 1.
                    pageIndex = 1;
                    initSearchOrResultType("search");
                }
                break;
            case R.id.searchBtn:///搜索按钮
                dictListView.setSelection(0);
                searchWiki = "";
                // The guard returns after the list has already been scrolled to the top and
                // searchWiki cleared.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                pageIndex = 1;
                searchCode = mSearchCodeEView.getText().toString();
                MobclickAgentEvents.actionSearch(mContext, searchCode);

                saveHisSearch("1");
                dictLists.clear();
                // Explicitly asks for page "1", which matches the pageIndex just reset.
                mController.searchDict("1", searchCode);
                hideSoftInput();
                break;
            case R.id.cancleIView:///取消
                // Clearing the box fires the watcher's blank branch, which cancels any pending
                // retry and disables the button; with searchCode empty, replies for earlier
                // queries are dropped.
                mSearchCodeEView.setText("");
                searchCode = "";
                break;
            case R.id.btn_top:
                dictListView.setSelection(0);
                break;
        }
    }


    /**
     * 保存搜索历史
     */
    public void saveHisSearch(String type) {
        // Stores searchCode with the given type and the time in whole seconds. Example: 12345678
        // ms becomes "12345".
        SearchHistory his = new SearchHistory();
        his.setType(type);
        his.setContent(searchCode);
        long times = System.currentTimeMillis() / 1000;
        his.setTime(times + "");
        System.out.println("type "+type+" "+searchCode);
        DbService.getInstance(mContext).saveSearchHistory(his);
    }

    /**
     * 初始化历史搜索
     */
    public void initHisSearchList() {
        // Reads type "1" entries, the type every caller in this class saves; a null or empty
        // result hides the list and footer button and shows the empty-history text.
        searchHisLists = DbService.getInstance(mContext).loadLastTenSearchHistory("1");
        if (null != searchHisLists && searchHisLists.size() > 0) {
            mRLayoutSearchHis.setVisibility(View.VISIBLE);
            searchHisAdapter.setSearchHistoryList(searchHisLists);
            searchHistoryListView.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
            hisNullTView.setVisibility(View.GONE);
        } else {
            mRLayoutSearchHis.setVisibility(View.GONE);
            searchHistoryListView.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            hisNullTView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any value other than "search" or "result" leaves the panels and searchMode unchanged.
     */
    public void initSearchOrResultType(String searchType) {
        if ("search".equals(searchType)) {
            searchMode = "search";
            dictListView.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            initHisSearchList();
        } else if ("result".equals(searchType)) {///搜索结果
            searchMode = "result";
            llSearch.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.VISIBLE);
            dictListView.setVisibility(View.VISIBLE);
        }
    }

    public void setServerError(String errorMsg) {
        // Only ends the load-more spinner; pageIndex is not advanced, so the next load-more asks
        // for the same page again.
        dictListView.onLoadMoreComplete();
    }

    public void setSearchResult(String query, List<SearchResultInfo> dictLists, int countPage) {
        // The switch to the result panel and the end of the spinner happen before the stale-reply
        // check, so they also happen for dropped replies.
        initSearchOrResultType("result");
        dictListView.onLoadMoreComplete();
        // A reply for a word searched before the current one (an earlier edit still in flight) is
        // dropped, so it cannot swap in or extend the current search's list.
        if (!query.equals(searchCode)) return;
        if (null != dictLists && dictLists.size() > 0) {

            // pageIndex 1 marks the first page of a search: the page count is stored and a fresh
            // adapter replaces the previous search's rows. Example: 10 items with countPage 3
            // leave pageIndex at 2, so load-more next requests "2".
            if (pageIndex == 1) {
                this.countPage = countPage;
                searchResultAdapter = new SearchResultListAdapter(SearchListActivity.this);
                dictListView.setAdapter(searchResultAdapter);
            }
            pageIndex++;
            this.dictLists.addAll(dictLists);

        } else {
            // An empty page after the first means the end was passed; an empty first page falls
            // through to the empty-state panel below.
            if (pageIndex > 1 ) {
                ToastUtils.showShortMSG(SearchListActivity.this, getString(R.string.load_nomore));
            }

        }

        // Shows the whole accumulated list, or the empty-state panel when nothing has been
        // collected.
        if (null != this.dictLists && this.dictLists.size() > 0) {
            searchResultAdapter.setSearchCode(searchCode);
            searchResultAdapter.setSearchResultList(this.dictLists);
            llsearchResultNull.setVisibility(View.GONE);
        } else {
            mRLayoutSearchHis.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.VISIBLE);
            dictListView.setVisibility(View.GONE);
            llsearchResultNull.setVisibility(View.VISIBLE);
        }


    }


    public void setCASDetail(WikiBaseInfo wiki) {
        if (wiki != null) {
            // Opens the detail screen for the returned entry; when the screen was launched with
            // searchWiki, it closes itself 1 s later.
            ARouter.getInstance().build("/baike/wiki_detail").withString("token", PreferenceManager.getCurrentSNAPI()).withString("id", wiki.getMol_id()).navigation();
            if ("searchWiki".equals(searchWiki)) {
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);

            }
        } else {
            // A null entry shows the same empty-state panel as a search with no results.
            mRLayoutSearchHis.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.VISIBLE);
            dictListView.setVisibility(View.GONE);
            llsearchResultNull.setVisibility(View.VISIBLE);

        }

    }


    public void setHotList(final List<String> hotList) {
        // A null list keeps the tags and click listener already shown.
        if (hotList != null) {
            this.hotList = hotList;
            mAdapter.setList(hotList);
            hotSearchGroup.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
                @Override
                public void itemClick(int pos) {

                    if (null == hotList) {
                        return;
                    }

                    // Guards against a tag position beyond the list; a valid tag resets paging,
                    // and its setText triggers the search through the watcher.
                    if (hotList.size() > pos) {
                        searchWiki = "";
                        pageIndex = 1;

                        searchCode = hotList.get(pos);
                        mSearchCodeEView.setText(searchCode);

                        saveHisSearch("1");

                        dictLists.clear();
                        hideSoftInput();
                    }

                }
            });
        }
    }

    /**
     * EventBus delivers NameByCasInfo here on the main thread; the body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NameByCasInfo namecas) {
    }

    public void setCASDetail(CasResultInfo cas) {

    }

    /**
     * Searches the box's current text from page 1. It also runs delayMillis after the last edit
     * that the double-click guard throttled, so the final text is always searched.
     */
    private final Runnable mRetrySearch = new Runnable() {
        @Override
        public void run() {
            pageIndex = 1;
            searchCode = mSearchCodeEView.getText().toString();
            MobclickAgentEvents.actionSearch(mContext, searchCode);

            dictLists.clear();
            mController.searchDict("1", searchCode);
        }
    };

    /**
     * Searches as the user types: non-blank text enables the button, then either searches at once
     * or defers to mRetrySearch.
     */
    TextWatcher mTextSearchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            if (null != s && s.toString().trim().length() > 0) {
                mCancleIView.setVisibility(View.VISIBLE);
                mSearchBtn.setClickable(true);
                searchWiki = "";

                // While CommonUtils.isFastDoubleClick() reports true, each edit replaces the
                // pending retry. Example: throttled edits at 100 and 200 ms leave only the 200 ms
                // post, which runs at 500 ms with the box's text at that time.
                if (CommonUtils.isFastDoubleClick()) {
                    myHandler.removeCallbacks(mRetrySearch);
                    myHandler.postDelayed(mRetrySearch, delayMillis);
                    return;
                }
                // Drops any pending retry before searching now, so the same text is not searched
                // twice.
                myHandler.removeCallbacks(mRetrySearch);
                mRetrySearch.run();

            } else {
                // Blank or whitespace-only text, since the check trims, cancels any pending retry
                // so an emptied box is not searched.
                myHandler.removeCallbacks(mRetrySearch);
                mCancleIView.setVisibility(View.GONE);
                mSearchBtn.setClickable(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    Handler myHandler;

    {

        // Created in an instance initializer, so it exists before onCreate; the class uses it only
        // to post delayed runnables.
        myHandler = new Handler() {

            @Override

            public void handleMessage(Message msg) {

                super.handleMessage(msg);

            }

        };

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the history on every resume, so queries saved since the last visit appear.
        initHisSearchList();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // resumedBefore starts false, so the first resume only sets it. Later resumes hide the
                // keyboard after 200 ms.
                if (resumedBefore) {
                    hideSoftInput();
                } else {
                    resumedBefore = true;
                }
            }
        }, 200);

        /**
         * 页面统计：
         */
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收起键盘
     */
    public void hideSoftInput() {
        // Uses the search box's window token, so it hides the keyboard opened for that box.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchCodeEView.getWindowToken(), 0);
    }

    /**
     * 屏幕和软件盘处于显示状态，隐藏屏幕和软件盘
     */
    public void keyBoardCancle() {
        // peekDecorView returns null before the window has a decor view; in that case nothing is
        // hidden.
        View v = mContext.getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 页面统计：
         */
        MobclickAgent.onPageEnd(mPageName);
        // Ends the analytics page and session begun in onResume.
        MobclickAgent.onPause(mContext);
    }

}

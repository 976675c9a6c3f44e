/*
 * Drives the search screen held by a MainSearchView inside a MainSearchFragment. It switches the
 * screen between an idle layout and an editing layout, fills the suggestion, history, hot and
 * recommended-circle lists, and opens MainSearchResultActivity with a keyword and an integer type.
 * Construction starts the hot-item and recommended-circle requests at once. searchChangeListener
 * builds the suggestion adapter and text listeners, so it must run before any path that reaches
 * getSearchList. Typed text goes through a TextWatcher into loadDatas, whose reply fills
 * searchList; empty text shows history, stored in preferences under "searchHistory" as one
 * "~"-joined string, newest first.
 */
package com.lorderel.contactsapp.module.search.controller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PreferencesUtils;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.app.MBCircleRetrofitClient;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleListResponse;
import com.lorderel.contactsapp.module.search.activity.MainSearchFragment;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.adapter.MainSearchRecommandCircleAdapter;
import com.lorderel.contactsapp.module.search.model.SearchHotInfo;
import com.lorderel.contactsapp.module.search.view.MainSearchView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.CompoundResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class MainSearchController implements View.OnClickListener {

    /**
     * The owning fragment, despite the field's name; used for getActivity(), startActivity and its
     * showRecommand flag.
     */
    private MainSearchFragment mContext;
    private MainSearchView mMainSearchView;
    /**
     * Replaced with a new list each time history is read from preferences, so adapters built on an
     * older list need setNewData to see changes.
     */
    private List<String> historyList = new ArrayList<>();  // search history
    /**
     * Names from the latest suggestion reply that matched the current text; the suggestion list
     * replaces history only when this is non-empty.
     */
    private List<String> searchList = new ArrayList<>();   // search suggestions
    private SearchAdapter mAdapter;
    FlowAdapter flowAdapter;
    /**
     * Set true when the empty field shows history, and false when the first history entry is
     * written.
     */
    public boolean isOpenHis;
    /**
     * Mirror of the field's text, updated after each edit and set directly when a list entry is
     * tapped; every result intent and history write reads it.
     */
    private String searchText;
    HotAdapter hotAdapter;
    /**
     * Hot items from the last successful reply; a null or empty list leaves the hot row without an
     * adapter.
     */
    List<SearchHotInfo.Product> products = new ArrayList<>();


    public MainSearchController(MainSearchView searchView, MainSearchFragment activity) {
        this.mMainSearchView = searchView;
        this.mContext = activity;
        // Both requests run in the background and fill their lists when replies arrive.
        loadHotDatas();
        getRecommandCircleData();
        // throttleFirst passes the first tap and drops any further tap within the next 2000 ms, so
        // one tap cannot start the clear animation twice.
        RxView.clicks(mMainSearchView.lottieView).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(o -> {
            // With no history nothing plays; setHistoryListViewHide also disables the view in that
            // case.
            if (historyList != null && historyList.size() > 0) {
                try {
                    mMainSearchView.lottieView.setAnimation(R.raw.lajitong);
                    mMainSearchView.lottieView.setScale(0.04f);
                    mMainSearchView.lottieView.playAnimation();
                    mMainSearchView.lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // History is wiped only when the animation reaches its end, and the
                            // listener then takes itself off. Until then the view stays disabled so
                            // further taps are ignored.
                            if (animation.getAnimatedFraction() == 1) {
                                mMainSearchView.lottieView.removeUpdateListener(this);
                                // Clears the in-memory list and the stored string, then
                                // getHistoryList re-reads the now empty preference and shows the
                                // empty history row.
                                historyList = new ArrayList<>();
                                PreferencesUtils.setValue(mContext.getActivity(), "searchHistory", "");
                                getHistoryList();
                                // Puts the static icon back in place of the animation.
                                mMainSearchView.lottieView.setImageResource(R.drawable.delete_gray);
                                mMainSearchView.lottieView.setEnabled(true);
                            } else {
                                mMainSearchView.lottieView.setEnabled(false);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideKeyboardFrom(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns the screen to its idle layout: clears the fragment flag, hides the keyboard and
     * every list panel, drops focus from the field, puts the logo 150 dp from the top and
     * re-enables scrolling. The field's text is kept.
     */
    public void InitializationView(View v) {
        mContext.showRecommand = false;
        hideKeyboardFrom(mContext.getActivity(), v);
        mMainSearchView.ll_search_data_list.setVisibility(View.GONE);
        mMainSearchView.tv_clear_history.setVisibility(View.GONE);
        mMainSearchView.ll_clear_history.setVisibility(View.GONE);
        mMainSearchView.etOutkeybord.setFocusable(false);
        mMainSearchView.etOutkeybord.setFocusableInTouchMode(false);
        mMainSearchView.etOutkeybord.clearFocus();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMainSearchView.ivLogo.getLayoutParams();
        layoutParams.topMargin = (int) DeviceUtils.dpToPixel(mContext.getActivity(), 150);
        mMainSearchView.ivLogo.setLayoutParams(layoutParams);
        mMainSearchView.btSearch.setText("Zento");
        // Fainter backdrop than the editing layout: black at alpha 0x05 here against 0x10 there.
        mMainSearchView.layout.setBackgroundColor(Color.parseColor("#05000000"));
        mMainSearchView.scrollView.setScrollable(true);
        mMainSearchView.ivLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Layout and list-panel taps close editing; the result-type labels each open results for
        // searchText with their own type code.
        switch (v.getId()) {
            case R.id.ll_search_data_list:
                InitializationView(v);
                break;
            case R.id.layout:
                InitializationView(v);
                break;
            case R.id.bt_search:
                // The escaped label marks the editing state with an empty field, so the button
                // closes editing instead of submitting.
                if (mMainSearchView.btSearch.getText().toString().equals("\u53d6\u6d88")) {
                    InitializationView(v);
                } else {
                    // Submits with type 0 only for non-empty text, writing history before the
                    // activity starts; empty text shows an error toast instead.
                    if (!TextUtils.isEmpty(mMainSearchView.etOutkeybord.getText().toString())) {
                        Intent intent = new Intent(mContext.getActivity(), MainSearchResultActivity.class);
                        intent.putExtra("search", searchText);
                        intent.putExtra("type", 0);
                        setHistorySharedPreferences();
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showError(mContext.getActivity(), "\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
                    }
                }
                break;
            // Enters the editing layout: makes the field focusable again (the idle layout turns
            // this off), focuses it and opens the keyboard, then lifts the logo to a 0 dp margin
            // and hides it while keeping its space.
            case R.id.et_outkeybord:
                mContext.showRecommand = true;
                mMainSearchView.etOutkeybord.setFocusable(true);
                mMainSearchView.etOutkeybord.setFocusableInTouchMode(true);
                mMainSearchView.etOutkeybord.requestFocus();
                mContext.showKeyboardFrom(mContext.getActivity(), mMainSearchView.etOutkeybord);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mMainSearchView.ivLogo.getLayoutParams();
                mMainSearchView.layout.setBackgroundColor(Color.parseColor("#10000000"));
                layoutParams1.topMargin = (int) DeviceUtils.dpToPixel(mContext.getActivity(), 0);
                mMainSearchView.ivLogo.setLayoutParams(layoutParams1);
                mMainSearchView.ivLogo.setVisibility(View.INVISIBLE);
                // With text present the button submits and scrolling stays on; with none it shows
                // the escaped close label and the scroll view is pinned at the top and locked.
                if (mMainSearchView.etOutkeybord.getText().toString().length() > 0) {
                    mMainSearchView.btSearch.setText("Zento");
                    mMainSearchView.scrollView.setScrollable(true);
                } else {
                    mMainSearchView.btSearch.setText("\u53d6\u6d88");
                    mMainSearchView.scrollView.scrollTo(0, 0);
                    mMainSearchView.scrollView.setScrollable(false);
                }
                // Shows history for empty text, or the cached suggestions otherwise.
                setListData();
                break;
            // Each label below copies searchText into the field, stores history and opens results;
            // only the type code differs: contacts 4, company 0, goods 1, products 2, wiki 3.
            case R.id.tv_click_contacts:
                Intent intent = new Intent(mContext.getActivity(), MainSearchResultActivity.class);
                // Setting the text fires the TextWatcher added in searchChangeListener, which
                // requests suggestions again for non-empty text.
                mMainSearchView.etOutkeybord.setText(searchText);
                intent.putExtra("search", searchText);
                intent.putExtra("type", 4);
                setHistorySharedPreferences();
                mContext.startActivity(intent);
                break;
            case R.id.tv_click_company:
                Intent intent1 = new Intent(mContext.getActivity(), MainSearchResultActivity.class);
                mMainSearchView.etOutkeybord.setText(searchText);
                intent1.putExtra("search", searchText);
                intent1.putExtra("type", 0);
                setHistorySharedPreferences();
                mContext.startActivity(intent1);
                break;
            case R.id.tv_click_goods:
                Intent intent2 = new Intent(mContext.getActivity(), MainSearchResultActivity.class);
                mMainSearchView.etOutkeybord.setText(searchText);
                intent2.putExtra("search", searchText);
                intent2.putExtra("type", 1);
                setHistorySharedPreferences();
                mContext.startActivity(intent2);
                break;
            case R.id.tv_click_products:
                Intent intent3 = new Intent(mContext.getActivity(), MainSearchResultActivity.class);
                mMainSearchView.etOutkeybord.setText(searchText);
                intent3.putExtra("search", searchText);
                intent3.putExtra("type", 2);
                setHistorySharedPreferences();
                mContext.startActivity(intent3);
                break;
            case R.id.tv_click_wiki:
                Intent intent4 = new Intent(mContext.getActivity(), MainSearchResultActivity.class);
                mMainSearchView.etOutkeybord.setText(searchText);
                intent4.putExtra("search", searchText);
                intent4.putExtra("type", 3);
                setHistorySharedPreferences();
                mContext.startActivity(intent4);
                break;
        }
    }

    /**
     * Fetches hot items; onStart opens the search panel before the reply, and a non-null reply
     * replaces products and builds the hot row.
     */
    public void loadHotDatas() {
        MBRetrofitClient.getInstance().getHotSearch().enqueue(new MBJsonCallback<SearchHotInfo>() {
            @Override
            public void onStart() {
                setSearchListViewHide();
            }

            @Override
            public void onSuccess(SearchHotInfo response) {
                if (response != null) {
                    products = response.products;
                    showHotSearchListData();
                }
            }

            @Override
            public void onError(ErrorResponse errResponse) {
                // Dismisses the shared progress dialog and shows the server's error message.
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext.getActivity(), errResponse.getError().getMessage());
            }

            @Override
            public void onFailure(Call<SearchHotInfo> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext.getActivity(), t);
            }
        });
    }

    /**
     * Builds a new adapter on each successful load, laid out as a horizontal row.
     */
    public void showHotSearchListData() {
        if (products == null || products.size() == 0) {
            return;
        }
        hotAdapter = new HotAdapter(R.layout.layout_search_hot_item, products);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMainSearchView.rv_hot_list.setLayoutManager(layoutManager);
        mMainSearchView.rv_hot_list.setAdapter(hotAdapter);

    }

    /**
     * Requests suggestions for one keyword. Replies can arrive out of order while the user types,
     * so onSuccess drops any reply whose keyword no longer equals the field: typing "ab" after "a"
     * discards a late reply for "a".
     */
    public void loadDatas(String keyWord) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyWord);
        map.put("size", "999");
        MBRetrofitClient.getInstance().searchCompound(map).enqueue(new MBJsonCallback<CompoundResponse>() {
            @Override
            public void onStart() {
                setSearchListViewHide();
            }

            @Override
            public void onSuccess(CompoundResponse pointResult) {
                if (!keyWord.equals(mMainSearchView.etOutkeybord.getText().toString())) {
                    return;
                }
                if (pointResult != null) {
                    // A non-null reply replaces the list, leaving it empty when compounds is null
                    // or empty; a null reply keeps the previous suggestions.
                    searchList = new ArrayList<>();
                    if (pointResult.compounds != null && pointResult.compounds.size() > 0) {
                        for (CompoundResponse.CompoundData compoundData : pointResult.compounds) {
                            searchList.add(compoundData.name);
                        }
                    }
                }
                // Runs even for a null reply, refreshing the list with whatever searchList holds.
                getSearchList();
            }

            @Override
            public void onFailure(Call<CompoundResponse> call, Throwable t) {
                // Network failures dismiss the progress dialog and show a toast.
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext.getActivity(), t);
            }
        });
    }

    /**
     * Sets up editing behaviour: builds the vertical suggestion list (initially over historyList),
     * shows history and its clear controls, and attaches the text and keyboard-action listeners.
     * mAdapter is created only here, so getSearchList must not run before this method.
     */
    public void searchChangeListener() {
        mAdapter = new SearchAdapter(R.layout.textview_search_item, historyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.getActivity());
        mMainSearchView.rv_search_list.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMainSearchView.rv_search_list.setAdapter(mAdapter);
        mMainSearchView.rv_search_list.setItemAnimator(new DefaultItemAnimator());
        getHistoryList();
        mMainSearchView.ll_search_data_list.setVisibility(View.VISIBLE);
        mMainSearchView.tv_clear_history.setVisibility(View.VISIBLE);
        mMainSearchView.ll_clear_history.setVisibility(View.VISIBLE);
        mMainSearchView.etOutkeybord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before afterTextChanged, so searchText still holds the previous text here;
                // that is why the request reads the field directly.
                if (s.length() > 0) {
                    loadDatas(mMainSearchView.etOutkeybord.getText().toString());
                    mMainSearchView.btSearch.setText("Zento");
                } else {
                    // An emptied field flips the button to the close label and shows history.
                    mMainSearchView.btSearch.setText("\u53d6\u6d88");
                    setListData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps searchText in step with the field for the submit paths.
                searchText = mMainSearchView.etOutkeybord.getText().toString();
            }
        });

        mMainSearchView.etOutkeybord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key does the same as the submit button; returning true
                // consumes only that action, and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mMainSearchView.etOutkeybord.getText().toString())) {
                        Intent intent = new Intent(mContext.getActivity(), MainSearchResultActivity.class);
                        intent.putExtra("search", searchText);
                        intent.putExtra("type", 0);
                        setHistorySharedPreferences();
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showError(mContext.getActivity(), "\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Picks the panel that matches the field's state.
     */
    public void setListData() {
        if (TextUtils.isEmpty(mMainSearchView.etOutkeybord.getText().toString())) {
            isOpenHis = true;
            getHistoryList();
        } else {
            getSearchList();
        }
    }

    /**
     * Shows cached suggestions without a new request.
     */
    private void getSearchList() {
        mAdapter.setNewData(searchList);
        setSearchListViewHide();
    }

    /**
     * Always re-reads history from preferences first, so the shown list matches what is stored.
     */
    private void getHistoryList() {
        getHistorySharedPreferences();
        // The adapter, layout manager and decoration are set up only once; adding the
        // SpaceItemDecoration on every call would stack spacing. dp2px(10) is 30 px on a
        // 3.0-density screen.
        if (flowAdapter == null) {
            flowAdapter = new FlowAdapter(R.layout.flow_item, historyList);
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            mMainSearchView.rv_his_list.addItemDecoration(new SpaceItemDecoration(dp2px(10)));
            mMainSearchView.rv_his_list.setLayoutManager(flowLayoutManager);
            mMainSearchView.rv_his_list.setAdapter(flowAdapter);
        } else {
            flowAdapter.setNewData(historyList);
        }
        setHistoryListViewHide();
    }

    // Moves the current search text to the front and stores the history joined by "~"
    private void setHistorySharedPreferences() {
        String sumString = "";
        List<String> newList = new ArrayList<>();
        // Reloads stored history so the write starts from preferences, not from an older in-memory
        // list.
        getHistorySharedPreferences();
        if (historyList.size() > 0) {
            if (!TextUtils.isEmpty(searchText)) {
                // Walks backwards so removing an index does not skip the next item; every copy of
                // searchText is dropped. Example: stored "a~b~c" and searchText "b" gives [a,c],
                // then [b,a,c], stored as "b~a~c".
                for (int i = historyList.size() - 1; i >= 0; i--) {
                    if (historyList.get(i).equals(searchText)) {
                        historyList.remove(i);
                    }
                }
                newList.add(searchText);
            }
            newList.addAll(historyList);
            // Puts "~" only between entries, with no trailing separator.
            for (int i = 0; i < newList.size(); i++) {
                if (i == newList.size() - 1) {
                    sumString = sumString + newList.get(i);
                } else {
                    sumString = sumString + newList.get(i) + "~";
                }
            }
        } else {
            // With no stored history the new entry becomes the whole string.
            sumString = searchText;
            isOpenHis = false;
        }
        PreferencesUtils.setValue(mContext.getActivity(), "searchHistory", sumString);
    }

    /**
     * Splits the stored string on "~" into a fresh historyList; an empty or missing value leaves
     * it empty. String.split drops trailing empty pieces, so "a~b~" reads as [a,b].
     */
    private void getHistorySharedPreferences() {
        String sharedSearchStr = PreferencesUtils.getValue(mContext.getActivity(), "searchHistory");
        historyList = new ArrayList<String>();
        if (!TextUtils.isEmpty(sharedSearchStr)) {
            String[] histories = sharedSearchStr.split("~");
            if (histories != null && histories.length > 0) {
                for (String history : histories) {
                    historyList.add(history);
                }
            }
        }
    }

    /**
     * Opens the search panel and hides the module block; the suggestion list replaces history only
     * when searchList has entries, otherwise those views keep their current visibility. The
     * field's text is then copied into all five labels.
     */
    private void setSearchListViewHide() {
        mMainSearchView.ll_search_data_list.setVisibility(View.VISIBLE);
        mMainSearchView.rl_search_module.setVisibility(View.GONE);
        if (searchList != null && searchList.size() > 0) {
            mMainSearchView.tv_clear_history.setVisibility(View.GONE);
            mMainSearchView.ll_clear_history.setVisibility(View.GONE);
            mMainSearchView.rv_his_list.setVisibility(View.GONE);
            mMainSearchView.rv_search_list.setVisibility(View.VISIBLE);
        }
        String searchresult = mMainSearchView.etOutkeybord.getText().toString();
        mMainSearchView.tv_search_txt1.setText(searchresult);
        mMainSearchView.tv_search_txt2.setText(searchresult);
        mMainSearchView.tv_search_txt3.setText(searchresult);
        mMainSearchView.tv_search_txt4.setText(searchresult);
        mMainSearchView.tv_search_txt5.setText(searchresult);
    }

    /**
     * Shows the history panel and its clear controls and hides suggestions; the clear view is
     * enabled only when there is history to clear.
     */
    private void setHistoryListViewHide() {
        mMainSearchView.rl_search_module.setVisibility(View.GONE);
        mMainSearchView.tv_clear_history.setVisibility(View.VISIBLE);
        mMainSearchView.ll_clear_history.setVisibility(View.VISIBLE);
        mMainSearchView.ll_search_data_list.setVisibility(View.VISIBLE);
        mMainSearchView.rv_his_list.setVisibility(View.VISIBLE);
        mMainSearchView.rv_search_list.setVisibility(View.GONE);
        if (historyList != null && historyList.size() > 0) {
            mMainSearchView.lottieView.setEnabled(true);
        } else {
            mMainSearchView.lottieView.setEnabled(false);
        }
    }

    /**
     * Converts dp to pixels through the display density; the int cast truncates, so 10.5 px
     * becomes 10.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * Rows of the vertical list; tapping one sets searchText and the field, stores history, and
     * opens results with type 0.
     */
    private class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SearchAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            helper.setText(R.id.text, item);
            helper.setOnClickListener(R.id.text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MainSearchResultActivity.class);
                    searchText = item;
                    mMainSearchView.etOutkeybord.setText(searchText);
                    intent.putExtra("search", item);
                    intent.putExtra("type", 0);
                    setHistorySharedPreferences();
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * History chips in the flow layout; tapping one behaves like a SearchAdapter row.
     */
    class FlowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FlowAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String his) {
            helper.setText(R.id.flow_text, his);
            helper.setOnClickListener(R.id.flow_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MainSearchResultActivity.class);
                    intent.putExtra("search", his);
                    intent.putExtra("type", 0);
                    // Writes history from searchText, set to the tapped entry.
                    searchText = his;
                    mMainSearchView.etOutkeybord.setText(searchText);
                    setHistorySharedPreferences();
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Horizontal row of hot items.
     */
    private class HotAdapter extends BaseQuickAdapter<SearchHotInfo.Product, BaseViewHolder> {

        public HotAdapter(int layoutResId, @Nullable List<SearchHotInfo.Product> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SearchHotInfo.Product item) {
            // Each hot item is two fifths of the screen width, in whole pixels: a 1080 px screen
            // gives 1080 * 2 / 5 = 432 px.
            helper.getConvertView().getLayoutParams().width = DeviceUtils.getScreenWidth(mContext) * 2 / 5;
            // Shows the compound name, with escaped prefixes before the CAS number and formula.
            helper.setText(R.id.name, item.compound.name_cn).
                    setText(R.id.cas, "CAS\uff1a" + item.compound.cas_no).
                    setText(R.id.text, "\u5206\u5b50\u5f0f\uff1a" + item.compound.formula);
            // Opens results with the name and type 0; this path leaves searchText and history
            // untouched.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MainSearchResultActivity.class);
                    intent.putExtra("search", item.compound.name_cn);
                    intent.putExtra("type", 0);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Loads recommended circles into rv_recommand using the is_recommend and size parameters; the
     * adapter starts with no data and is filled on success.
     */
    private void getRecommandCircleData() {
        Map<String, String> param = new HashMap<>();
        param.put("is_recommend", "1");
        param.put("size", "3");

        final MainSearchRecommandCircleAdapter circleAdapter = new MainSearchRecommandCircleAdapter(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.getActivity()) {
            // recommended circles
            @Override
            public boolean canScrollVertically() {
                // disable vertical scrolling of the RecyclerView
                return false;
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mMainSearchView.rv_recommand.setLayoutManager(layoutManager);
        mMainSearchView.rv_recommand.setAdapter(circleAdapter);

        // Opens circle detail through the router, passing the tapped item's id as fid.
        circleAdapter.setOnItemClickListener((adapter, view, position) ->
                ARouter.getInstance().build("/circle/circle_detail").withString("fid", circleAdapter.getData().get(position).getId()).navigation());

        // Runs the request on the io scheduler and delivers results on the main thread, where
        // adapter updates must happen.
        MBCircleRetrofitClient
                .getInstance()
                .getCircleListData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CircleListResponse>() {
                    @Override
                    public void onSuccess(CircleListResponse circleListResponse) {
                        circleAdapter.setNewData(circleListResponse.getForums());
                    }

                    // A failure leaves the adapter as it was, empty if no earlier load succeeded.
                    @Override
                    public void onFailure(ServerException e) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // On completion, posts an event with this key through the event bus for
                        // other listeners.
                        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_index_refresh_completed"));
                    }
                });
    }
}

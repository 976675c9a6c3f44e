/*
 * A search screen container that, once inflated, binds its child views in initModule and exposes
 * setters through which a controller attaches click, text, item, pull-to-refresh and load-more
 * handlers and supplies list and tag adapters. initModule must run before almost every other
 * method, because they dereference the fields it assigns. The screen switches between a
 * search-history panel and a results panel through setSearchType, and between the product list and
 * an empty-data layout through setResult_num. Most visibility changes are also reported to
 * VdsAgent right after being applied.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.database.SearchHistory;
import com.lorderel.contactsapp.module.dictionary.adapter.SearchHisResultListAdapter;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class ProductSearchListView extends LinearLayout {

    public TextView tv_search;
    public RelativeLayout rlHistory;
    private LoadMoreListView mProductListView = null;
    private Button mNewBtn = null;
    private LinearLayout ll_nodatas;
    private Button deleteBtn;
    private ImageView iv_back;
    private ImageView iv_cancle;
    public EditText et_outkeybord;
    private TextView hisNullTView;
    private RelativeLayout mRLayoutSearchHis;
    private LinearLayout ll_result;
    private PtrFrameLayout mPtrFrame;
    private SearchHisResultListAdapter searchHisAdapter;
    public TextView tvCancle;
    public LottieAnimationView lottieView;
    public TagFlowLayout tagFlowLayout;
    private Context mContext;

    /**
     * Only the context is stored here; child views are looked up later in initModule, and the
     * context is reused there and by hideSoftInput.
     */
    public ProductSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initModule() {
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        lottieView = (LottieAnimationView) findViewById(R.id.lottieView);
        rlHistory = (RelativeLayout) findViewById(R.id.rl_history);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tagFlowLayout);
        mProductListView = (LoadMoreListView) findViewById(R.id.product_list_view);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        mNewBtn = (Button) findViewById(R.id.btn_new);
        et_outkeybord = (EditText) findViewById(R.id.et_outkeybord);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_result = (LinearLayout) findViewById(R.id.ll_result);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);
        mRLayoutSearchHis = (RelativeLayout) findViewById(R.id.rlsearchHistoryLayout);
        hisNullTView = (TextView) findViewById(R.id.textHisNull);


        // The footer is inflated without a parent only to reach deleteBtn, which setListener then
        // wires to the shared click listener.
        View footerView = View.inflate(mContext, R.layout.search_more_footer, null);
        deleteBtn = (Button) footerView.findViewById(R.id.deleteBtn);

        searchHisAdapter = new SearchHisResultListAdapter(mContext);

        mPtrFrame = (PtrFrameLayout) findViewById(R.id.product_list_ptr_frame);
        // The classic header is installed both as the header view and as a UI handler, so it
        // receives the pull and refresh state changes it displays.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);

        // The Lottie view is given a plain drawable, so it shows a static delete icon rather than
        // an animation.
        lottieView.setImageResource(R.drawable.delete_gray);
    }


    public void setProductListAdapter(ListAdapter adapter) {
        mProductListView.setAdapter(adapter);
    }

    /**
     * One listener serves all six controls, so it has to tell them apart by the clicked view.
     */
    public void setListener(View.OnClickListener listener) {
        iv_back.setOnClickListener(listener);
        tv_search.setOnClickListener(listener);
        mNewBtn.setOnClickListener(listener);
        deleteBtn.setOnClickListener(listener);
        // This must follow setOnClickListener, because attaching a click listener makes the view
        // clickable again; the search button stays inert until setSearchClick(true).
        tv_search.setClickable(false);
        iv_cancle.setOnClickListener(listener);
        tvCancle.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mProductListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mProductListView.setOnItemLongClickListener(listener);
    }

    /**
     * Watchers are added, not replaced, so each call registers one more watcher on the keyword
     * field.
     */
    public void setTextChangedListener(TextWatcher listeners) {
        et_outkeybord.addTextChangedListener(listeners);
    }

    /**
     * Clearing the text this way still fires every registered TextWatcher.
     */
    public void setTextNull() {
        et_outkeybord.setText("");
    }

    public void setSearchClick(boolean clickable) {
        tv_search.setClickable(clickable);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }


    /**
     * Ends the refresh state that the PtrHandler started, letting the header collapse.
     */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener onLoadMoreListener) {
        mProductListView.setOnLoadMoreListener(onLoadMoreListener);
    }
    /**
     * Tells the list that a load-more request triggered through its listener has finished.
     */
    public void onLoadMoreComplete() {
        mProductListView.onLoadMoreComplete();
    }

    public void setKeybord(String keybord) {
        et_outkeybord.setText(keybord);
    }

    /**
     * Leading and trailing whitespace is removed, so "  pen " is returned as "pen".
     */
    public String getKeybord() {
        return et_outkeybord.getText().toString().trim();
    }

    /**
     * Any count of 1 or more shows the list and hides the empty-data layout; 0 or a negative count
     * does the opposite.
     */
    public void setResult_num(int result_num) {
        if (result_num > 0) {
            mProductListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mProductListView, View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
        } else {
            mProductListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mProductListView, View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.VISIBLE);
        }
    }

    /**
     * Shows or hides the clear icon beside the keyword field.
     */
    public void setCancle(boolean show) {
        if (show) {
            iv_cancle.setVisibility(VISIBLE);
        } else {
            iv_cancle.setVisibility(GONE);
        }
    }

    /**
     * True shows the history panel and hides the results; false shows the results and hides the
     * history.
     */
    public void setSearchType(boolean issearching) {
        if (issearching) {
            ll_result.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(ll_result, GONE);
            mRLayoutSearchHis.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mRLayoutSearchHis, VISIBLE);
        } else {
            ll_result.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(ll_result, VISIBLE);
            mRLayoutSearchHis.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mRLayoutSearchHis, GONE);
        }
    }

    public void setHisSearchList(List<SearchHistory> productList) {
    }

    /**
     * The history entries are rendered as tags by the supplied adapter.
     */
    public void setHistoryAdapter(TagAdapter tagAdapter) {
        tagFlowLayout.setAdapter(tagAdapter);
    }

    /**
     * The keyboard is hidden through the keyword field's window token, so the field must be
     * attached to a window for this to take effect.
     */
    public void hideSoftInput(){
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_outkeybord.getWindowToken(), 0);
    }
}

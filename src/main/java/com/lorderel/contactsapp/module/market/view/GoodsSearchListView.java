/*
 * Search screen for goods: a keyword field with search, cancel and clear controls, a history area
 * of tags, and a result area holding a pull-to-refresh, load-more list plus an empty-state panel.
 * A controller calls initModule first, then attaches adapters and listeners. Text changes reach it
 * through the TextWatcher it registers, and it reads the trimmed keyword with getKeybord.
 * setSearchType swaps between the history and the results, and setResult_num swaps the result list
 * with the empty panel inside the result area. refreshComplete and onLoadMoreComplete end a
 * refresh or a page load.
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
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class GoodsSearchListView extends LinearLayout {

    /**
     * initModule gives it the delete_gray drawable, and because it is public, callers can drive it
     * directly.
     */
    public LottieAnimationView lottieView;
    private PtrFrameLayout mPtrFrame;

    private LoadMoreListView mGoodsListView = null;
    private Button mNewBtn = null;
    private ImageView iv_back;
    private ImageView iv_cancle;
    public EditText et_outkeybord;
    /**
     * It is left non-clickable by setListener and is turned back on through setSearchClick.
     */
    public TextView tv_search;
    public RelativeLayout rlHistory;
    public TagFlowLayout tagFlowLayout;
    private LinearLayout ll_result, ll_nodatas;
    private RelativeLayout mRLayoutSearchHis;
    private TextView hisNullTView;
    private Button deleteBtn;
    public TextView tvCancle;

    private Context mContext;

    public GoodsSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Must run after the children are inflated and before any other method, since all of them use
     * the fields this fills by id lookup.
     */
    public void initModule() {
        tvCancle = findViewById(R.id.tv_cancle);
        lottieView = findViewById(R.id.lottieView);
        rlHistory = (RelativeLayout) findViewById(R.id.rl_history);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tagFlowLayout);
        mGoodsListView = (LoadMoreListView) findViewById(R.id.goods_list_view);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        mNewBtn = (Button) findViewById(R.id.btn_new);
        et_outkeybord = (EditText) findViewById(R.id.et_outkeybord);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_result = (LinearLayout) findViewById(R.id.ll_result);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);

        mRLayoutSearchHis = findViewById(R.id.rlsearchHistoryLayout);
        hisNullTView = findViewById(R.id.textHisNull);
        // deleteBtn comes from a separately inflated footer layout rather than from this view's
        // own children, so it is looked up on that footer view.
        View view = View.inflate(mContext, R.layout.search_more_footer, null);
        deleteBtn = view.findViewById(R.id.deleteBtn);

        mPtrFrame = (PtrFrameLayout) findViewById(R.id.goods_list_ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        lottieView.setImageResource(R.drawable.delete_gray);
    }

    public void setGoodsListAdapter(ListAdapter adapter) {
        mGoodsListView.setAdapter(adapter);
    }

    /**
     * A single listener covers back, search, new, delete, clear and cancel, so it has to tell them
     * apart by the clicked view.
     */
    public void setListener(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
        tv_search.setOnClickListener(listener);
        mNewBtn.setOnClickListener(listener);
        deleteBtn.setOnClickListener(listener);
        // setOnClickListener makes a view clickable, so this call must come after it to keep
        // search disabled until setSearchClick(true) is called.
        tv_search.setClickable(false);
        iv_cancle.setOnClickListener(listener);
        tvCancle.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mGoodsListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mGoodsListView.setOnItemLongClickListener(listener);
    }

    public void setTextChangedListener(TextWatcher watcher) {
        et_outkeybord.addTextChangedListener(watcher);
    }

    /**
     * Setting the text, even to empty, notifies any watchers added through setTextChangedListener,
     * so clearing can trigger the same handling as typing.
     */
    public void setTextNull() {
        et_outkeybord.setText("");
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        mGoodsListView.setOnLoadMoreListener(listener);
    }

    public void onLoadMoreComplete() {
        mGoodsListView.onLoadMoreComplete();
    }

    public void setKeybord(String text) {
        et_outkeybord.setText(text);
    }

    /**
     * Trims surrounding whitespace, so "  bolt " gives "bolt" and a field holding only spaces
     * gives an empty string.
     */
    public String getKeybord() {
        return et_outkeybord.getText().toString().trim();
    }

    /**
     * Switches only inside the result area. Above zero shows the list and hides the empty panel,
     * and zero or below does the reverse. Unlike the plain goods list, it changes no other
     * controls.
     */
    public void setResult_num(int result_num) {
        if (result_num > 0) {
            mGoodsListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mGoodsListView, View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
        } else {
            mGoodsListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mGoodsListView, View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.VISIBLE);
        }
    }

    public void setHistoryAdapter(TagAdapter adapter) {
        tagFlowLayout.setAdapter(adapter);
    }

    public void setHisSearchList(List<SearchHistory> listAll){
    }

    /**
     * true shows the history area and the tag layout and hides the results. false shows the
     * results and hides the history area but leaves tagFlowLayout's own visibility as it was.
     */
    public void setSearchType(boolean issearching) {
        if (issearching) {
            ll_result.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(ll_result, GONE);
            mRLayoutSearchHis.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mRLayoutSearchHis, VISIBLE);
            tagFlowLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(tagFlowLayout, VISIBLE);
        } else {
            ll_result.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_result, View.VISIBLE);
            mRLayoutSearchHis.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mRLayoutSearchHis, GONE);
        }
    }

    /**
     * Shows or hides the clear icon. It uses GONE rather than INVISIBLE, so a hidden icon takes no
     * layout space.
     */
    public void setCancle(boolean show) {
        if (show) {
            iv_cancle.setVisibility(View.VISIBLE);
        } else {
            iv_cancle.setVisibility(View.GONE);
        }
    }

    public void setSearchClick(boolean clickable) {
        tv_search.setClickable(clickable);
    }

    /**
     * Hides the keyboard through the keyword field's window token, so the field must be attached
     * to a window for the token to be valid. Flag 0 asks for hiding with no extra conditions.
     */
    public void hideSoftInput() {
        InputMethodManager im= (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(et_outkeybord.getWindowToken(),0);
    }

}

/*
 * Wraps an inflated search screen with a result list, a search box, a search-history area and a
 * comment input bar. initModule looks up every child, fixes the title text and the Lottie view
 * image, makes the search button start out non-clickable and prepares the clear icon for the
 * search box in the same way as the contacts search view. The owning screen then attaches one
 * click listener for back, search and cancel, adapters for results and history, item clicks, long
 * clicks, load-more and a text watcher. initModule must be called before any setter, since those
 * fields are null until it runs.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.work.view.CustomSearchHistoryListView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SingleSearchIndustryListView extends RelativeLayout {
    public LoadMoreListView mIndustryListView;
    public View line;
    public RelativeLayout rl_no_datas;
    private ImageView iv_back;
    public TextView bt_search;
    public EditText et_outkeybord;
    public TextView tvCancle;
    public TextView textView;
    public LottieAnimationView lottieView;
    public TagFlowLayout tagFlowLayout;
    public RelativeLayout rlHistory;
    public LinearLayout llSearchClHistoryRcod;
    public CustomSearchHistoryListView customSearchHistoryListView;
    public TextView tv_sort_method;
    public EditText mEditText;
    public ImageView sendIv;
    public LinearLayout mEditTextBody;
    public LinearLayout llSearchIndustrytab;

    /**
     * Right-hand clear icon for et_outkeybord, taken from the layout or the icon_cancle fallback;
     * setClearIconVisible inserts or removes it.
     */
    private Drawable mClearDrawable;

    /**
     * Only passes through to RelativeLayout; children are resolved later by initModule, once the
     * layout has been inflated.
     */
    public SingleSearchIndustryListView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    public void initModule(Context mContext) {
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        lottieView = (LottieAnimationView) findViewById(R.id.lottieView);
        rlHistory = (RelativeLayout) findViewById(R.id.rl_history);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tagFlowLayout);
        tv_sort_method = (TextView) findViewById(R.id.tv_sort_method);
        mEditTextBody = (LinearLayout) findViewById(R.id.editTextBodyLl);
        mIndustryListView = (LoadMoreListView) findViewById(R.id.indy_list_view);
        llSearchIndustrytab = (LinearLayout) findViewById(R.id.ll_search_single_tab);
        textView = (TextView) findViewById(R.id.textView);
        mEditText = (EditText) findViewById(R.id.circleEt);
        rl_no_datas = (RelativeLayout) findViewById(R.id.rl_no_datas);
        sendIv = (ImageView) findViewById(R.id.sendIv);
        mIndustryListView = (LoadMoreListView) findViewById(R.id.indy_list_view);
        et_outkeybord = (EditText) findViewById(R.id.et_outkeybord);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        bt_search = (TextView) findViewById(R.id.bt_search);
        // Starts non-clickable; View.setOnClickListener, called from setListener, turns
        // clickability back on.
        bt_search.setClickable(false);
        llSearchClHistoryRcod = (LinearLayout) findViewById(R.id.ll_search_history_record);
        customSearchHistoryListView = (CustomSearchHistoryListView) findViewById(R.id.lv_history_dynamic_record);
        // LottieAnimationView is an ImageView, so this shows a static drawable rather than an
        // animation.
        lottieView.setImageResource(R.drawable.delete_gray);
        textView.setText("动态");
        // Index 2 is the right-hand compound drawable; the bounds set below are required because
        // setCompoundDrawables draws with each drawable's existing bounds.
        mClearDrawable = et_outkeybord.getCompoundDrawables()[2];
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_cancle);
        }
        //设置图像大小
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        drawRigthClick();
    }

    public void setIndyListAdapter(ListAdapter mAdapter) {
        mIndustryListView.setAdapter(mAdapter);
    }

    /**
     * One listener serves all three views, so the caller tells them apart by the clicked view's
     * id.
     */
    public void setListener(OnClickListener onClickListener) {
        iv_back.setOnClickListener(onClickListener);
        bt_search.setOnClickListener(onClickListener);
        tvCancle.setOnClickListener(onClickListener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener onItemClickListener) {
        mIndustryListView.setOnItemClickListener(onItemClickListener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener onLongClickListener) {
        mIndustryListView.setOnItemLongClickListener(onLongClickListener);
    }

    /**
     * Two overloads: a ListAdapter fills the history list view, while a TagAdapter fills the tag
     * flow layout.
     */
    public void setHistoryAdapter(ListAdapter adapter) {
        customSearchHistoryListView.setAdapter(adapter);
    }

    public void setHistoryAdapter(TagAdapter mAdapter) {
        tagFlowLayout.setAdapter(mAdapter);
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener onLoadMoreListener) {
        mIndustryListView.setOnLoadMoreListener(onLoadMoreListener);
    }

    /**
     * Adds another watcher on each call instead of replacing the previous one.
     */
    public void textChangedListener(TextWatcher textChageListener) {
        et_outkeybord.addTextChangedListener(textChageListener);
    }

    public void onLoadMoreComplete() {
        mIndustryListView.onLoadMoreComplete();
    }

    /**
     * Clears the search box when a finger lifts inside the right-hand icon area; it is inactive
     * while the icon is hidden because the right drawable is then null.
     */
    public void drawRigthClick() {

        //设置EditText的触摸监听
        et_outkeybord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取EditText的DrawableRight
                Drawable drawable = et_outkeybord.getCompoundDrawables()[2];
                if (drawable == null)
                    return false;

                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                //抬起才处理 不然可能点击的地方有字符串需要两次点击才有效

                //获取被点击部分的x坐标
                float x = event.getX();
                // Hit test: with width 720, paddingRight 24 and icon width 48 the threshold is
                // 648, so x = 700 clears and x = 600 does not.
                if (x > et_outkeybord.getWidth() -
                        et_outkeybord.getPaddingRight() -
                        drawable.getIntrinsicWidth()) {
                    et_outkeybord.setText("");
                }
                // false keeps the EditText's own touch handling, so focus and cursor placement
                // still happen.
                return false;
            }
        });

    }

    //设置清除图标的显示与隐藏
    public void setClearIconVisible(boolean show) {
        // Keeps the left, top and bottom drawables as they are and swaps only the right one;
        // passing false removes the icon.
        Drawable rightDrawable = show ? mClearDrawable : null;
        et_outkeybord.setCompoundDrawables(et_outkeybord.getCompoundDrawables()[0], et_outkeybord.getCompoundDrawables()[1],
                rightDrawable, et_outkeybord.getCompoundDrawables()[3]);
    }


}

/*
 * Wraps the contact search screen. initModule looks up the search box, the history area, the
 * result list, the no-data text and the result-count bar. It also builds a MaterialHeader for the
 * pull-to-refresh frame and prepares a clear icon for the right edge of the input. The icon is
 * kept in mClearDrawable and shown or removed through setClearIconVisible, while the touch
 * listener installed by drawRigthClick empties the input when a touch is released over it.
 * Controllers attach their listeners, adapters and completion calls through the remaining
 * pass-through methods, which all need initModule to have run first.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.util.DensityUtil;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

public class SearchClientInfoView extends LinearLayout {
    /** 输入框下边的线 */
    public View line;
    /** 返回按钮 */
    private ImageView ivBack;
    /** 输入框 */
    public EditText etOutkeybord;
    /** 搜索按钮 */
    private Button btSearch;
    /** 联系人搜索列表容器 */
    public RelativeLayout rlSearchClientList;
    /** 联系人搜索列表 */
    private LoadMoreListView searchClientList;
    /** 无数据提示 */
    private TextView rlNoDatas;
    /** 历史查询 */
    public LinearLayout llSearchClHistoryRcod;
    /** 清除输入图标 */
    private Drawable mClearDrawable;
    /** 下拉刷新 */
    private PtrFrameLayout mPtrFrame;
    /** 历史记录 */
    public CustomSearchHistoryListView customSearchHistoryListView;
    private Context mContext;
    /** 结果计数栏 */
    public RelativeLayout rlResultCount;
    /** 结果计数栏显示的找到结果数 */
    public TextView tvResultCount;

    public SearchClientInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void initModule() {
        llSearchClHistoryRcod = (LinearLayout) findViewById(R.id.ll_search_client_history_record);
        customSearchHistoryListView = (CustomSearchHistoryListView) findViewById(R.id.lv_history_record);
        line = (View) findViewById(R.id.line2);
        rlSearchClientList = (RelativeLayout) findViewById(R.id.rl_search_client_list);
        searchClientList = (LoadMoreListView) findViewById(R.id.search_client_list);
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.search_client_list_ptr_frame);
        btSearch = (Button) findViewById(R.id.bt_search);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rlNoDatas = (TextView) findViewById(R.id.rl_no_datas);
        rlResultCount = (RelativeLayout) findViewById(R.id.rl_result_count);
        tvResultCount = (TextView) findViewById(R.id.tv_result_count);

        // The header takes its progress colors from the google_colors array. It fills the frame's
        // width (-1 is MATCH_PARENT) and wraps its height (-2 is WRAP_CONTENT). Its 15dp top and
        // 10dp bottom padding are converted to pixels for the screen density.
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = mContext.getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtil.dip2px(mContext, 15), 0, DensityUtil.dip2px(mContext, 10));
        header.setPtrFrameLayout(mPtrFrame);

        // The refreshing state lasts at least 1000 ms even if data returns sooner, and the header
        // takes 1500 ms to close. The header is registered both as the header view and as a UI
        // handler, so it gets the pull-progress callbacks it animates with.
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(1500);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Pinned content stays still while the header slides over it, and horizontal swipes are
        // not taken as pulls.
        mPtrFrame.setPinContent(true);
        mPtrFrame.disableWhenHorizontalMove(true);

        // 取右侧图标(0:左,1:上,2:右,3:下)
        mClearDrawable = etOutkeybord.getCompoundDrawables()[2];
        // Uses the right compound drawable set in the layout if there is one, and otherwise falls
        // back to icon_cancle.
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_cancle);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so without these bounds the
        // icon would have zero size. Here the bounds match its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置点击事件
        drawRigthClick();
    }

    public void setAdapter(ListAdapter mAdapter) {
        searchClientList.setAdapter(mAdapter);
    }

    public void setHistoryAdapter(ListAdapter mAdapter) {
        customSearchHistoryListView.setAdapter(mAdapter);
    }

    /**
     * 搜索和返回按钮点击事件
     * 
     * @param listener
     */
    public void setListener(OnClickListener listener) {
        btSearch.setOnClickListener(listener);
        ivBack.setOnClickListener(listener);
    }

    /**
     * item点击事件
     * 
     * @param listener
     */
    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        searchClientList.setOnItemClickListener(listener);
    }

    /**
     * 下拉刷新
     * 
     * @param aPicker
     */
    public void setPtrHandler(PtrHandler aPicker) {
        mPtrFrame.setPtrHandler(aPicker);
    }

    /**
     * 下拉完成
     */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    /**
     * 上拉监听
     */
    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener handler) {
        searchClientList.setOnLoadMoreListener(handler);
    }

    /**
     * 上拉完成
     */
    public void onLoadMoreComplete() {
        searchClientList.onLoadMoreComplete();
    }

    /**
     * true hides the no-data text with GONE and false shows it. VdsAgent is told of each change
     * after it is applied.
     */
    public void isHideRlNoDatas(boolean b) {
        if (b) {
            rlNoDatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlNoDatas, View.GONE);
        } else {
            rlNoDatas.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlNoDatas, View.VISIBLE);
        }
    }

    /**
     * 设置联系列表隐藏
     */
    public void isHideRlSearchClientList(boolean b) {
        if (b) {
            rlSearchClientList.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlSearchClientList, View.GONE);
        } else {
            rlSearchClientList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlSearchClientList, View.VISIBLE);
        }
    }

    public void textChangedListener(TextWatcher watcher) {
        etOutkeybord.addTextChangedListener(watcher);
    }

    /**
     * 软键盘搜索
     * 
     * @param listener
     */
    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        etOutkeybord.setOnEditorActionListener(listener);
    }

    /**
     * 触摸listview事件
     * 
     * @param listener
     */
    public void setTouchListener(OnTouchListener listener) {
        searchClientList.setOnTouchListener(listener);
    }

    /**
     * 点击输入框右侧清除图标时清空输入
     */
    public void drawRigthClick() {
        // This replaces any touch listener set earlier on the input. setTouchListener only affects
        // the result list, not this field.
        etOutkeybord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reads the drawable at touch time rather than mClearDrawable, so touches are
                // ignored while setClearIconVisible(false) has removed the icon.
                Drawable drawable = etOutkeybord.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // The icon area is the strip just left of the right padding. With width 600, right
                // padding 20 and icon width 40, only releases at x above 540 clear the text.
                // setText also fires any watcher added through textChangedListener.
                if (event.getX() > etOutkeybord.getWidth() - etOutkeybord.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    etOutkeybord.setText("");
                }
                // Returning false lets the EditText handle the touch as usual, so focus, cursor
                // placement and the keyboard still work.
                return false;
            }
        });
    }

    /**
     * 设置删除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     * 
     * @param visible
     */
    public void setClearIconVisible(boolean visible) {
        // Only the right slot changes; the left, top and bottom drawables are read back and passed
        // through unchanged.
        Drawable right = visible ? mClearDrawable : null;
        etOutkeybord.setCompoundDrawables(etOutkeybord.getCompoundDrawables()[0],
                etOutkeybord.getCompoundDrawables()[1], right, etOutkeybord.getCompoundDrawables()[3]);
    }
}

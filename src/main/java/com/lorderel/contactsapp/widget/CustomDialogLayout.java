/*
 * A compound view for a marketing-activity filter dialog. It inflates a text, a toggle image and a
 * three-column grid, and shows at most the first three options until expanded. It keeps a list of
 * chosen options that callers read back with getData. A setData call must come before the toggle
 * or any setListShow call, because both read mDatas. The 全部 option is exclusive: picking it clears
 * all other picks, and picking anything else drops it.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.adapter.MarketActivityDialogAdapter;
import com.lorderel.contactsapp.module.dynamic.bean.MarketActivityDialogBean;
import com.lorderel.contactsapp.tools.CollectionsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 营销活动 自定义Dialog类型
 */
public class CustomDialogLayout extends FrameLayout implements MarketActivityDialogAdapter.OnItemClickListener, View.OnClickListener {

    public ImageView mImageView;
    TextView mTextView;
    RecyclerView mRecyclerView;
    MarketActivityDialogAdapter adapter;
    GridLayoutManager gridLayoutManager;
    //    说明：显示部分数据为前三条之后点击加载剩余数据
    List<MarketActivityDialogBean> mShowDatas;//用于当前展示的数据
    List<MarketActivityDialogBean> mDatas;//全部数据源
    List<MarketActivityDialogBean> mSelectDatas;//点击选中的数据
    String text;

    public CustomDialogLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomDialogLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomDialogLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomDialogLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout a child of this FrameLayout, and the
        // returned view is this layout itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_layout, this, true);
        mTextView = (TextView) inflate.findViewById(R.id.t_v);
        mImageView = (ImageView) inflate.findViewById(R.id.i_v);
        mImageView.setOnClickListener(this);
        mSelectDatas = new ArrayList<>();

        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        // Three columns let the collapsed state of three items fill exactly one row.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MarketActivityDialogAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Stores the caller's selectDatas list itself rather than a copy, so later taps change that
     * list directly. It starts collapsed, then expands if any item from index 3 on has isSelected
     * set; with five items and the fifth selected, all five show.
     */
    public void setData(List<MarketActivityDialogBean> datas, String content, List<MarketActivityDialogBean> selectDatas) {
        this.mDatas = datas;
        this.mSelectDatas = selectDatas;
        setListShow(false);
        // 前三条之后有选中项时展开全部
        for (int i = 0; i < datas.size(); i++) {
            if (i > 2 && datas.get(i).isSelected) {
                setListShow(true);
                break;
            }
        }
        CollectionsUtil.setTextView(mTextView, content);
    }

    public void setData(List<MarketActivityDialogBean> data, String title) {
        this.mDatas = data;
        // Leaves mSelectDatas as it was, which is the empty list from init on a first call.
        text = "";
        setListShow(false);
        CollectionsUtil.setTextView(mTextView, title);
    }

    public void setListShow(boolean isShow) {
        mShowDatas = new ArrayList<>();
        // Lists of three or fewer are passed whole in either state. The expanded state hands the
        // adapter mDatas itself, while the collapsed state copies the first three into a new list.
        if (mDatas.size() > 3) {
            if (isShow) {
                mShowDatas = mDatas;
            } else {
                for (int i = 0; i < mDatas.size() && i < 3; i++) {
                    mShowDatas.add(mDatas.get(i));
                }
            }
            adapter.setDataList(mShowDatas);
        } else {
            adapter.setDataList(mDatas);
        }
    }

    @Override
    public void onItemClick(MarketActivityDialogBean currentData) {
        // Example: with picks [A, B], tapping 全部 gives [全部]. Tapping A then removes 全部 and adds A,
        // giving [A], and tapping A again leaves [].
        if (currentData.title.equals("全部")) {
            mSelectDatas = new ArrayList<>();
            mSelectDatas.add(currentData);
        } else {
            if (mSelectDatas.size() > 0) {
//                已选中则取消选中，并移除“全部”
                boolean alreadySelected = false;
                MarketActivityDialogBean delDate = null;
                // Matching is by title, not by object, so a bean whose title equals a stored one
                // counts as already picked, and the stored bean is removed.
                for (MarketActivityDialogBean data : mSelectDatas) {
                    if (data.title.equals(currentData.title)) {
                        delDate = data;
                        alreadySelected = true;
                        break;
                    }
                }
                Iterator<MarketActivityDialogBean> iterator = mSelectDatas.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().title.equals("全部")) {
                        iterator.remove();
                    }
                }

                if (alreadySelected) {
                    mSelectDatas.remove(delDate);
                } else {
                    mSelectDatas.add(currentData);
                }

            } else {
                mSelectDatas.add(currentData);
            }
        }

    }

    /**
     * Returns the live selection list, which later taps keep changing.
     */
    public List<MarketActivityDialogBean> getData() {
        return mSelectDatas;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.i_v) {
            // 展开或收起前三条之后的数据；前三条之后有选中项时保持展开
            if (mImageView.getTag().equals("select")) {
                mImageView.setTag("unSelect");
                mImageView.setImageResource(R.mipmap.mark_two_up);
                setListShow(true);
            } else {
                // Collapsing is refused while any item from index 3 on has its isSelected flag
                // set, checked on the beans rather than on mSelectDatas. In that case the tag and
                // arrow stay unchanged.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i > 2 && mDatas.get(i).isSelected) {
                        return;
                    }
                }
                mImageView.setTag("select");
                mImageView.setImageResource(R.mipmap.mark_two_down);
                setListShow(false);
            }

        }
    }
}

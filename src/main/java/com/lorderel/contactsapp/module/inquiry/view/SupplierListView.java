/*
 * Lays out a supplier list screen inside a LinearLayout: a load-more list, a three-tab sort bar,
 * an empty-data panel, a selection counter, a page indicator and a bottom operation bar.
 * initModule looks up every child view by id, and the other methods rely on the fields it assigns;
 * only showNoDataView and showDataView check for null. tabClick keeps each sort tab's direction in
 * that tab's view tag, and getSortTag hands it back to the caller. setPage stores a total page
 * count that setTextPage prints beside the current page, both counting five rows per page.
 */
package com.lorderel.contactsapp.module.inquiry.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.inquiry.adapter.SupplerListAdapter;

public class SupplierListView extends LinearLayout {


    private LoadMoreListView mListview;
    private RelativeLayout mRl_show_selected;
    private RelativeLayout mRlNoData;
    private TextView mTvCount;
    private Button mBtnNext;
    private TextView mTvPage;
    private ImageButton mBtnTop;
    private RelativeLayout mRlBottomOperate;
    private RelativeLayout rl_select0;
    private RelativeLayout rl_select1;
    private RelativeLayout rl_select2;
    /**
     * The three sort-tab labels, indexed 0 to 2 by the positions passed to tabClick; tabs 1 and 2
     * carry their sort direction as a tag.
     */
    TextView[] mTvSelects = new TextView[3];

    private static final int selectedColor = R.color.blue_dark;
    private static final int unselectedColor = R.color.lorderel_font_gray_1;
    /**
     * Total page count set by setPage; it stays 0 until setPage runs, so setTextPage would show
     * "n/0" before then.
     */
    int pageSize;
    private boolean isCanHidePage = false;


    private Context mContext;

    public SupplierListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void initModule() {
        mTvSelects[0] = (TextView) findViewById(R.id.tv_select0);
        mTvSelects[1] = (TextView) findViewById(R.id.tv_select1);
        mTvSelects[2] = (TextView) findViewById(R.id.tv_select2);
        rl_select0 = (RelativeLayout) findViewById(R.id.rl_select0);
        rl_select1 = (RelativeLayout) findViewById(R.id.rl_select1);
        rl_select2 = (RelativeLayout) findViewById(R.id.rl_select2);

        mListview = (LoadMoreListView) findViewById(R.id.listview);
        mRl_show_selected = (RelativeLayout) findViewById(R.id.rl_show_selected);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mTvPage = (TextView) findViewById(R.id.tv_page);
        mBtnTop = (ImageButton) findViewById(R.id.btn_top);
        mRlBottomOperate = (RelativeLayout) findViewById(R.id.rl_bottom_operate);
        ((RelativeLayout) mTvSelects[0].getParent()).performClick();

    }

    /**
     * Only who == 1 shows the selected-suppliers panel; every other value hides it with GONE.
     */
    public void initModel(int who) {
        if (who == 1) {
            mRl_show_selected.setVisibility(View.VISIBLE);
        } else {
            mRl_show_selected.setVisibility(View.GONE);
        }
    }

    public void setListeners(OnClickListener clickListener) {
        mBtnNext.setOnClickListener(clickListener);
        mBtnTop.setOnClickListener(clickListener);
        rl_select0.setOnClickListener(clickListener);
        rl_select1.setOnClickListener(clickListener);
        rl_select2.setOnClickListener(clickListener);
    }

    /**
     * Rounds the item count up to whole pages, e.g. count 12 gives 12 / 5 = 2 plus a remainder, so
     * 3 pages; 10 gives 2; 0 gives 0.
     */
    public void setPage(int page, int count) {
        // 每页5条，向上取整
        pageSize = count % 5 == 0 ? count / 5 : count / 5 + 1;
    }

    public void setAdapter(SupplerListAdapter adapter) {
        mListview.setAdapter(adapter);
    }

    /**
     * On a tab change, both sort tabs are reset to tag "-1" and the neutral icon. The new tab
     * turns blue and the previous one gray, skipped when lastPosition is -1. A sort tab (1 or 2)
     * then starts descending with tag "0". Without a change, the branch is picked by lastPosition
     * and flips mTvSelects[position]; tab 0 neither sorts nor toggles. The toggle branches need a
     * tag set by an earlier change call.
     */
    public void tabClick(boolean changed, int position, int lastPosition) {
        if (changed) {
            mTvSelects[1].setTag("-1");
            mTvSelects[2].setTag("-1");
            mTvSelects[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_normal, 0);
            mTvSelects[2].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_normal, 0);
            mTvSelects[position].setTextColor(getResources().getColor(R.color.blue_dark));
            if (lastPosition != -1) {
                mTvSelects[lastPosition].setTextColor(getResources().getColor(R.color.lorderel_font_gray_1));
            }
            if (position != 0) {
                mTvSelects[position].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_down, 0);
                mTvSelects[position].setTag("0");
            }
        } else if (lastPosition == 1) {
            // Tag "1" (ascending) flips to "0" with the down arrow; "0" or "-1" flips to "1" with
            // the up arrow, so repeated taps alternate.
            if (mTvSelects[position].getTag().equals("1")) {
                mTvSelects[position].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_down, 0);
                mTvSelects[position].setTag("0");
            } else {
                mTvSelects[position].setTag("1");
                mTvSelects[position].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_up, 0);
            }
        } else if (lastPosition == 2) {
            // Same toggle as for tab 1: "1" goes to "0"/down, anything else goes to "1"/up.
            if (mTvSelects[position].getTag().equals("1")) {
                mTvSelects[position].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_down, 0);
                mTvSelects[position].setTag("0");
            } else {
                mTvSelects[position].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_up, 0);
                mTvSelects[position].setTag("1");
            }
        }
    }

    /**
     * Returns tab index's sort state as set by tabClick; index must be 0 to 2. View's keyed tag
     * lookup stays as it is.
     */
    public String getSortTag(int index) {
        return (String) mTvSelects[index].getTag();
    }

    public void showEnableGoNext(boolean enable) {
        // Only the background changes; the click listener stays, so the caller must ignore taps
        // while disabled.
        mBtnNext.setBackgroundResource(enable ? R.drawable.btn_red_rect_selector : R.drawable.btn_gray_rect);
    }

    /**
     * The null checks let this run even before initModule has assigned the views.
     */
    public void showNoDataView() {
        if (mListview != null) {
            mListview.setVisibility(View.GONE);
        }
        if (mRlNoData != null) {
            mRlNoData.setVisibility(View.VISIBLE);
        }
    }

    public void showDataView() {
        if (mListview != null) {
            mListview.setVisibility(View.VISIBLE);
        }
        if (mRlNoData != null) {
            mRlNoData.setVisibility(View.GONE);
        }
    }

    /**
     * A selected count above 0 shows how many are chosen and how many remain, with both numbers in
     * red; 0 or less shows the "choose at least one" prompt instead.
     */
    public void setTvCount(int selected, int max) {
        if (selected > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder("您已选择" + selected
                    + "家，还可选择" + (max - selected) + "家");
            ForegroundColorSpan selectedSpan = new ForegroundColorSpan(Color.RED);
            ForegroundColorSpan remainSpan = new ForegroundColorSpan(Color.RED);
            // The spans cover each number's digits. With selected 3 and max 10 the text is
            // "您已选择3家，还可选择7家", which puts '3' at index 4 and '7' at index 11. Longer numbers
            // shift the second span accordingly.
            int selectedEnd = 4 + String.valueOf(selected).length();
            // 6 is the character length of the text between the two numbers; with selected 12 and
            // max 20, selectedEnd is 6, remainStart 12 and remainEnd 13.
            int remainStart = selectedEnd + 6;
            int remainEnd = remainStart + String.valueOf(max - selected).length();
            builder.setSpan(selectedSpan, 4, selectedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(remainSpan, remainStart, remainEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCount.setText(builder);
        } else {
            mTvCount.setText("您至少需要选择1家");
        }
    }

    public void smoothScrollToPosition(int position) {
        mListview.smoothScrollToPosition(position);
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        mListview.setOnLoadMoreListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mListview.setOnScrollListener(listener);
    }

    public void onLoadMoreComplete() {
        mListview.onLoadMoreComplete();
    }

    public boolean getVisibilityOperate() {
        return mRlBottomOperate.getVisibility() == View.VISIBLE;
    }

    /**
     * GONE rather than INVISIBLE, so the list reclaims the bar's space while it is hidden.
     */
    public void setVisibilityOperate(boolean visible) {
        if (visible) {
            mRlBottomOperate.setVisibility(View.VISIBLE);
        } else {
            mRlBottomOperate.setVisibility(View.GONE);
        }
    }

    /**
     * firstVisibleItem + visibleItemCount is the index just past the last visible row, rounded up
     * to a page; e.g. 3 + 4 = 7 gives page 2, shown as "2/" followed by pageSize.
     */
    public void setTextPage(int firstVisibleItem, int visibleItemCount) {
        int count = firstVisibleItem + visibleItemCount;
        int currentPage = count % 5 == 0 ? count / 5 : count / 5 + 1;
        mTvPage.setText(currentPage + "/" + pageSize);
    }
}

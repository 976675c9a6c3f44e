/*
 * Supplies the grouping rules for a sticky-header RecyclerView of orders. It maps header and child
 * positions to view types and view types to layouts. It binds a month group header (month, year,
 * order count and sales total) and each child row (company and order count). The codes returned by
 * getItemViewType are the keys that getLayoutId switches on, so the two must change together.
 * Tapping a child row opens OrderFormDetailActivity with that row's order number and client id.
 * Two constructor flags choose multi-type layouts and fixed background colours.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.StickyRecycleview.HeaderRecycleViewHolder;
import com.lorderel.contactsapp.comview.StickyRecycleview.adapter.HeaderRecycleAdapter;
import com.lorderel.contactsapp.comview.StickyRecycleview.adapter.IAdjustCountOption;
import com.lorderel.contactsapp.entity.MemberGroupHeader;
import com.lorderel.contactsapp.entity.MemberGroupItem;
import com.lorderel.contactsapp.module.work.activity.OrderFormDetailActivity;

public class OrderHeaderAdapterOption implements HeaderRecycleAdapter.IHeaderAdapterOption<MemberGroupItem, MemberGroupHeader>,
        IAdjustCountOption {
    /**
     * When true, header and child view types vary with group and child index. When false, every
     * header is -1 and every child is 2.
     */
    private boolean mIsMultiType = false;
    /**
     * When true, headers and child rows get a fixed background colour at bind time. It overrides
     * the layout's own background.
     */
    private boolean mIsSetBgColor = false;
    private boolean isShowFoot;

    public OrderHeaderAdapterOption(boolean isMultiType, boolean isSetBgColor, Context context, int type) {
        this.mIsMultiType = isMultiType;
        this.mIsSetBgColor = isSetBgColor;
        this.mContext = context;
        this.mType = type;
    }

    private Context mContext;
    private int mType;

    @Override
    public int getHeaderViewType(int groupIndex, int position) {
        // Negative codes are headers. In multi-type mode, groups 0–3 get -2, groups 4–6 get -1 and
        // group 7 onward gets -3. For example, group 5 gives -1, which getLayoutId maps to
        // item_header.
        if (mIsMultiType) {
            if (groupIndex > 6) {
                return -3;
            } else if (groupIndex > 3) {
                return -1;
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    @Override
    public int getItemViewType(int headerLength, int groupIndex, int childIndex, boolean isHeader, boolean isAdjustedHeader) {
        // Headers delegate to getHeaderViewType, passing headerLength as the position. In
        // multi-type mode, children with index 0–3 get 1 (item_content) and later children get 0
        // (item_content_2). Otherwise every child gets 2 (item_content_3).
        if (isHeader) {
            return getHeaderViewType(groupIndex, headerLength);
        } else if (mIsMultiType) {
            if (childIndex > 3) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    @Override
    public void setHeaderHolder(int groupPositionInList, MemberGroupHeader header, HeaderRecycleViewHolder holder) {

        TextView tvHeader = (TextView) holder.getView(R.id.tv_header);
        TextView tvHeadCount = (TextView) holder.getView(R.id.tv_head_count);
        TextView tvHeaderYear = (TextView) holder.getView(R.id.tv_header_year);
        TextView tvYear = (TextView) holder.getView(R.id.tv_year);
        TextView tvMouth = (TextView) holder.getView(R.id.tv_mouth);
        View viewLineBottom = (View) holder.getView(R.id.view_line_botom);
        View viewLine = (View) holder.getView(R.id.view_line);

        // Binding is skipped when the layout has no tv_header or the header is null. The other
        // views are used without null checks, so any header layout with tv_header must also
        // contain them.
        if (tvHeader != null && header != null) {
            String mouth = header.getMouth();
            // An empty or missing month blanks the title and hides the month label and the bottom
            // line. Both branches set visibility because holders are reused across groups.
            if (mouth == null || mouth.length() == 0) {
                tvHeader.setText("");
                tvMouth.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvMouth, View.GONE);
                viewLineBottom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewLineBottom, View.GONE);
            } else {
                tvHeader.setText(header.getMouth());
                tvMouth.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvMouth, View.VISIBLE);
                viewLineBottom.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewLineBottom, View.VISIBLE);
            }

            String year = header.getYear();
            // A missing or empty year hides both the year value and its label.
            if (year == null || year.length() == 0) {

                tvHeaderYear.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvHeaderYear, View.GONE);
                tvYear.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvYear, View.GONE);
            } else {
                tvHeaderYear.setText(year);
                tvHeaderYear.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvHeaderYear, View.VISIBLE);
                tvYear.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvYear, View.VISIBLE);
            }

            // The count and sales total are joined as returned, with no number formatting: 3
            // orders and 1200 give "3 笔订单 | 销售额 ¥1200".
            tvHeadCount.setText(header.getOrderCount() + " 笔订单 | 销售额 ¥" + header.getSellMoney());

            // The top separator shows above every group except the first in the list.
            if (groupPositionInList > 0) {
                viewLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewLine, View.VISIBLE);
            } else {
                viewLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewLine, View.GONE);
            }
        }

        if (mIsSetBgColor) {
            holder.getRootView().setBackgroundColor(Color.parseColor("#ff9900"));
        }

    }

    @Override
    public void setViewHolder(int groupIndex, int childIndex, int headerLength, MemberGroupItem
            item, HeaderRecycleViewHolder holder) {

        // A null item returns before any view is touched, including the click listener, so a
        // reused holder keeps whatever listener it had.
        if (item == null) {
            return;
        }

        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tvVisitCount = (TextView) holder.getView(R.id.tv_visit_count);
        RelativeLayout rlItem = (RelativeLayout) holder.getView(R.id.rl_item);
        View viewLine = (View) holder.getView(R.id.view_line);

        // The divider is hidden only for the first child of each group. Its view is used without a
        // null check whenever tv_content exists.
        if (tvContent != null) {

            if (childIndex == 0) {
                viewLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewLine, View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewLine, View.VISIBLE);
            }

            // getCompany() must not return null, because toString is called on it directly.
            tvContent.setText(item.getCompany().toString());
            tvVisitCount.setText("订单数 " + item.getOrderCount());

        }

        // Copied into final locals so the anonymous listener captures this item's values. The
        // listener is replaced on each bind, so a recycled row opens its current item. rl_item
        // must exist in every child layout, since it is used without a null check.
        final String orderId = item.getOrderSn();
        final String clientId = item.getClientId();

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // The detail screen receives the order number under "orderId" and the client id
                // under "clientId". It is started from the context given to the constructor.
                Intent intent = new Intent(mContext, OrderFormDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("clientId", clientId);
                mContext.startActivity(intent);

            }
        });

        int itemViewType = holder.getItemViewType();

        if (mIsSetBgColor) {
            holder.getRootView().setBackgroundColor(Color.parseColor("#99cc99"));
        }
    }

    /**
     * Value exchanged with the sticky adapter through IAdjustCountOption. It is -1 until
     * setAdjustCount is called, and it is public, so it can also be changed directly.
     */
    public int mAdjustCount = -1;

    @Override
    public int getAdjustCount() {
        return mAdjustCount;
    }

    @Override
    public void setAdjustCount(int adjustCount) {
        this.mAdjustCount = adjustCount;
    }

    @Override
    public int getLayoutId(int viewType) {

        // Any view type not listed below falls back to item_content.
        int ret = R.layout.item_content;

        switch (viewType) {
            case -3:
                ret = R.layout.item_header_3;
                break;
            case -2:
                ret = R.layout.item_header_2;
                break;
            case 0:
            // Integer.MIN_VALUE shares item_content_2 with type 0.
            case Integer.MIN_VALUE:
                ret = R.layout.item_content_2;
                break;
            case -1:
                ret = R.layout.item_header;
                break;
            case 1:
                ret = R.layout.item_content;
                break;
            case -4:
                ret = R.layout.item_footer_1;
                break;
            case 2:
                ret = R.layout.item_content_3;
                break;
        }
        return ret;

    }

    /**
     * Required by the interface. It is left empty, so created views get no extra setup.
     */
    @Override
    public void onCreateViewEverytime(@NonNull View view, @NonNull ViewGroup parentView, @NonNull
            HeaderRecycleAdapter freeRecyclerViewAdapter, int viewType) {
    }

}

/*
 * A received-quotes screen that shows a purchase request's name and quote count above a load-more
 * list of quotes, or an empty-data layout when there are none. initModule binds the views and must
 * run before the other methods. initView and setInquiryListAdapter both write the quote-count
 * label, so whichever runs last decides its text. setResult_num switches between the list and the
 * empty layout and reports each change to VdsAgent.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.protocol.model.MyReceivePricenfo;

public class ReceiveQuoteListView extends LinearLayout {

    private LoadMoreListView mInquiryListView = null;
    private LinearLayout mNullLinearLayout = null;
    private ImageView iv_back = null;
    private ImageView select_icon = null;

    private TextView mTvProductName;
    private TextView mTvIsQuote;
    /**
     * These two labels are public so callers can set their text directly.
     */
    public TextView status_title;
    public TextView status_name;
    private TextView quoteCount;
    private ImageView iv_add_inquiry;

    public ReceiveQuoteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initModule() {
        mInquiryListView = (LoadMoreListView) findViewById(R.id.list);
        mNullLinearLayout = (LinearLayout) findViewById(R.id.ll_nodatas);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_add_inquiry = (ImageView) findViewById(R.id.iv_add_inquiry);
        select_icon = (ImageView) findViewById(R.id.select_icon);
        status_title = (TextView) findViewById(R.id.status_title);
        status_name = (TextView) findViewById(R.id.status_name);
        mTvProductName = (TextView) findViewById(R.id.tv_product_name);
        mTvIsQuote = (TextView) findViewById(R.id.tv_is_quote);
        quoteCount = (TextView) findViewById(R.id.quote_count);
    }

    /**
     * Fills the header from the request's buy_goods, which must be non-null; both its offer count
     * and its name are concatenated into the label texts.
     */
    public void initView(MyReceivePricenfo myReceivePricenfo) {
        quoteCount.setText("您收到" + myReceivePricenfo.getBuy_goods().getOffer_count() + "份报价");
        mTvProductName.setText("求购: " + myReceivePricenfo.getBuy_goods().getName());
    }

    private Context mContext;

    /**
     * Besides attaching the adapter, this overwrites the quote-count label using the passed
     * offer_count, replacing the text initView set.
     */
    public void setInquiryListAdapter(ListAdapter adapter,int offer_count) {
        mInquiryListView.setAdapter(adapter);
        quoteCount.setText("你收到" + offer_count+ "张报价单");
    }

    /**
     * Only the back button is wired to the click listener.
     */
    public void setListener(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mInquiryListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener longItemClickListener) {
        mInquiryListView.setOnItemLongClickListener(longItemClickListener);
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener onLoadMoreListener) {
        mInquiryListView.setOnLoadMoreListener(onLoadMoreListener);
    }

    public void onLoadMoreComplete() {
        mInquiryListView.onLoadMoreComplete();
    }

    /**
     * A count of 1 or more shows the quote list and hides the empty layout; 0 or a negative count
     * does the opposite.
     */
    public void setResult_num(int result_num) {
        if (result_num > 0) {
            mInquiryListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mInquiryListView, View.VISIBLE);
            mNullLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNullLinearLayout, View.GONE);
        } else {
            mInquiryListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mInquiryListView, View.GONE);
            mNullLinearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNullLinearLayout, View.VISIBLE);
        }
    }
}

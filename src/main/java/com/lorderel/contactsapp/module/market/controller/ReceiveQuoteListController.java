/*
 * Loads pages of received price quotes for one code into a load-more list, and opens a details
 * screen when a row is tapped. The constructor requests page 1. onLoadMore moves iPage forward and
 * asks for the next page. Each response either replaces or extends the shared row list through
 * setDatas, and a failed load-more steps iPage back. The more and refresh flags decide whether a
 * blocking progress dialog appears and whether rows are appended. Once an empty page sets
 * nomoredate, no further pages are requested.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.ReceiveQuoteListActivity;
import com.lorderel.contactsapp.module.market.adapter.ReceiveQuoteListAdapter;
import com.lorderel.contactsapp.module.market.view.ReceiveQuoteListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyReceivePricenfo;
import com.lorderel.contactsapp.protocol.response.GetMyReceivePriceList;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReceiveQuoteListController implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

    private ReceiveQuoteListActivity mContext;
    private ReceiveQuoteListView mMyQuoteListView;
    /**
     * Rows from the latest response only; the adapter is first built from this list.
     */
    private List<MyReceivePricenfo.PriceEntity> mRetval;
    /**
     * Rows gathered across pages; onItemClick reads a row from here by list position.
     */
    private List<MyReceivePricenfo.PriceEntity> mKnowledgeSearchInfoList = new ArrayList<>();//留作向上翻页的时候一次性赋值
    private ReceiveQuoteListAdapter mListAdapter;
    private String mCode;
    /**
     * Number of the last page requested; it starts at 1 because the constructor loads page 1.
     */
    private int iPage = 1;
    private boolean nomoredate = false;//标示没有更多数据了

    public ReceiveQuoteListController(ReceiveQuoteListView myQuoteListView, ReceiveQuoteListActivity context, String bid) {
        this.mMyQuoteListView = myQuoteListView;
        this.mContext = context;
        this.mCode = bid;
        getDatas(1, false, false);//第一次请求
    }

    /**
     * more means append a load-more page and refresh skips the dialog; with both false this is a
     * first load with a progress dialog.
     */
    public void getDatas(final int page, final boolean more, final boolean refresh) {
        MBRetrofitClient.getInstance().getMyGoodsPriceReceive(PreferenceManager.getInstance().getCurrentSNAPI(), "" + page, mCode).enqueue(new MBJsonCallback<GetMyReceivePriceList>() {

            @Override
            public void onStart() {
                if (!more && !refresh) ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetMyReceivePriceList retval) {
                if (!more && !refresh) ProgressDialogUtils.dismiss();
                // The load-more footer is ended on every successful reply, even when no rows
                // arrive.
                mMyQuoteListView.onLoadMoreComplete();

                String code = retval.getCode();
                String msg = retval.getMsg();
                // Only code "20000" counts as success; any other code shows the server's message.
                if ("20000".equals(code)) {
                    mRetval = retval.getRetval().getPrice();
                    // A null row list leaves both the view and the adapter as they were.
                    if (mRetval == null) return;
                    setDatas(mRetval, more);
                    mMyQuoteListView.initView(retval.getRetval());
                } else {
                    // Undoes the increment made in onLoadMore, so the same page is asked for
                    // again: if page 3 fails, iPage goes back to 2 and the next load-more asks for
                    // 3.
                    if (more) iPage--;
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetMyReceivePriceList> call, Throwable t) {
                // The dialog is dismissed here whatever the flags are.
                ProgressDialogUtils.dismiss();
                mMyQuoteListView.onLoadMoreComplete();
                if (more) iPage--;
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    private void setDatas(List<MyReceivePricenfo.PriceEntity> financeApplys, boolean more) {
        if (financeApplys.size() > 0) {
            if (more) {//更多的时候数据的集合的加载
                mKnowledgeSearchInfoList.addAll(financeApplys);
            } else {
                // A first load takes over the response's list object, so later pages are appended
                // to that same object.
                mKnowledgeSearchInfoList = financeApplys;
            }
            // The adapter is built once from the first page; after that it receives the gathered
            // list and redraws.
            if (mListAdapter == null) {
                mListAdapter = new ReceiveQuoteListAdapter(mContext, mRetval);
                mMyQuoteListView.setInquiryListAdapter(mListAdapter, mRetval.size());
            } else {
                mListAdapter.setFinanceApplys(mKnowledgeSearchInfoList);
                mListAdapter.notifyDataSetChanged();
            }

        } else {
            // An empty page marks the end. The toast is shown only past page 1, so an empty first
            // page shows no message.
            nomoredate = true;
            if (iPage != 1) {
                ToastUtils.showError(mContext, R.string.no_more_datas);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.iv_back) {
            mContext.finish();
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        VdsAgent.onItemClick(this, adapterView, view, position, id);
        Intent intent = new Intent();
        // The tapped row's id is passed as "code"; position indexes the gathered list directly.
        intent.putExtra("code", mKnowledgeSearchInfoList.get(position).getId());
        intent.setType("1");
        mListAdapter.upDataView(position);
        intent.setClass(mContext, ExternalQuoteDetailsActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public void onLoadMore() {
        // After the last page, the footer is closed at once instead of sending another request.
        if (!nomoredate) {
            iPage++;
            getDatas(iPage, true, false);
        } else {
            mMyQuoteListView.onLoadMoreComplete();
        }
    }
}

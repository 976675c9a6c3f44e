/*
 * Drives a product-name input screen. It fills the input with the passed name, focuses it and
 * opens the soft keyboard shortly after. Each text change shows or hides the suggestion list and
 * clear icon, and non-empty text goes to getDatas with the current page. setDatas writes results
 * into the list adapter, either replacing or appending, and marks the end when a page is empty.
 * Touching a view with this touch listener hides the keyboard.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.market.activity.PurchaseProductsNameActivity;
import com.lorderel.contactsapp.module.market.adapter.PurchaseProductsNameListAdapter;
import com.lorderel.contactsapp.module.market.view.PurchaseProductsNameView;
import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PurchaseProductsNameController implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher, View.OnTouchListener, LoadMoreListView.OnLoadMoreListener {

    private PurchaseProductsNameView mInputProductsNameView;

    private PurchaseProductsNameActivity mContext;
    private String editWord = "";
    /**
     * The page number handed to getDatas on every text change.
     */
    private int iPage = 1;
    /**
     * Set true by setDatas when a page arrives empty.
     */
    private boolean nomoredate = false;
    private PurchaseProductsNameListAdapter inputProductsNameListAdapter;
    /**
     * The adapter is given this list at construction; setDatas may later swap in a different list
     * and pass it to the adapter.
     */
    private List<InquirySearchInfo> mInquirySearchInfo = new ArrayList<>();

    public PurchaseProductsNameController(PurchaseProductsNameActivity context, PurchaseProductsNameView mInputProductsNameView, String nameCN) {
        this.mContext = context;
        this.mInputProductsNameView = mInputProductsNameView;
        inputProductsNameListAdapter = new PurchaseProductsNameListAdapter(mContext, mInquirySearchInfo);
        mInputProductsNameView.setListAdapter(inputProductsNameListAdapter);
        mInputProductsNameView.etOutkeybord.setText(nameCN);
        mInputProductsNameView.etOutkeybord.setFocusable(true);
        mInputProductsNameView.etOutkeybord.setFocusableInTouchMode(true);
        mInputProductsNameView.etOutkeybord.requestFocus();
        // 延迟弹出软键盘，等待输入框获得焦点
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mInputProductsNameView.etOutkeybord.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mInputProductsNameView.etOutkeybord, 0);
                timer.cancel();
            }
        }, 200);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before closing so it does not stay open over the previous
                // screen.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                mContext.finish();
                break;
            case R.id.iv_save:
                String productsCaseName = mInputProductsNameView.etOutkeybord.getText().toString().trim();

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch hides the keyboard. Returning false leaves the touch to the view's normal
        // handling, such as scrolling.
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im.isActive()) {
            im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        return false;
    }


    private void getDatas(final int id, final boolean isLoadMore, final String wordEdit) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text shows the list and clear icon and requests data for the whole current
        // text.
        if (s.length() > 0) {
            mInputProductsNameView.setClearIconVisible(true);
            mInputProductsNameView.productsCaseListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mInputProductsNameView.productsCaseListView, View.VISIBLE);
            mInputProductsNameView.drawRigthClick();
            this.editWord = s.toString();
            getDatas(iPage, false, editWord);
        } else {
            // Empty text hides both the suggestion list and the clear icon.
            mInputProductsNameView.productsCaseListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mInputProductsNameView.productsCaseListView, View.GONE);
            mInputProductsNameView.setClearIconVisible(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        List<InquirySearchInfo> searchnames = mInquirySearchInfo;
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * A null list hides the suggestions and leaves stored data untouched. An empty list sets
     * nomoredate but is still applied, so replacing with it clears the rows. With append, 5 new
     * rows added to 10 give 15.
     */
    private void setDatas(List<InquirySearchInfo> datas, boolean append) {
        if (datas != null) {
            if (datas.size() == 0) {
                nomoredate = true;
            }
            if (append) {
                mInquirySearchInfo.addAll(datas);
            } else {
                // Replacing swaps the reference, so the adapter setter below is needed to show the
                // new list.
                mInquirySearchInfo = datas;
            }
            if (inputProductsNameListAdapter != null) {
                inputProductsNameListAdapter.setmInquirySearchInfo(mInquirySearchInfo);
                inputProductsNameListAdapter.setSearchName(editWord);
                inputProductsNameListAdapter.notifyDataSetChanged();
            } else {
                // Fallback for a missing adapter: a new one is built around the current list and
                // attached to the view.
                inputProductsNameListAdapter = new PurchaseProductsNameListAdapter(mContext, mInquirySearchInfo);
                inputProductsNameListAdapter.setSearchName(editWord);
                mInputProductsNameView.setListAdapter(inputProductsNameListAdapter);
            }
        } else {
            mInputProductsNameView.productsCaseListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mInputProductsNameView.productsCaseListView, View.GONE);
        }
    }

}

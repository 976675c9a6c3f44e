/*
 * Drives a product-name search screen. It prefills the input box, shows the keyboard after 200 ms,
 * and on each non-empty keystroke calls searchCompound with the text as keyword. Replies are
 * turned into InquirySearchInfo rows holding the CAS and name fields, kept in mInquirySearchInfo,
 * and pushed into the list adapter together with the current word by setDatas. A row pick or the
 * save button hands the result back over the default EventBus and then closes the screen: a
 * "purchase_data" event carries the row and a "purchase_data_text" event carries the typed text.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.work.activity.InputProductsNameActivity;
import com.lorderel.contactsapp.module.work.adapter.InputProductsNameListAdapter;
import com.lorderel.contactsapp.module.work.view.InputProductsNameView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;
import com.lorderel.contactsapp.protocol.response.CompoundResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Also serves as the list's load-more listener; getDatas signals load-more completion on every
 * applied reply.
 */
public class InputProductsNameController implements View.OnClickListener, AdapterView.OnItemClickListener,
        TextWatcher, View.OnTouchListener, LoadMoreListView.OnLoadMoreListener {

    private InputProductsNameActivity mContext;
    private InputProductsNameView mInputProductsNameView;
    /**
     * Latest non-empty input. A reply is applied only if its keyword still equals this value, and
     * setDatas passes it to the adapter.
     */
    private String editWord = "";
    /**
     * Page value onTextChanged passes to getDatas; nothing in this class reassigns it, so it stays
     * 1.
     */
    private int iPage = 1;
    private boolean nomoredate = false;
    /**
     * Rows behind the list; onItemClick indexes it by position, so it must match what the adapter
     * holds.
     */
    private List<InquirySearchInfo> mInquirySearchInfo = new ArrayList<>();
    private InputProductsNameListAdapter inputProductsNameListAdapter;

    public InputProductsNameController(InputProductsNameActivity context, InputProductsNameView inputProductsNameView, String productsName) {
        mContext             = context;
        mInputProductsNameView = inputProductsNameView;
        inputProductsNameListAdapter = new InputProductsNameListAdapter(mContext, mInquirySearchInfo);
        mInputProductsNameView.setListAdapter(inputProductsNameListAdapter);
        mInputProductsNameView.etOutkeybord.setText(productsName);
        mInputProductsNameView.etOutkeybord.setFocusable(true);
        mInputProductsNameView.etOutkeybord.setFocusableInTouchMode(true);
        mInputProductsNameView.etOutkeybord.requestFocus();
        // Shows the keyboard 200 ms later from the Timer thread, once focus has been requested
        // above; cancel() ends the timer after that single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mInputProductsNameView
                        .etOutkeybord.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mInputProductsNameView.etOutkeybord, 0);
                timer.cancel();
            }
        }, 200);
    }

    /**
     * Non-empty text shows the clear icon and the list, stores the text and starts a replacing
     * search. Empty text hides the list and the clear icon without a request, and the old rows
     * stay in mInquirySearchInfo.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            mInputProductsNameView.setClearIconVisible(true);
            LoadMoreListView productsCaseListView = mInputProductsNameView.productsCaseListView;
            productsCaseListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(productsCaseListView, View.VISIBLE);
            mInputProductsNameView.drawRigthClick();
            editWord = s.toString();
            getDatas(iPage, false, editWord);
        } else {
            LoadMoreListView productsCaseListView = mInputProductsNameView.productsCaseListView;
            productsCaseListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(productsCaseListView, View.GONE);
            mInputProductsNameView.setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Save posts the trimmed text under "purchase_data_text" on the default EventBus before
     * finishing, so only subscribers registered at that moment receive it; back just finishes.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.iv_save:
                String productsName = mInputProductsNameView.etOutkeybord.getText().toString().trim();
                EventCenter<String> event = new EventCenter<String>("purchase_data_text", productsName);
                EventBus.getDefault().post(event);
                mContext.finish();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager inputManager = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                    0);
        }
        return false;
    }

    /**
     * The addTag flag is read from the Intent that started this screen and defaults to false when
     * that extra is absent.
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (null != mInquirySearchInfo) {
            InquirySearchInfo inquirySearchInfoResponses = mInquirySearchInfo.get(position);
            Intent intent = mContext.getIntent();
            boolean addTag = false;
            addTag = intent.getBooleanExtra("addTag", false);

            // when adding a tag, only entries with a CAS number can be picked
            if (addTag) {
                // In tag mode, a row whose CAS is null or empty posts nothing and the screen stays
                // open.
                if (!TextUtils.isEmpty(inquirySearchInfoResponses.getCas())) {
                    EventCenter<InquirySearchInfo> event = new EventCenter<InquirySearchInfo>("purchase_data", inquirySearchInfoResponses);
                    EventBus.getDefault().post(event);
                    mContext.finish();
                }
            } else {
                EventCenter<InquirySearchInfo> event = new EventCenter<InquirySearchInfo>("purchase_data", inquirySearchInfoResponses);
                EventBus.getDefault().post(event);
                mContext.finish();
            }
        }
    }

    @Override
    public void onLoadMore() {
    }


    /**
     * Sends the word as the "keyword" entry of searchCompound; null or empty words return at once.
     * On success, each compound becomes a row with only cas and name set, and setDatas replaces or
     * appends them depending on more. A server error toasts its error message, and a network
     * failure toasts a fixed message.
     */
    private void getDatas(final int i, final boolean more, final String searchName) {

        if(searchName == null || "".equals(searchName)){
            return;
        }

        Map<String, String> namevalue = new HashMap<String, String>();
        namevalue.put("keyword", searchName);
        MBRetrofitClient.getInstance().searchCompound(namevalue).enqueue(new MBJsonCallback<CompoundResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(CompoundResponse response) {
                // A null response, or one for an outdated word, is dropped. If "ac" is typed and
                // then "ace", a late "ac" reply is ignored because editWord is already "ace".
                if (response != null && searchName.equals(editWord)) {
                    mInputProductsNameView.onLoadMoreComplete();
                    List<InquirySearchInfo> searchInfos = new ArrayList<>();
                    for (CompoundResponse.CompoundData data : response.compounds) {
                        InquirySearchInfo searchInfo = new InquirySearchInfo();
                        searchInfo.setCas(data.cas);
                        searchInfo.setName_cn(data.name);
                        searchInfos.add(searchInfo);
                    }
                    setDatas(searchInfos, more);
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                super.onError(response);
                ToastUtils.showError(mContext, response.getError().getMessage());
            }

            @Override
            public void onFailure(Call<CompoundResponse> call, Throwable t) {
                super.onFailure(call, t);
                ToastUtils.showError(mContext, "网络异常");
            }
        });
    }

    /**
     * Replaces or extends the row list, then hands it and editWord to the adapter. An empty reply
     * marks nomoredate yet still replaces the rows, leaving a visible empty list; a null list
     * instead hides the list view and keeps the old rows. Example: with more false and a 3-row
     * reply, mInquirySearchInfo becomes that 3-row list and the adapter redraws.
     */
    private void setDatas(List<InquirySearchInfo> data, boolean more) {
        if (data != null) {
            if (data.size() == 0) {
                nomoredate = true;
            }
            if (more) {
                mInquirySearchInfo.addAll(data);
            } else {
                // The field now points at the new list, which the adapter receives just below, so
                // positions in onItemClick match the shown rows.
                mInquirySearchInfo = data;
            }

            if (inputProductsNameListAdapter != null) {
                inputProductsNameListAdapter.setmInquirySearchInfo(mInquirySearchInfo);
                inputProductsNameListAdapter.setSearchName(editWord);
                inputProductsNameListAdapter.notifyDataSetChanged();
            } else {
                inputProductsNameListAdapter = new InputProductsNameListAdapter(mContext, mInquirySearchInfo);
                inputProductsNameListAdapter.setSearchName(editWord);
                mInputProductsNameView.setListAdapter(inputProductsNameListAdapter);
            }
        } else {
            LoadMoreListView productsCaseListView = mInputProductsNameView.productsCaseListView;
            productsCaseListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(productsCaseListView, View.GONE);
        }
    }
}

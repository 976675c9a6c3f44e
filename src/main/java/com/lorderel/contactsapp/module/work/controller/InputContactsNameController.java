/*
 * Drives a contact-name picker screen. It fills the input box with a passed-in name and pops the
 * soft keyboard after a short delay. On each non-empty keystroke it fetches the client's contacts
 * and shows them in a list, handing the typed text to the adapter. Choosing a row or pressing save
 * ends the screen with result code 1003 and a bundle holding one SearchInduiryContactsInfo, so the
 * caller receives the same shape either way. The list field and the adapter are handed the same
 * list object, and setDataToAdapter keeps them in step after each reply; onItemClick indexes that
 * field, so the two must not drift apart.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.BuysBusinessmanInfoActivity;
import com.lorderel.contactsapp.module.work.activity.InputContactsNameActivity;
import com.lorderel.contactsapp.module.work.adapter.InputContactsNameListAdapter;
import com.lorderel.contactsapp.module.work.view.InputContactsNameView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.SearchInduiryContactsInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchInduiryContactsInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * One object serves as click, item-click, text-watcher and touch listener at once, so all of these
 * callbacks share the fields below.
 */
public class InputContactsNameController implements View.OnClickListener,
        AdapterView.OnItemClickListener, TextWatcher, View.OnTouchListener {

    private InputContactsNameActivity mContext;
    private InputContactsNameView mInputContactsNameView;
    /**
     * Latest non-empty text from the input box. A getDatas reply is applied only while its search
     * word still equals this value, and emptying the box does not reset it.
     */
    private String editWord = "";
    private int iPage = 1;
    /**
     * Set true when a getDatas reply has no rows and false when it has some.
     */
    private boolean nomoredate = false;
    /**
     * Rows behind the list: given to the adapter at construction and replaced by each applied
     * reply; onItemClick picks from it by position.
     */
    private List<SearchInduiryContactsInfo> mSearchInduiryContactsInfoList = new ArrayList<SearchInduiryContactsInfo>();
    private InputContactsNameListAdapter inputContactsNameListAdapter;
    /**
     * Client whose contacts are fetched, plus the name and phone passed in by the opener; the
     * phone decides which rows getContactsDatas marks as checked.
     */
    private String mClientsId = "";
    private String mContactsName = "";
    private String mContactsPhone = "";

    public InputContactsNameController(InputContactsNameActivity mContext, InputContactsNameView mInputContactsNameView , String clientsId , String contactsName ,String contactsPhone) {
        this.mContext = mContext;
        this.mInputContactsNameView = mInputContactsNameView;
        this.mClientsId = clientsId;
        this.mContactsName = contactsName ;
        this.mContactsPhone = contactsPhone ;

        // The adapter starts on the empty list field so the list view has an adapter before any
        // reply arrives; setDataToAdapter later swaps in reply data.
        inputContactsNameListAdapter = new InputContactsNameListAdapter(mContext, mSearchInduiryContactsInfoList);
        mInputContactsNameView.setListAdapter(inputContactsNameListAdapter);
        // Prefills the box with the passed-in name, then makes it focusable and takes focus so the
        // keyboard request below has a target.
        mInputContactsNameView.etOutkeybord.setText(contactsName);
        mInputContactsNameView.etOutkeybord.setFocusable(true);
        mInputContactsNameView.etOutkeybord.setFocusableInTouchMode(true);
        mInputContactsNameView.etOutkeybord.requestFocus();
        // The keyboard is requested 200 ms later on the Timer's own thread, after the focus change
        // above; cancel() inside run ends the timer after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mInputContactsNameView.etOutkeybord.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mInputContactsNameView.etOutkeybord, 0);
                timer.cancel();
            }
        }, 200);

    }


    /**
     * Fetches all contacts of mClientsId with the current SNAPI and shows them with an empty
     * search word. An empty or null result hides the list, and a reply whose code differs from the
     * expected value leaves the screen unchanged.
     */
    private void getContactsDatas() {

        String _snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().getSearchContactsInfo(_snapi , mClientsId)
                .enqueue(new MBJsonCallback<GetSearchInduiryContactsInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(GetSearchInduiryContactsInfo getSearchInduiryContactsInfo) {
                        String code = getSearchInduiryContactsInfo.getCode();
                        getSearchInduiryContactsInfo.getMsg();
                        if ("20000".equals(code)) {

                            List<SearchInduiryContactsInfo> retval = getSearchInduiryContactsInfo.getRetval();

                            if (retval != null && retval.size() > 0) {
                                // The reply replaces the field, so later item clicks index the
                                // same rows the adapter is given.
                                mSearchInduiryContactsInfoList = retval;

                                // mark the contact whose phone matches the current one
                                for(int i = 0 ; i < mSearchInduiryContactsInfoList.size();i++){
                                    String _mobile = mSearchInduiryContactsInfoList.get(i).getMobilePhone();
                                    // Rows with a null mobile, or every row when mContactsPhone is
                                    // null, keep whatever check flag they came with.
                                    if(_mobile != null && mContactsPhone != null){
                                        if(_mobile.equals(mContactsPhone)){
                                            mSearchInduiryContactsInfoList.get(i).setCheck(true);
                                        }else{
                                            mSearchInduiryContactsInfoList.get(i).setCheck(false);
                                        }
                                    }

                                }
                                // An empty search name goes to the adapter here, unlike getDatas,
                                // which passes the typed word.
                                setDataToAdapter(mSearchInduiryContactsInfoList , "");
                            } else {
                                ListView productsCaseListView = mInputContactsNameView.productsCaseListView;
                                productsCaseListView.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(productsCaseListView, View.GONE);
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<GetSearchInduiryContactsInfo> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });

    }

    /**
     * Non-empty text shows the clear icon and the list, records the text in editWord and starts a
     * fresh page-1 search; empty text hides the list and the clear icon without any request.
     * Example: typing "Li" fires twice, for "L" and "Li", and only the reply whose word still
     * equals editWord is applied.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            mInputContactsNameView.setClearIconVisible(true);
            ListView productsCaseListView = mInputContactsNameView.productsCaseListView;
            productsCaseListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(productsCaseListView, View.VISIBLE);
            mInputContactsNameView.drawRigthClick();
            editWord = s.toString();
            getDatas(1, false, editWord);
        } else {
            ListView productsCaseListView = mInputContactsNameView.productsCaseListView;
            productsCaseListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(productsCaseListView, View.GONE);
            mInputContactsNameView.setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The back button closes the screen without setting a result. Save returns the trimmed box
     * text as a name with an empty phone, packed exactly like a picked row so the caller reads
     * both the same way.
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
                String contacts = mInputContactsNameView.etOutkeybord.getText().toString().trim();
                SearchInduiryContactsInfo searchInduiryContactsInfo = new SearchInduiryContactsInfo();
                searchInduiryContactsInfo.setName(contacts);
                searchInduiryContactsInfo.setMobilePhone("");
                Intent intent = new Intent();
                intent.setClass(mContext, BuysBusinessmanInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("searchInduiryContactsInfo", searchInduiryContactsInfo);
                intent.putExtra("bundle", bundle);
                // The result must be set before finish() for the caller to receive it.
                mContext.setResult(1003, intent);
                mContext.finish();
                break;
        }
    }

    /**
     * Any touch on a view watched by this listener hides the soft keyboard when the input method
     * is active. Returning false leaves the event unconsumed, so the view's own touch handling
     * still runs.
     */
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
     * Returns the tapped row to the caller. Position indexes mSearchInduiryContactsInfoList, which
     * lines up with the adapter because both setDataToAdapter calls here pass that same field.
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        if (null != mSearchInduiryContactsInfoList) {
            SearchInduiryContactsInfo searchInduiryContactsInfo = mSearchInduiryContactsInfoList.get(position);
            Intent intent = new Intent();
            intent.setClass(mContext, BuysBusinessmanInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("searchInduiryContactsInfo", searchInduiryContactsInfo);
            intent.putExtra("bundle", bundle);
            mContext.setResult(1003, intent);
            mContext.finish();
        }
    }

    /**
     * Requests the contacts of mClientsId. The request carries only the SNAPI and the client id,
     * while searchName is used to drop stale replies and is passed on to the adapter. Null or
     * empty names return before any request. With more false the reply replaces the list; with
     * more true it is appended.
     */
    public void getDatas(final int iPage, final boolean more, final String searchName) {

        if(searchName == null || "".equals(searchName)){
            return;
        }

        // The SNAPI is read at call time, so each request uses the value current at that moment.
        String _snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().getSearchContactsInfo(_snapi , mClientsId)
                .enqueue(new MBJsonCallback<GetSearchInduiryContactsInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(GetSearchInduiryContactsInfo getSearchInduiryContactsInfoResponses) {
                        String code = getSearchInduiryContactsInfoResponses.getCode();
                        getSearchInduiryContactsInfoResponses.getMsg();
                        // A reply for an earlier keystroke is dropped, so the highlight follows
                        // the typed text.
                        if ("20000".equals(code) && searchName.equals(editWord)) {

                            List<SearchInduiryContactsInfo> retval = getSearchInduiryContactsInfoResponses.getRetval();

                            if (retval != null && retval.size() > 0) {
                                nomoredate = false;
                                if (more) {
                                    mSearchInduiryContactsInfoList.addAll(retval);
                                } else {
                                    // The old list is cleared before the field points at the
                                    // reply; because the adapter was handed that old list object,
                                    // it sees no rows until setDataToAdapter below gives it the
                                    // new one.
                                    mSearchInduiryContactsInfoList.clear();
                                    mSearchInduiryContactsInfoList = retval;
                                }
                                setDataToAdapter(mSearchInduiryContactsInfoList, searchName);
                            } else {
                                nomoredate = true;
                                // onTextChanged passes 1, so a typed search with no rows hides the
                                // list; only a later page shows the no-more-data toast.
                                if (iPage == 1) {
                                    ListView productsCaseListView = mInputContactsNameView.productsCaseListView;
                                    productsCaseListView.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(productsCaseListView, View.GONE);
                                } else {
                                    ToastUtils.showError(mContext, R.string.no_more_datas);
                                }

                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<GetSearchInduiryContactsInfo> call, Throwable t) {
                        super.onFailure(call, t);
                        // A failed request also dismisses any progress dialog shown through
                        // ProgressDialogUtils.
                        ProgressDialogUtils.dismiss();
                    }
                });
    }


    /**
     * Pushes the rows and the search word into the existing adapter and asks it to redraw. If the
     * adapter field is null, a new adapter is built over the rows, attached to the view and given
     * the word instead.
     */
    private void setDataToAdapter(List<SearchInduiryContactsInfo> dataList, String searchName) {
        if (inputContactsNameListAdapter != null) {
            inputContactsNameListAdapter.setmSearchInduiryContactsInfoList(dataList);
            inputContactsNameListAdapter.setSearchName(searchName);
            inputContactsNameListAdapter.notifyDataSetChanged();
        } else {
            inputContactsNameListAdapter = new InputContactsNameListAdapter(mContext, dataList);
            mInputContactsNameView.setListAdapter(inputContactsNameListAdapter);
            inputContactsNameListAdapter.setSearchName(searchName);
        }
    }


}

/*
 * Backs the remark-editing screen. The constructor shows any incoming remark, and the title
 * control returns the trimmed remark to the caller. Tapping the remark row hands the current text
 * to ContinueEditRemarkActivity.editClientsInfo, and setEditClientsInfo overwrites the remark
 * shown in the view.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.ContinueEditRemarkActivity;
import com.lorderel.contactsapp.module.work.view.ContinueEditRemarkView;

public class ContinueEditRemarkControl implements View.OnClickListener {

    private ContinueEditRemarkActivity mContext;
    private ContinueEditRemarkView mContinueEditRemarkView;

    public ContinueEditRemarkControl(ContinueEditRemarkActivity context, ContinueEditRemarkView continueEditRemark, String remark) {
        mContext = context;
        mContinueEditRemarkView = continueEditRemark;
        // A null or empty remark leaves the view's own initial text in place.
        if(remark!=null && remark.length()>0){
            mContinueEditRemarkView.tvRemark.setText(remark);
        }


    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // Back finishes without setting a result, so the remark is not returned.
        if(id == R.id.black){
            mContext.finish();
        }else if(id == R.id.register_title){
            commitDatas(true);
        }else if(id == R.id.rl_mark){
            String remarkStr = mContinueEditRemarkView.tvRemark.getText().toString().trim();
            mContext.editClientsInfo(remarkStr,"备注");
        }
    }



    private void commitDatas(boolean isSave){

        // Trimming keeps surrounding whitespace from reaching the caller.
        String remarkStr = mContinueEditRemarkView.tvRemark.getText().toString().trim();



        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("remark",remarkStr);
        mIntent.putExtras(mBundle);
        // Result code 0 is the numeric value of Activity.RESULT_CANCELED, so the caller must read
        // the remark extra rather than check for RESULT_OK.
        mContext.setResult(0, mIntent);
        mContext.finish();

    }

    /**
     * Only remark is written to the remark view.
     */
    public void  setEditClientsInfo(String remark , String title , String cotentCn , String cotentSn){
        mContinueEditRemarkView.tvRemark.setText(remark);
    }
}

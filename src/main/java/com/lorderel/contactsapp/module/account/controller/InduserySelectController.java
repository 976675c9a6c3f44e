/*
 * Drives a list screen where the user picks at most three industries and hands the choice back to
 * the calling activity. The constructor fetches the industry list asynchronously. Only when the
 * list arrives does initView mark the entries already saved in myindexinfo and attach the adapter
 * and the item click listener. Selections live in the parallel lists key and value, while initsize
 * remembers the keys selected at the start. Submitting, or confirming the save prompt shown on
 * back after a change, runs kaytoString, which rewrites myindexinfo, joins the selection into
 * strings and finishes with result code 2001.
 */
package com.lorderel.contactsapp.module.account.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.activity.IndustrySelectActivity;
import com.lorderel.contactsapp.module.account.view.IndustrySelectView;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Industry;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.UserIndexInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InduserySelectController  implements View.OnClickListener {
    private Myadapter myadapter;
    private IndustrySelectActivity mContext;
    private IndustrySelectView mIndustrySelectView;
    private String snApi;
    private UserIndexInfo myindexinfo;
    /**
     * Null until getIndustrys returns a non-null list; the adapter and item listener are attached
     * only after that, since both index into it.
     */
    public List<Industry.Industry_types> industry;
    private int count = 0;
    /**
     * key and value are parallel: index i of each belongs to the same industry, so every add and
     * remove touches both together.
     */
    List<String> key = new ArrayList<String>();
    List<String> value = new ArrayList<String>();
    /**
     * Keys selected when the screen opened; they are not changed later, so back can tell whether
     * the selection was edited.
     */
    List<String> initsize=new ArrayList<>();
    public InduserySelectController(IndustrySelectView mIndustrySelectView, IndustrySelectActivity mContext, String snApi, UserIndexInfo myindexinfo) {
        this.mIndustrySelectView = mIndustrySelectView;
        this.mContext = mContext;
        this.snApi = snApi;
        this.myindexinfo = myindexinfo;
        initDate();
    }

    /**
     * A listed industry matches when a saved value equals its name. Each match appends that
     * entry's key and value.
     */
    private void initView(){
        if (myindexinfo!=null){
            for (int i=0;i<myindexinfo.getIndustry().size();i++){
                for (int j=0;j<industry.size();j++){
                    // Matching compares the saved display value with the list entry's value, but
                    // the key appended comes from the saved entry, not from the list.
                    if (myindexinfo.getIndustry().get(i).getValue().equals(industry.get(j).value)){
                        industry.get(j).isSelect=true;
                        key.add(myindexinfo.getIndustry().get(i).getKey());
                        value.add(myindexinfo.getIndustry().get(i).getValue());
                        initsize.add(myindexinfo.getIndustry().get(i).getKey());
                    }
                }
            }
        }
        // Created only after industry is set, because getCount reads its size.
        myadapter = new Myadapter();
        mIndustrySelectView.lvSelectJob.setAdapter(myadapter);
        setListViewOnItemClickListener();
    }

    private void setListViewOnItemClickListener() {
        mIndustrySelectView.lvSelectJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The row's holder comes from the tag set in getView, so the check mark is toggled
                // directly without redrawing the list.
                InduserySelectController.ViewHolder holder = (InduserySelectController.ViewHolder) view.getTag();
                // Tapping an unselected row adds it while fewer than three are chosen, and tapping
                // a selected row removes it. With three chosen, a tap on an unselected row falls
                // to the last branch, where removing an absent key changes nothing, e.g. keys
                // [a,b,c] and a tap on d leave both lists as they were.
                if (!industry.get(position).isSelect && key.size() < 3) {
                    industry.get(position).isSelect = true;
                    holder.imageView.setVisibility(View.VISIBLE);
                    key.add(industry.get(position).key);
                    value.add(industry.get(position).value);
                }else if(industry.get(position).isSelect && key.size() <3){
                    industry.get(position).isSelect = false;
                    holder.imageView.setVisibility(View.GONE);
                    // remove(Object) drops the first equal string from each list.
                    key.remove(industry.get(position).key);
                    value.remove(industry.get(position).value);
                } else {
                    industry.get(position).isSelect = false;
                    holder.imageView.setVisibility(View.GONE);
                    key.remove(industry.get(position).key);
                    value.remove(industry.get(position).value);
                }
               // The toast fires only when the limit blocked an add: three keys are held and the
               // tapped key is not one of them.
               if (key.size() == 3 && !key.contains(industry.get(position).key)) {
                    ToastUtils.showError(mContext, mContext.getString(R.string.max_three));
               }
                System.out.println(key.toString());
                System.out.println(value.toString());
            }
        });
    }

    /**获取行业*/
    private void  initDate(){
        // Runs once from the constructor; if industry_types is null, initView never runs and the
        // list stays without an adapter or listener.
        MBRetrofitClient.getInstance().getIndustrys().enqueue(new MBJsonCallback<Industry>() {
            @Override
            public void onSuccess(Industry industrys) {
                if (industrys.industry_types!=null){
                    industry=industrys.industry_types;
                    initView();
                }
            }
        });
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                // The selection counts as unchanged when it has the same size as initsize and all
                // its keys are in initsize, in any order, e.g. going from [a,b] to [b,a] finishes
                // without a result. An empty selection blocks leaving and shows an error toast.
                if (key.size()==initsize.size()&&initsize.containsAll(key)&&key.size()!=0){
                    mContext.finish();
                }else if (key.size()==0){
                    ToastUtils.showError(mContext, mContext.getString(R.string.select_industry));
                }else if (key.size() != 0) {
                    isSave();
                }
                break;
            case R.id.register_title://提交
                kaytoString();
                break;
        }
    }

    /**
     * Save runs kaytoString, which sets the result and finishes; Cancel finishes without calling
     * setResult.
     */
    public void isSave() {
        AlertDialog.Builder build = new AlertDialog.Builder(mContext);
        build.setTitle(mContext.getString(R.string.is_saveinfo));
        build.setPositiveButton(mContext.getString(R.string.save), new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
               kaytoString();
            }
        });
        build.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                mContext.finish();
            }
        });
        AlertDialog dialog = build.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    private void kaytoString(){
        if (key.size()==0){
            ToastUtils.showError(mContext, mContext.getString(R.string.select_industry));
            return;
        }
        if (myindexinfo!=null){//把选择的结果存在个人信息中，给上个页面反填
            // Rebuilds the saved industry list from key and value in selection order, replacing
            // the entries the caller passed in.
            myindexinfo.getIndustry().clear();
            for (int i = 0;i<key.size();i++){
                UserIndexInfo.IndustryEntity industryEntity =new UserIndexInfo.IndustryEntity();
                industryEntity.setValue(value.get(i));
                industryEntity.setKey(key.get(i));
                myindexinfo.getIndustry().add(industryEntity);
                System.out.println(myindexinfo.getIndustry().toString()+"");
            }
        }

        String strkey = "";
        String strvalue = "";

        // Keys are joined with "," and values with "、", e.g. keys [3,7] and values [A,B] give
        // "3,7" and "A、B". Only sizes 1 to 3 are handled, and any other size leaves both strings
        // empty.
        if (key.size() == 1) {
            strkey = key.get(0);
            strvalue = value.get(0);
        } else if (key.size() == 2) {
            strkey = key.get(0) + "," + key.get(1);
            strvalue = value.get(0) + "、" + value.get(1);
        } else if (key.size() == 3) {
            strkey = key.get(0) + "," + key.get(1) + "," + key.get(2);
            strvalue = value.get(0) + "、" + value.get(1) + "、" + value.get(2);
        }
        Intent intent = new Intent();
        intent.putExtra("key", strkey);
        intent.putExtra("value", strvalue);
        Bundle bundle=new Bundle();
        // When myindexinfo is null, the MYINDEXINFO extra holds null.
        bundle.putSerializable("MYINDEXINFO", myindexinfo);
        intent.putExtras(bundle);
        // Result code 2001 carries key, value and MYINDEXINFO back to the activity that started
        // this screen.
        mContext.setResult(2001, intent);
        mContext.finish();
    }

    /**
     * Row views cached as the row's tag, so recycled rows skip findViewById and the click listener
     * can reach the check mark.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView tv_title;
    }

    /**
     * Reads industry directly, so isSelect changes show on the next getView for each row.
     */
    private class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return industry.size();
        }

        @Override
        public Object getItem(int position) {
            return industry.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InduserySelectController.ViewHolder viewHolder;
            // Inflates and tags a new row only when there is none to recycle.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_industry_select, null);
                viewHolder = new InduserySelectController.ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_edit);
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (InduserySelectController.ViewHolder) convertView.getTag();
            }
            viewHolder.tv_title.setText(industry.get(position).value);
            // Both states are set because a recycled row keeps the visibility from the position it
            // showed before.
            if (industry.get(position).isSelect) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}

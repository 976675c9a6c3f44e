/*
 * Drives a multi-choice list of industries capped at three picks. The constructor copies each
 * IndustryTypeInfo into an IndustryEntity, seeds the parallel key and value lists from the
 * preselected entries, and binds Myadapter and a tap handler to the view's list. Taps toggle a
 * row's isSelect flag and check mark and add or remove its key and label, with a warning once
 * three are held. The picks go back only when the title control or the dialog's positive button
 * calls kaytoString, which joins them into result extras with code 2001 and finishes
 * ClientsIndustrySelectActivity; the back control and the negative button finish without a result.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.IndustryTypeInfo;
import com.lorderel.contactsapp.module.work.activity.ClientsIndustrySelectActivity;
import com.lorderel.contactsapp.module.work.view.ClientsIndustrySelectView;
import com.lorderel.contactsapp.protocol.model.ClientsIndustryInfo;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClientsInduserySelectController  implements View.OnClickListener {
    /**
     * Row data for the list, one entry per incoming IndustryTypeInfo in the same order; the
     * adapter and the tap handler both index it by list position.
     */
    public List<ClientsIndustryInfo.IndustryEntity> industry = new ArrayList<ClientsIndustryInfo.IndustryEntity>();
    public ArrayList<ClientsIndustryInfo.IndustryEntity> isSelectIndustry = new ArrayList<>();
    private Myadapter myadapter;
    private String snApi;
    private int count = 0;
    private ClientsIndustrySelectView mIndustrySelectView;
    private ClientsIndustrySelectActivity mContext;
    /**
     * key and value stay parallel: each pick appends its key and label at the same index, and each
     * unpick removes them by equality, so kaytoString can pair them by position.
     */
    List<String> key = new ArrayList<>();
    List<String> value = new ArrayList<>();
    List<String> initsize = new ArrayList<>();
    private ArrayList<IndustryTypeInfo> industryList = new ArrayList<>();
    /**
     * All setup happens here through initDate, so the view's lvSelectJob must already be
     * available.
     */
    public ClientsInduserySelectController(ClientsIndustrySelectView IndustrySelectView, ClientsIndustrySelectActivity context, ArrayList<IndustryTypeInfo> industryTypeList ) {
        this.mIndustrySelectView = IndustrySelectView;
        this.mContext = context;
        this.industryList = industryTypeList;
        initDate();
    }
    private void initView() {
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
                // The tapped row's ViewHolder lets its check mark change directly, without
                // redrawing the list.
                ViewHolder holder = (ViewHolder) view.getTag();
                // Below three picks, a tap on an unpicked row adds it and a tap on a picked row
                // removes it; for example, key [a, b] and a tap on unpicked c gives [a, b, c].
                if (!industry.get(position).isSelect && key.size() < 3) {
                    industry.get(position).isSelect = true;
                    holder.imageView.setVisibility(View.VISIBLE);
                    key.add(industry.get(position).getKey());
                    value.add(industry.get(position).getValue());
                } else if (industry.get(position).isSelect && key.size() < 3) {
                    industry.get(position).isSelect = false;
                    holder.imageView.setVisibility(View.GONE);
                    key.remove(industry.get(position).getKey());
                    value.remove(industry.get(position).getValue());
                }else{
                    industry.get(position).isSelect = false;
                    holder.imageView.setVisibility(View.GONE);
                    key.remove(industry.get(position).getKey());
                    value.remove(industry.get(position).getValue());
                }
                // Checked after the change: three keys that do not include the tapped one mean the
                // tap was refused, so the limit warning appears. Removing a picked row drops the
                // size to two and skips the warning.
                if (key.size()==3&&!key.contains(industry.get(position)
                        .getKey())) {
                    ToastUtils.showError(mContext,mContext.getString(R.string.max_three));
                }
                System.out.println(key.toString());
                System.out.println(value.toString());
            }
        });
    }


    /**
     * Builds one IndustryEntity per incoming type and appends the key and label of each
     * preselected one in list order; if more than three arrive preselected, all of them are kept.
     */
    private void initDate() {
        for (int i = 0; i<industryList.size(); i++) {
            ClientsIndustryInfo.IndustryEntity entity = new ClientsIndustryInfo.IndustryEntity();
            entity.setKey(industryList.get(i).getKey());
            entity.setValue(industryList.get(i).getValue());
            entity.isSelect = industryList.get(i).isSelected();
            industry.add(entity);
            if(industryList.get(i).isSelected()){
                key.add(industryList.get(i).getKey());
                value.add(industryList.get(i).getValue());
            }
        }
        // Binding follows the loop so the adapter sees the full list on its first count.
        initView();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int i = v.getId();
        // Back closes without a result, discarding any taps made on this screen.
        if (i == R.id.black) {
            mContext.finish();
        }else if (i == R.id.register_title) {
            // The title control returns the current picks, including any preselected ones left
            // untouched.
            kaytoString();
        }
    }

    /**
     * Offers to save: the positive button returns the picks through kaytoString and the negative
     * button closes without a result. The title is recolored after show, once the dialog has
     * created its title view.
     */
    public void isSave (){
         AlertDialog.Builder builder =  new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.is_saveinfo));
        builder.setPositiveButton(mContext.getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                kaytoString();
            }
        });
        builder.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                mContext.finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        // Private AlertDialog fields are read by reflection to reach the title TextView and set
        // its color.
        try {
            Field mAlert = null;
            mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


   /**
    * Joins the picks for the caller: one pick gives the bare key and label, while two or three are
    * joined with a comma for keys and an ideographic comma for labels, so keys [2, 5, 9] give
    * 2,5,9. Any other count leaves both extras at their initial values. Both go out under "key"
    * and "value" with result code 2001 before the activity finishes.
    */
   private void  kaytoString(){
       String  joinedKeys = "";
       String  joinedValues = "";
        if (key.size()==1){
            joinedKeys = key.get(0);
            joinedValues = value.get(0);

        }else if(key.size()==2){
            joinedKeys =  key.get(0) + "," + key.get(1) ;
            joinedValues  = value.get(0) + "、" + value.get(1) ;
       }else if (key.size()==3){
            joinedKeys =  key.get(0) + "," + key.get(1) + "," + key.get(2);
            joinedValues  = value.get(0) + "、" + value.get(1) + "、" + value.get(2);

        }
        Intent intent = new Intent();
        intent.putExtra("key",joinedKeys);
        intent.putExtra("value",joinedValues);
        mContext.setResult(2001,intent);
        mContext.finish();
    }
    /**
     * Reads industry directly on each call, so a position in the list is the same position in
     * industry.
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
            ViewHolder holder;
            // Rows are inflated once and tagged with a ViewHolder, and the tap handler relies on
            // that tag being present on every row view.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_industry_select, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_edit);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(industry.get(position).getValue());
            // Visibility is set in both branches because a recycled row can carry another row's
            // check mark.
            if (industry.get(position).isSelect) {
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
    /**
     * Holds one row's title and check-mark views so rebinding and tap handling avoid repeated
     * lookups.
     */
    static class ViewHolder {
        TextView tv_title;
        ImageView imageView;
    }

}

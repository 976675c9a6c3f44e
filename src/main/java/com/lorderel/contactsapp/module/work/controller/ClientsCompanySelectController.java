/*
 * Drives a single-choice list of company types. The constructor copies each CompanyTypeInfo into
 * an IndustryEntity and records the keys and labels of the preselected rows in the parallel key
 * and value lists. It then binds Myadapter to the view's list and installs the tap handler. A tap
 * marks the row, makes it the sole entry in key and value, and hands the selection straight back
 * to ClientsCompanySelectActivity through kaytoString, which joins the lists into result extras
 * and finishes the screen. The back control and the dialog built by isSave either finish without a
 * result or take the same kaytoString exit.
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
import com.lorderel.contactsapp.entity.CompanyTypeInfo;
import com.lorderel.contactsapp.module.work.activity.ClientsCompanySelectActivity;
import com.lorderel.contactsapp.module.work.view.ClientsCompanyTypeView;
import com.lorderel.contactsapp.protocol.model.ClientsIndustryInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClientsCompanySelectController implements View.OnClickListener {
    /**
     * Rows shown by the list, in the same order as the CompanyTypeInfo list passed in; the adapter
     * reads position i straight from here, so each entity's isSelect flag drives that row's check
     * mark.
     */
    public List<ClientsIndustryInfo.IndustryEntity> industry = new ArrayList<ClientsIndustryInfo.IndustryEntity>();
    public ArrayList<ClientsIndustryInfo.IndustryEntity> isSelectIndustry = new ArrayList<>();
    private Myadapter myadapter;
    private String snApi;
    private int count = 0;
    private ClientsCompanyTypeView mCompanyTypeView;
    private ClientsCompanySelectActivity mContext;
    /**
     * key and value are parallel: entry i of each comes from the same row, and kaytoString pairs
     * them by index, so any change must touch both lists together.
     */
    List<String> key = new ArrayList<>();
    List<String> value = new ArrayList<>();
    List<String> initsize = new ArrayList<>();
    private ArrayList<CompanyTypeInfo> companyTypeInfoList = new ArrayList<>();
    /**
     * All setup runs inside the constructor through initDate, so the view's lvSelectJob must
     * already exist when this object is built.
     */
    public ClientsCompanySelectController(ClientsCompanyTypeView companyTypeView, ClientsCompanySelectActivity context, ArrayList<CompanyTypeInfo> companyType ) {
        this.mCompanyTypeView = companyTypeView;
        this.mContext = context;
        this.companyTypeInfoList = companyType;
        initDate();
    }
    /**
     * Called at the end of initDate, after industry is filled, so the adapter's first getCount
     * sees every row.
     */
    private void initView() {
        myadapter = new Myadapter();
        mCompanyTypeView.lvSelectJob.setAdapter(myadapter);
        setListViewOnItemClickListener();
    }

    private void setListViewOnItemClickListener() {
        mCompanyTypeView.lvSelectJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The tapped view is a row that getView tagged with its ViewHolder, so its check
                // mark can be set without refreshing the whole list.
                ViewHolder holder = (ViewHolder) view.getTag();
                // One choice: the tapped row replaces the current one (key starts with the rows
                // that start selected), and tapping the chosen row keeps it.
                if (!industry.get(position).isSelect) {
                    industry.get(position).isSelect = true;
                    holder.imageView.setVisibility(View.VISIBLE);
                    key.clear();
                    value.clear();
                    key.add(industry.get(position).getKey());
                    value.add(industry.get(position).getValue());
                }
                if (key.size()==1&&!key.contains(industry.get(position)
                        .getKey())) {
                }
                System.out.println(key.toString());
                System.out.println(value.toString());
                // Every tap ends here: the current key and value go back as result 2001 and the
                // activity finishes, so the screen closes after a single tap.
                kaytoString();
            }
        });
    }


    /**
     * Copies every incoming type into a fresh IndustryEntity with its key, label and preselected
     * flag; each preselected type also goes into key and value, in list order. If several arrive
     * preselected, all are kept, so the title control can return more than one of them when no row
     * has been tapped.
     */
    private void initDate() {
        for (int i = 0; i<companyTypeInfoList.size(); i++) {
            ClientsIndustryInfo.IndustryEntity entity = new ClientsIndustryInfo.IndustryEntity();
            entity.setKey(companyTypeInfoList.get(i).getKey());
            entity.setValue(companyTypeInfoList.get(i).getValue());
            entity.isSelect = companyTypeInfoList.get(i).isSelected();
            if (entity.isSelect) {
                key.add(entity.getKey());
                value.add(entity.getValue());
            }
            industry.add(entity);
        }
        // Binding comes last so the adapter and tap handler start from the filled lists.
        initView();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int i = v.getId();
        // The back control closes the screen without setting a result, so the caller receives no
        // selection.
        if (i == R.id.black) {
            mContext.finish();
        }else if (i == R.id.register_title) {
            // The title control returns whatever key and value hold now, for example the
            // preselected types if no row was tapped.
            kaytoString();
        }
    }

    /**
     * Asks whether to keep the choice: the positive button returns the selection through
     * kaytoString, the negative one closes without a result. The title is recolored only after
     * show, once the dialog has created its title view.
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
        // Reaches the dialog's private controller field and its title TextView by reflection to
        // set the title color; both names are internals of the platform's AlertDialog.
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
    * Joins up to three selected entries, keys with a plain comma and labels with an ideographic
    * comma; for example keys [3, 7] with values [A, B] give 3,7 and A、B. With no entries or more
    * than three, both extras keep their initial values. They go out under "key" and "value" with
    * result code 2001, which the caller must match, and then the activity finishes.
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
     * Reads industry on every call, so a row's text and check mark reflect the entity at the same
     * position whenever the row is redrawn.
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
            // A new row is inflated once and tagged with its ViewHolder; recycled rows reuse the
            // tag, which the tap handler also reads to reach the check mark.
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
            // Both branches set visibility because a recycled row may still show the previous
            // row's check mark.
            if (industry.get(position).isSelect) {
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
    /**
     * Caches one row's title and check-mark views so getView and the tap handler skip repeated
     * findViewById calls.
     */
    static class ViewHolder {
        TextView tv_title;
        ImageView imageView;
    }
}

/*
 * Manages a multi-select list of entities, each with a key and a display value, and returns the
 * chosen keys and values to the calling activity. Selection is kept in two places that move
 * together. The isSelect flag on each entity is read by the adapter to draw the check icon, and
 * the parallel key and value lists record choices in tap order. initsize keeps the keys
 * preselected at start, so leaving can tell whether anything changed and ask whether to save.
 * Submitting joins the selected keys and values, in list order, into the result.
 */
package com.lorderel.contactsapp.module.work.smallapply.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.smallapply.activity.MultiSelectActivity;
import com.lorderel.contactsapp.module.work.smallapply.view.MultiEntity;
import com.lorderel.contactsapp.module.work.smallapply.view.MultiSelectView;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MultiSelectController  implements View.OnClickListener {
    private MultiSelectView mMultiSelectView;
    private MultiSelectActivity mContext;
    private Myadapter myadapter;
    private String snApi;
    private int count=0;
    /**
     * This is the caller's list, changed in place through each entity's isSelect flag.
     */
    public List<MultiEntity> multiEntity;
    /**
     * key and value hold the selected keys and values in the order chosen; initsize is a snapshot
     * of the preselected keys, used for change detection.
     */
    List<String> key=new ArrayList<>();
    List<String> value=new ArrayList<>();
    List<String> initsize=new ArrayList<>();
    private  List<String>selected;
    public MultiSelectController(MultiSelectView msv, MultiSelectActivity context, String snApi, List<MultiEntity> multiEntity, List<String> selectEntity) {
        mMultiSelectView = msv;
        mContext = context;
        this.snApi=snApi;
        this.multiEntity=multiEntity;
        this.selected=selectEntity;
        initView();

    }
    private void initView() {

        // Each preselected key is compared with every entity. Keys with no matching entity are
        // dropped, and the contains test stops a key listed twice from being added twice.
        if (selected!=null){
            for (int j=0;j<selected.size();j++)
                for (int i=0;i<multiEntity.size();i++){
                    // The match is an exact key test, and each key is added to the lists once.
                    if (selected.get(j).equals(multiEntity.get(i).getKey()) && !key.contains(multiEntity.get(i).getKey())){
                        multiEntity.get(i).isSelect=true;
                        key.add(multiEntity.get(i).getKey());
                        value.add(multiEntity.get(i).getValue());
                        initsize.add((multiEntity.get(i).getKey()));
                    }
                }
        }

         myadapter = new Myadapter();
        // Attaching the adapter only after the flags are set makes the first draw show the
        // preselection.
        mMultiSelectView.lvSelectJob.setAdapter(myadapter);
        setListViewOnItemClickListener();

    }

    private void setListViewOnItemClickListener() {

        mMultiSelectView.lvSelectJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's holder comes from the tag set in getView, so the icon changes
                // at once without redrawing the list.
                MultiSelectController.ViewHolder holder = (ViewHolder) view.getTag();
                // Toggles the entity. Selecting appends its key and value to the lists;
                // deselecting removes the first equal key and value.
                if (!(multiEntity.get(position).isSelect)) {
                    multiEntity.get(position).isSelect = true;
                    holder.imageView.setVisibility(View.VISIBLE);
                    key.add(multiEntity.get(position).getKey());
                    value.add(multiEntity.get(position).getValue());

                }else if (multiEntity.get(position).isSelect){
                    multiEntity.get(position).isSelect=false;
                    holder.imageView.setVisibility(View.GONE);
                    key.remove(multiEntity.get(position).getKey());
                    value.remove(multiEntity.get(position).getValue());
                }else {
                    multiEntity.get(position).isSelect=false;
                    holder.imageView.setVisibility(View.GONE);
                    key.remove(multiEntity.get(position).getKey());
                    value.remove(multiEntity.get(position).getValue());
                }
                System.out.println(key.toString());
                System.out.println(value.toString());

            }
        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.black:
                // Back counts as unchanged when the count matches and every current key is among
                // the preselected ones. For example, starting from [a,b] and swapping b for c
                // gives [a,c]: the size is the same but c is new, so the save prompt appears.
                if (key.size()==initsize.size()){
                if (initsize.containsAll(key)){
                    mContext.finish();
                }else{
                    isSave();
                }
                }else{
                    // When the count changed, an empty selection finishes silently and any other
                    // asks. For example, starting from [a] and clearing it leaves an empty list
                    // and shows no prompt.
                    if (key.size()==0){
                        mContext.finish();
                    }else if (key.size()!=0){
                        isSave();
                    }

                }

                break;
            // The submit button, which returns the selection without asking.
            case R.id.register_title:
                kaytoString();
        }
    }
    public void isSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.is_saveinfo));
        // Save submits, and cancel leaves without a result. isSave is reached only with at least
        // one key, so saving never hits the empty-selection toast.
        builder.setPositiveButton(mContext.getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                kaytoString();
            }
        });
        builder.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.finish();

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Recolours the title through the dialog's private mAlert controller and its mTitleView
        // field. This runs after show() so the title view exists; a missing field is printed and
        // the title keeps its default colour.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field tvMsg = mAlertController.getClass().getDeclaredField("mTitleView");
            tvMsg.setAccessible(true);
            TextView tvMsgText = (TextView) tvMsg.get(mAlertController);

            tvMsgText.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void kaytoString(){

        // An empty selection shows an error and keeps the screen open.
        if (key.size()==0){
            ToastUtils.showError(mContext,"请选择至少一项！");
        }else {
            String joinedKeys= "";
            String joinedValues="";
            // Output follows list order, not tap order. Each piece gets a leading separator and
            // substring(1) strips the first one: keys k1 and k3 build ",k1,k3" and return "k1,k3",
            // and values A and C return "A、C".
            for (int i=0;i<multiEntity.size();i++){
                if (multiEntity.get(i).isSelect()){
                    multiEntity.get(i).isSelect=true;
                    key.add(multiEntity.get(i).getKey());
                    value.add(multiEntity.get(i).getValue());
                    initsize.add((multiEntity.get(i).getKey()));
                    joinedKeys=joinedKeys+","+multiEntity.get(i).getKey();
                    joinedValues=joinedValues+"、"+multiEntity.get(i).getValue();
                }
            }

            // A fresh intent carries the joined strings as the key and value extras.
            Intent intent  = new Intent();
            intent.putExtra("key", joinedKeys.substring(1));
            intent.putExtra("value", joinedValues.substring(1));
            mContext.setResult(Activity.RESULT_OK,intent);
            mContext.finish();
        }

    }

    private class Myadapter extends BaseAdapter {
        @Override
        public int getCount() {
            return multiEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return multiEntity.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MultiSelectController.ViewHolder holder;
            if (convertView == null) {
                // Each new row is inflated once and its holder stored as the tag, which the
                // item-click listener reads back.
                convertView = View.inflate(mContext, R.layout.item_industry_select, null);
                holder = new MultiSelectController.ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_edit);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (MultiSelectController.ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(multiEntity.get(position).getValue());
            // Every bind reads the entity's flag, so recycled rows show the selection correctly
            // after scrolling.
            if (multiEntity.get(position).isSelect) {
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            return convertView;


        }

    }

    /**
     * Holds a row's title and check icon, stored as the row view's tag.
     */
    static class ViewHolder {
        TextView tv_title;
        ImageView imageView;
    }
}

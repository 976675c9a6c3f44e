/*
 * Single-choice list adapter that marks one row of a name list as selected. The constructor or
 * setSelectOneList sets mPosition from the last match of a default name. getView then shows the
 * check icon and blue text only on that row.
 */
package com.lorderel.contactsapp.module.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

import java.util.List;

public class SelectOneListAdapter extends BaseAdapter{

    private Context context;
    private List<String> nameList;
    /**
     * Index of the highlighted row; -1 highlights none.
     */
    private int mPosition;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.row_selectone_item,null);
            holder.tv_selectone = (TextView) view.findViewById(R.id.tv_selectone);
            holder.iv_selectone = (ImageView) view.findViewById(R.id.iv_selectone);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        String name = getItem(position);
        // A null name leaves a recycled row showing its previous text and highlight.
        if(name != null){
            holder.tv_selectone.setText(name);
            if(mPosition == position){
                holder.iv_selectone.setVisibility(View.VISIBLE);
                holder.tv_selectone.setTextColor(context.getResources().getColor(R.color.lorderel_font_blue));
            }else{
                holder.tv_selectone.setTextColor(context.getResources().getColor(R.color.lorderel_font_black_2));
                holder.iv_selectone.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        return null == nameList?0:nameList.size();
    }

    @Override
    public String getItem(int position) {
        return null == nameList?null:nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public SelectOneListAdapter(Context context, List<String> names,String defaultName) {
        this.context = context;
        this.nameList = names;
        int i = -1;
        if(names != null){
            for(int j=0; j<names.size(); j++){
                // Keeps the last match: names [A, B, A] with default A give index 2. Entries must
                // be non-null, since equals is called on each.
                if(names.get(j).equals(defaultName)){
                    i = j;
                }
            }
        }
        // With no match the index stays -1, so no row is highlighted.
        this.mPosition = i;
    }

    public void setSelectOneList(List<String> names, String defaultName){
        this.nameList = names;
        // Unlike the constructor, this falls back to 0 when there is no match, so the first row is
        // highlighted.
        int i = 0;
        if(names != null){
            for(int j=0; j<names.size(); j++){
                if(names.get(j).equals(defaultName)){
                    i = j;
                }
            }
        }
        mPosition = i;
        // Redraws the list so the new names and highlight are shown.
        this.notifyDataSetChanged();
    }

    private static class ViewHolder{
        TextView tv_selectone;
        ImageView iv_selectone;
    }


}

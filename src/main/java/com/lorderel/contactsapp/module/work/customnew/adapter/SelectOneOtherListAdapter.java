/*
 * Renders a list of names in which at most one row is marked with a visible icon and blue text.
 * The marked row is stored as an index. That index is found by searching the list for the selected
 * name, both at construction and when setSelectOneList swaps in a new list and selection, which
 * also redraws the list.
 */
package com.lorderel.contactsapp.module.work.customnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

import java.util.List;

public class SelectOneOtherListAdapter extends BaseAdapter {

    private Context context;

    private List<String> nameList;

    //被选中的position
    private int mPosition;



    public SelectOneOtherListAdapter(Context context, List<String> nameList, String selected) {

        this.context = context;
        this.nameList = nameList;

        // The index stays -1, marking no row, when selected is absent or null. With duplicate
        // names the loop keeps the last match.
        int selectPosition = -1;

        if (nameList != null) {
            for (int j = 0; j < nameList.size(); j++) {
                if( nameList.get(j).equals(selected) ){
                    selectPosition = j;
                }
            }
        }

        mPosition = selectPosition;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        if (nameList == null) {
            return 0;
        }
        return nameList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String entity = null;
        ViewHolder holder = null;

        // Rows are recycled through the holder kept in the view's tag. Every bind must therefore
        // set both the colour and the icon visibility, or a recycled row keeps its old look.
        if (convertView == null) {

            holder = new ViewHolder();


            convertView = View.inflate(context, R.layout.row_selectoneother_item, null);

            holder.tv_selectone = (TextView) convertView.findViewById(R.id.tv_selectone);
            holder.iv_selectone = (ImageView) convertView.findViewById(R.id.iv_selectone);


            convertView.setTag(holder);


        } else {

            holder = (ViewHolder) convertView.getTag();

        }


        entity = getItem(position);

        if( entity != null ){

            holder.tv_selectone.setText( entity );

            // Compares positions, not names, so exactly the row at mPosition is marked.
            if( mPosition == position ){

                holder.iv_selectone.setVisibility( View.VISIBLE );

                holder.tv_selectone.setTextColor(context.getResources().getColor(R.color.lorderel_font_blue));

            }else{

                holder.tv_selectone.setTextColor(context.getResources().getColor(R.color.lorderel_font_black_2));

                holder.iv_selectone.setVisibility( View.GONE );
            }
        }


        return convertView;
    }


    public void setSelectOneList(List<String> nameList, String selected) {
        this.nameList = nameList;

        // Unlike the constructor, a name that is not found marks row 0 here. For example,
        // selecting a name missing from the list highlights the first row.
        int selectPosition = 0;
        if (nameList != null) {
            for (int j = 0; j < nameList.size(); j++) {
                if( nameList.get(j).equals(selected) ){
                    selectPosition = j;
                }
            }
        }

        mPosition = selectPosition;

        // Redraws so that getView applies the new mark.
        notifyDataSetChanged();
    }

    @Override
    public String getItem(int pos) {
        if (nameList == null) {
            return null;
        }
        return nameList.get(pos);
    }

    private static class ViewHolder {
        TextView tv_selectone;
        ImageView iv_selectone;
    }

}

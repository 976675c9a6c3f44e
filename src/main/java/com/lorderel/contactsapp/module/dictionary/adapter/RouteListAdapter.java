/*
 * Shows synthesis routes, one numbered row per DetailRoute, each with a four-column grid of
 * molecules and an optional collapsible reference text. On every bind, getRouteDataList flattens
 * the route's upper molecules, one yield cell and its down molecules into a single list for a
 * fresh ComplexMBappGridViewAdapter. The reference area holds a short and a full TextView; tapping
 * the header or either text swaps which one is visible and flips the arrow. Data arrives through
 * setDetailRouteList, and with no list set the adapter has zero rows.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dictionary.view.NoScrollGridView;
import com.lorderel.contactsapp.protocol.model.DetailRoute;
import com.lorderel.contactsapp.protocol.model.MoldataInfo;
import com.lorderel.contactsapp.protocol.model.RouteDataInfo;

import java.util.ArrayList;
import java.util.List;

public class RouteListAdapter  extends BaseAdapter {
    private Activity mContext;
    private int mLayoutId;
    private List<DetailRoute> routeLists;

    public RouteListAdapter(Activity context) {
        mContext = context;
        mLayoutId = R.layout.list_items_route;
    }

    @Override
    public int getCount() {
        if (routeLists != null) {
            return routeLists.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return routeLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailRoute detailRoute = routeLists.get(position);
        // A null entry returns the recycled view without rebinding it.
        if (detailRoute == null) {
            return convertView;
        }

        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {

            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext,R.layout.list_items_route, null);
            viewHolder.titleIndex = (TextView) convertView.findViewById(R.id.titleIndex);
            viewHolder.mComplexGridView = (NoScrollGridView) convertView.findViewById(R.id.relGridView);
            // The column count is set once, when the row is inflated; recycled rows keep it.
            viewHolder.mComplexGridView.setNumColumns(4);
            viewHolder.relContent = (RelativeLayout) convertView.findViewById(R.id.relContent);
            viewHolder.titleReference = (TextView) convertView.findViewById(R.id.titleReference);
            viewHolder.refBtn = (ImageView) convertView.findViewById(R.id.refBtn);
            viewHolder.textReference = (TextView) convertView.findViewById(R.id.textReference);
            viewHolder.textReferenceAll = (TextView) convertView.findViewById(R.id.textReferenceAll);
            viewHolder.llReference = (RelativeLayout) convertView.findViewById(R.id.llReference);
            convertView.setTag(viewHolder);
        }

        // A final copy lets the click listeners below reach this row's views.
        final ViewHolder holder = viewHolder;

        // Rows are numbered from 1, so position 0 shows "1".
        viewHolder.titleIndex.setText((position + 1) + "");
        // A yield such as "85" becomes "85%"; null or the literal text "null" becomes an empty
        // string.
        String yield = detailRoute.getYield_cas();
        if(yield!=null&&!"null".equals(yield)) {
            yield = yield + "%";
        }
        else{
            yield = "";
        }
        // The grid gets a new adapter on each bind, so a recycled row always shows this route's
        // molecules.
        ComplexMBappGridViewAdapter adapter = new ComplexMBappGridViewAdapter(mContext, getRouteDataList(detailRoute.getUpperlist(),detailRoute.getDownlist(),yield));
        viewHolder.mComplexGridView.setAdapter(adapter);

        String reference = detailRoute.getDoc();
        // With a reference present, the row is reset to the collapsed state: short text shown,
        // full text hidden, down arrow. The reset matters because the row may be recycled from one
        // left expanded. Without a reference the whole area is hidden.
        if(reference!=null&&reference.length()>=1) {
            viewHolder.relContent.setVisibility(View.VISIBLE);
            viewHolder.textReference.setText(reference);
            viewHolder.textReferenceAll.setText(reference);
            viewHolder.textReference.setVisibility(View.VISIBLE);
            viewHolder.textReferenceAll.setVisibility(View.GONE);
            viewHolder.refBtn.setBackgroundResource(R.drawable.arror_down);

        }
        else{
            viewHolder.relContent.setVisibility(View.GONE);
        }

        // All three listeners run the same toggle, keyed on whether the short text is hidden.
        // Hidden means expanded, so it collapses back with a down arrow; otherwise it expands and
        // shows the up arrow.
        viewHolder.llReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件处理
                if(holder.textReference.getVisibility() == View.GONE) {
                    holder.textReference.setVisibility(View.VISIBLE);
                    holder.textReferenceAll.setVisibility(View.GONE);
                    holder.refBtn.setBackgroundResource(R.drawable.arror_down);
                }
                else {
                    holder.textReference.setVisibility(View.GONE);
                    holder.textReferenceAll.setVisibility(View.VISIBLE);
                    holder.refBtn.setBackgroundResource(R.drawable.arror_up);
                }
            }
        });

        // Tapping the short text expands the reference through the same toggle.
        viewHolder.textReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.textReference.getVisibility() == View.GONE) {
                    holder.textReference.setVisibility(View.VISIBLE);
                    holder.textReferenceAll.setVisibility(View.GONE);
                    holder.refBtn.setBackgroundResource(R.drawable.arror_down);
                }
                else {
                    holder.textReference.setVisibility(View.GONE);
                    holder.textReferenceAll.setVisibility(View.VISIBLE);
                    holder.refBtn.setBackgroundResource(R.drawable.arror_up);
                }
            }
        });

        // Tapping the full text collapses it again through the same toggle.
        viewHolder.textReferenceAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(holder.textReference.getVisibility() == View.GONE) {
                    holder.textReference.setVisibility(View.VISIBLE);
                    holder.textReferenceAll.setVisibility(View.GONE);
                    holder.refBtn.setBackgroundResource(R.drawable.arror_down);
                }
                else {
                    holder.textReference.setVisibility(View.GONE);
                    holder.textReferenceAll.setVisibility(View.VISIBLE);
                    holder.refBtn.setBackgroundResource(R.drawable.arror_up);
                }
            }
        });

        return convertView;
    }

    /**
     * Builds the grid cells in order: every upper molecule typed "upper", then one "yield" cell
     * carrying the Yield text, then every down molecule typed "down". isEnd marks the last cell of
     * each molecule group, and the yield cell always has it false. Example: two upper and one down
     * molecule give four cells: upper (isEnd false), upper (true), yield, down (true), filling one
     * row of the four-column grid.
     */
    private List<RouteDataInfo> getRouteDataList(List<MoldataInfo> upperList,List<MoldataInfo> downList,String Yield){

        List<RouteDataInfo> list = new ArrayList<>();

        for(int i=0;i<upperList.size();i++){

            MoldataInfo moldataInfo = upperList.get(i);
            RouteDataInfo routeDataInfo = new RouteDataInfo();
            routeDataInfo.setType("upper");
            if(i==upperList.size()-1){
                routeDataInfo.setIsEnd(true);
            }
            else{
                routeDataInfo.setIsEnd(false);
            }

            // Copies the molecule fields one by one into the cell.
            routeDataInfo.setMol_id(moldataInfo.getMol_id());
            routeDataInfo.setCas_no(moldataInfo.getCas_no());
            routeDataInfo.setPic_url(moldataInfo.getPic_url());
            routeDataInfo.setName_cn(moldataInfo.getName_cn());
            routeDataInfo.setMol_name(moldataInfo.getMol_name());
            routeDataInfo.setMol_weight(moldataInfo.getMol_weight());
            routeDataInfo.setFormula(moldataInfo.getFormula());
            routeDataInfo.setEn_synonyms(moldataInfo.getEn_synonyms());
            routeDataInfo.setZh_synonyms(moldataInfo.getZh_synonyms());

            list.add(routeDataInfo);
        }

        RouteDataInfo routeDataInfo = new RouteDataInfo();
        routeDataInfo.setType("yield");
        routeDataInfo.setIsEnd(false);
        routeDataInfo.setYield(Yield);

        list.add(routeDataInfo);

        // If downList is empty the list ends with the yield cell.
        for(int i=0;i<downList.size();i++){

            MoldataInfo moldataInfo = downList.get(i);
            RouteDataInfo downrouteDataInfo = new RouteDataInfo();
            downrouteDataInfo.setType("down");
            if(i==downList.size()-1){
                downrouteDataInfo.setIsEnd(true);
            }
            else{
                downrouteDataInfo.setIsEnd(false);
            }

            downrouteDataInfo.setMol_id(moldataInfo.getMol_id());
            downrouteDataInfo.setCas_no(moldataInfo.getCas_no());
            downrouteDataInfo.setPic_url(moldataInfo.getPic_url());
            downrouteDataInfo.setName_cn(moldataInfo.getName_cn());
            downrouteDataInfo.setMol_name(moldataInfo.getMol_name());
            downrouteDataInfo.setMol_weight(moldataInfo.getMol_weight());
            downrouteDataInfo.setFormula(moldataInfo.getFormula());
            downrouteDataInfo.setEn_synonyms(moldataInfo.getEn_synonyms());
            downrouteDataInfo.setZh_synonyms(moldataInfo.getZh_synonyms());

            list.add(downrouteDataInfo);
        }

        return list;
    }

    /**
     * Keeps the given list by reference and triggers a redraw of the visible rows.
     */
    public void setDetailRouteList(List<DetailRoute> routeLists) {
        this.routeLists = routeLists;

        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView titleIndex;
        TextView textCondition;
        TextView textUnit;
        TextView titleReference;
        ImageView refBtn;
        TextView textReference;
        TextView textReferenceAll;
        RelativeLayout llReference;
        RelativeLayout relContent;
        NoScrollGridView mComplexGridView;
    }
}

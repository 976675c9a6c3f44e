/*
 * Binds a list of search results to rows that show a title, a CAS number, a supplier count and an
 * icon, with the current search term shown in red inside the title. The host passes data through
 * setSearchResultList, which triggers a redraw. It passes the term through setSearchCode, which
 * getView reads through getTitleStyle each time it builds a row. Rows are recycled: the first
 * inflate of a view stores a ViewHolder in its tag, and later calls reuse those child lookups.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.wikimodel.SearchResultInfo;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.utils.ImageUtils;

import java.util.List;

public class SearchResultListAdapter extends BaseAdapter {


    /**
     * Null until setSearchResultList is called; getCount then reports 0, so the list never asks
     * getView for a row.
     */
    private List<SearchResultInfo> searchResultLists;
    private Activity mContext;
    private int mLayoutId;
    /**
     * Setting this does not call notifyDataSetChanged, so the new highlight appears only on rows
     * drawn afterwards.
     */
    private String searchCode;

    public SearchResultListAdapter(Activity context) {

        mContext = context;

        mLayoutId = R.layout.list_items_searchresult;

    }
    @Override
    public int getCount() {
        if (searchResultLists != null) {

            return searchResultLists.size();
        } else {

            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return searchResultLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SearchResultInfo mDict = searchResultLists.get(position);

        // A null entry is not bound; the view passed in is returned as it came.
        if (mDict == null) {
            return convertView;
        }

        ViewHolder viewHolder = null;

        // A recycled view already carries the ViewHolder set in its tag below, so findViewById
        // runs once per inflated view.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();

        } else {
            convertView = View.inflate(mContext, mLayoutId, null);

            viewHolder = new ViewHolder();


            viewHolder.msgIcon = (ImageView) convertView.findViewById(R.id.msgIcon);

            viewHolder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);

            viewHolder.textProductCAS = (TextView) convertView.findViewById(R.id.textProductCAS);
            viewHolder.textSupplierCount = (TextView) convertView.findViewById(R.id.textSupplyNum);

            convertView.setTag(viewHolder);
        }
        // StringUtils.retvalProductName picks the displayed name from the four name fields and the
        // current search code.
        String dicStr = StringUtils.retvalProductName(
                mDict.getName_cn(),
                mDict.getZh_synonyms(),
                mDict.getMol_name(),
                mDict.getEn_synonyms(), searchCode);

        viewHolder.textTitle.setText(getTitleStyle(dicStr));

        viewHolder.textProductCAS.setText(mDict.getCas_no());
        // Appending "" turns the value into text, so setText cannot read a number as a string
        // resource id.
        viewHolder.textSupplierCount.setText(mDict.getSupplier_count()+"");


        // A missing or empty URL, or a failed load, shows icon_empty, and any earlier request for
        // this recycled ImageView is cancelled.
        ImageUtils.loadOrEmpty(mContext, mDict.getPic_url(), viewHolder.msgIcon);


        return convertView;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show up on the next
     * redraw.
     */
    public void setSearchResultList(List<SearchResultInfo> searchResultLists) {
        this.searchResultLists = searchResultLists;
        notifyDataSetChanged();

    }

    public void setSearchCode(String code){
        this.searchCode = code;
    }

    /**
     * Highlights the search code inside the title in red.
     *
     * @param content
     * @return
     */
    public SpannableStringBuilder getTitleStyle(String content) {

        // indexOf finds only the first match: for "benzoic acid" and the term "acid" it returns 8,
        // so characters 8 to 12 turn red; a missing term gives -1 and no span.
        int keyindex = content.indexOf(searchCode);

        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        if(keyindex >= 0 && keyindex <= content.length()){
            ForegroundColorSpan keyspan = new ForegroundColorSpan(Color.RED);
            // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the match does not
            // take the red colour.
            sp.setSpan(keyspan, keyindex, keyindex + searchCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }



    static private class ViewHolder {

        ImageView msgIcon;
        TextView textTitle;
        TextView textProductCAS;
        TextView textSupplierCount;
    }
}

/*
 * Shows finance client records in a list, one row per record displaying only the company name. The
 * list comes from the constructor or setFinancialClientInfoList and is read again on every getView
 * call, so a replacement shows as rows are rebound.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.FinanceClientsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 金融客户列表adapter
 */
public class MyFinancialClientsListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FinanceClientsInfo> financialClientInfoList = new ArrayList<FinanceClientsInfo>();

    public MyFinancialClientsListAdapter(Context context, List<FinanceClientsInfo> financialClientInfoList) {
        this.mContext = context;
        this.financialClientInfoList = financialClientInfoList;
    }

    public List<FinanceClientsInfo> getFinancialClientInfoList() {
        return financialClientInfoList;
    }

    public void setFinancialClientInfoList(List<FinanceClientsInfo> financialClientInfoList) {
        this.financialClientInfoList = financialClientInfoList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter reports zero rows instead of throwing here.
        return financialClientInfoList == null ? 0 : financialClientInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return financialClientInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FinanceClientsInfo financeClientsInfo = financialClientInfoList.get(position);
        ViewHolder viewHolder;
        // A row is inflated and its name view looked up only when no recycled view is given.
        // Otherwise the cached ViewHolder comes back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_financial_clients_list_adapter, null);
            viewHolder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null record leaves the recycled row's name text as it was.
        if (financeClientsInfo != null) {
            String companyName = financeClientsInfo.getCompanyName();
            viewHolder.tv_client_name.setText(companyName);
        }
        return convertView;
    }

    /**
     * Holds the single name view so it is looked up once per inflated row.
     */
    private class ViewHolder {
        TextView tv_client_name; // 客户名称
    }
}

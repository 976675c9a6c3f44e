/*
 * Lists the orders of an order detail screen, one row per order record with eleven text fields: a
 * numbered heading, product, price, payment method, logistics state, invoice amount and state,
 * gross profit, order number, collection state and creation time. Each field is copied as a string
 * straight from the record, with no formatting. The list is given at construction or by
 * setmDwOrderDetailOrdersList and read afresh on each getView call.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.DwOrderDetailOrder;

import java.util.ArrayList;
import java.util.List;

public class OrderFormDetailAdapter extends BaseAdapter {

    private List<DwOrderDetailOrder> mDwOrderDetailOrdersList = new ArrayList<>();
    private Context mContext;

    public OrderFormDetailAdapter(Context mContext, List<DwOrderDetailOrder> mDwOrderDetailOrdersList) {
        this.mContext = mContext;
        this.mDwOrderDetailOrdersList = mDwOrderDetailOrdersList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter reports zero rows instead of throwing.
        return mDwOrderDetailOrdersList == null ? 0 : mDwOrderDetailOrdersList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDwOrderDetailOrdersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The eleven views are looked up only when a row is inflated. Recycled rows reuse the
        // ViewHolder kept in the view tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_form_detail_list_adapter, null);
            viewHolder.tv_order_info = (TextView) convertView.findViewById(R.id.tv_order_info);
            viewHolder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHolder.tv_sell_price = (TextView) convertView.findViewById(R.id.tv_sell_price);
            viewHolder.tv_sell_type = (TextView) convertView.findViewById(R.id.tv_sell_type);
            viewHolder.tv_logistics_state = (TextView) convertView.findViewById(R.id.tv_logistics_state);
            viewHolder.tv_invoice_sum = (TextView) convertView.findViewById(R.id.tv_invoice_sum);
            viewHolder.tv_invoice_state = (TextView) convertView.findViewById(R.id.tv_invoice_state);
            viewHolder.tv_gross_profit = (TextView) convertView.findViewById(R.id.tv_gross_profit);
            viewHolder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
            viewHolder.tv_returned_money_state = (TextView) convertView.findViewById(R.id.tv_returned_money_state);
            viewHolder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DwOrderDetailOrder mDwOrderDetailOrder = mDwOrderDetailOrdersList.get(position);
        // For a null record no text is set, so a recycled row keeps the previous order's values.
        if (mDwOrderDetailOrder != null) {
            // Headings are numbered from 1 only when there are several orders. With three orders
            // the rows read heading 1, 2 and 3, while a single order shows the heading with no
            // number.
            if (mDwOrderDetailOrdersList.size() > 1) {
                int i = position + 1;
                viewHolder.tv_order_info.setText("订单信息" + i );
            } else {
                viewHolder.tv_order_info.setText("订单信息");
            }

            // Every field is passed to setText as returned, so a null field shows as empty text,
            // not the recycled row's old value.
            String sProductName = mDwOrderDetailOrder.getGoods();
            viewHolder.tv_product_name.setText(sProductName);

            String sSellPrice = mDwOrderDetailOrder.getPrice();
            viewHolder.tv_sell_price.setText(sSellPrice);

            String sSellType = mDwOrderDetailOrder.getPayMethods();
            viewHolder.tv_sell_type.setText(sSellType);

            String sLogisticsState = mDwOrderDetailOrder.getStatus();
            viewHolder.tv_logistics_state.setText(sLogisticsState);

            String sInvoiceSum = mDwOrderDetailOrder.getInvoiceAmount();
            viewHolder.tv_invoice_sum.setText(sInvoiceSum);

            String sInvoiceState = mDwOrderDetailOrder.getInvoiceStatus();
            viewHolder.tv_invoice_state.setText(sInvoiceState);

            String sGroossProfit = mDwOrderDetailOrder.getProfit();
            viewHolder.tv_gross_profit.setText(sGroossProfit);

            String sOrderNumber = mDwOrderDetailOrder.getOrder_sn();
            viewHolder.tv_order_number.setText(sOrderNumber);

            String sReturnMoneyState = mDwOrderDetailOrder.getPayment_status();
            viewHolder.tv_returned_money_state.setText(sReturnMoneyState);

            String sCreateTime = mDwOrderDetailOrder.getCreat_time();
            viewHolder.tv_create_time.setText(sCreateTime);

        }
        return convertView;
    }

    /**
     * Caches the eleven TextViews so findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        TextView tv_order_info;  // 订单信息
        TextView tv_product_name; // 产品名称
        TextView tv_sell_price;  // 销售价格
        TextView tv_sell_type;   // 付款方式
        TextView tv_logistics_state;  //物流状态
        TextView tv_invoice_sum;      // 开票金额
        TextView tv_invoice_state;    // 开票状态
        TextView tv_gross_profit;     // 毛利润
        TextView tv_order_number;     // 订单号
        TextView tv_returned_money_state;   // 收款状态
        TextView tv_create_time;            // 创建时间
    }

    /**
     * Returns the adapter's own list object, so changes made to it show on the next redraw.
     */
    public List<DwOrderDetailOrder> getmDwOrderDetailOrdersList() {
        return mDwOrderDetailOrdersList;
    }

    public void setmDwOrderDetailOrdersList(List<DwOrderDetailOrder> mDwOrderDetailOrdersList) {
        this.mDwOrderDetailOrdersList = mDwOrderDetailOrdersList;
    }
}

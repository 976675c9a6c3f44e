package com.lorderel.contactsapp.module.market.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.market.activity.ReceiveQuoteListActivity;
import com.lorderel.contactsapp.protocol.model.MyReceivePricenfo;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

/**
 * 接到报价
 *
 */
public class ReceiveQuoteListAdapter extends BaseAdapter {
    /**
     * The activity serves as the context for inflating rows and for reading colour resources.
     */
    private ReceiveQuoteListActivity mContext;
    List<MyReceivePricenfo.PriceEntity> mDatas ;

    public ReceiveQuoteListAdapter( ReceiveQuoteListActivity mContext,List<MyReceivePricenfo.PriceEntity> pEntities) {
        this.mContext = mContext;
        this.mDatas = pEntities;
    }

    @Override
    public int getCount() {
        if (mDatas==null){
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public MyReceivePricenfo.PriceEntity getItem(int position) {
        // A null list returns null instead of throwing.
        if (mDatas==null){
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_my_quite_list, null);
            holder.mQuote  = (TextView) convertView.findViewById(R.id.quote);
            holder.mCentreSku  = (ImageView) convertView.findViewById(R.id.centre_sku);
            holder.isRead  = (ImageView) convertView.findViewById(R.id.is_read);
            holder.mPrice  = (TextView) convertView.findViewById(R.id.price);
            holder.mUnit  = (TextView) convertView.findViewById(R.id.unit);
            holder.mBrand  = (TextView) convertView.findViewById(R.id.brand);
            holder.mStandard  = (TextView) convertView.findViewById(R.id.standard);
            holder.mPurity  = (TextView) convertView.findViewById(R.id.purity);
            holder.mCommerPersonName  = (LinearLayout) convertView.findViewById(R.id.commerPersonName);
            holder.mQuotationStatus  = (TextView) convertView.findViewById(R.id.quotation_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is read after the holder is ready, because every field below is written to the
        // holder's views.
        MyReceivePricenfo.PriceEntity bean = mDatas.get(position);

        holder.mPrice.setText("￥" + bean.getPrice());

        // The sell package is preferred. When it is empty or "--", the sell unit is used instead,
        // e.g. count "5" with unit "kg" gives "供货数量：5kg". The count-plus-suffix part is passed
        // separately with the dark font colour.
        if (!"".equals(bean.getSell_package()) && !"--".equals(bean.getSell_package())) {
            holder.mBrand.setText(TextUtilTools.highlightRed("供货数量：" + bean.getSell_count() + bean.getSell_package(), (bean.getSell_count() + bean.getSell_package()), mContext.getResources().getColor(R.color.lorderel_font_black_2)));
        } else {
            holder.mBrand.setText(TextUtilTools.highlightRed("供货数量：" + bean.getSell_count() + bean.getSell_unit(), (bean.getSell_count() + bean.getSell_unit()), mContext.getResources().getColor(R.color.lorderel_font_black_2)));

        }

        holder.mPurity.setText(TextUtilTools.highlightRed("供货纯度: " + bean.getPurity(), bean.getPurity(), mContext.getResources().getColor(R.color.lorderel_font_black_2)));
        holder.mStandard.setText(TextUtilTools.highlightRed("备货周期: " + bean.getPeriod(), bean.getPeriod(), mContext.getResources().getColor(R.color.lorderel_font_black_2)));


        // Only "0" to "3" set the text. Any other status leaves the text the reused row showed
        // before. Only "0" and "2" set a colour, so "1" and "3" keep the row's previous colour.
        String status = bean.getStatus();
        if ("0".equals(status)) {
            holder.mQuotationStatus.setText("待确认");
            holder.mQuotationStatus.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_red));
        } else if ("1".equals(status)) {
            holder.mQuotationStatus.setText("已取消");

        } else if ("2".equals(status)) {
            holder.mQuotationStatus.setText("已接受");
            holder.mQuotationStatus.setTextColor(mContext.getResources().getColor(R.color.color_inquiry_blue));
        } else if ("3".equals(status)) {
            holder.mQuotationStatus.setText("已拒绝");
        }


        //小红点提示显示
        //表示为1 就不显示
        if ("1".equals(bean.getIs_read())) {
            holder.isRead.setVisibility(View.GONE);
        }else{
            holder.isRead.setVisibility(View.VISIBLE);

        }

        return convertView;
    }


    /**
     * This replaces the whole list reference and redraws it. Passing null shows no rows.
     */
    public void setFinanceApplys(List<MyReceivePricenfo.PriceEntity> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * 将一个子条目标记为已读并刷新，index:该item的position
     *
     * @param index
     */
    public void upDataView(int index){
        // Only the local item changes. The index must be inside the list. The redraw then hides
        // this row's dot.
        mDatas.get(index).setIs_read("1");
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        ImageView isRead;
        ImageView mCentreSku;
        LinearLayout mCommerPersonName;
        TextView mBrand;
        TextView mPrice;
        TextView mUnit;
        TextView mPurity;
        TextView mQuotationStatus;
        TextView mQuote;
        TextView mStandard;
    }

}

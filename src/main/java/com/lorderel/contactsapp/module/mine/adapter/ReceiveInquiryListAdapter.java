/*
 * Binds product-inquiry records to ListView rows, one row per ProductInquiryInfo, from a list
 * given at construction or swapped in later through setInquiryLists. getView reuses recycled rows
 * through a ViewHolder kept as the row tag, then fills it with the sender's name, avatar, company
 * and time, the product details, and labels and colors mapped from the inquiry and quote status
 * codes. A null list counts as empty, so getCount returns 0 and getItem returns null. Avatars load
 * asynchronously through Picasso, with a default drawable shown while loading, on error and when
 * no avatar path exists.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.mine.activity.ReceiveInquiryListActivity;
import com.lorderel.contactsapp.protocol.model.ProductInquiryInfo;
import com.lorderel.contactsapp.tools.DateTools;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReceiveInquiryListAdapter extends BaseAdapter{

    /**
     * Hosting activity, used to inflate rows, look up colors and give Picasso its context.
     */
    private ReceiveInquiryListActivity mContext;
    /**
     * Held by reference and may be null; after it is replaced the list must be redrawn, which
     * setInquiryLists does.
     */
    List<ProductInquiryInfo> mDatas;
    public ReceiveInquiryListAdapter(ReceiveInquiryListActivity mContext, List<ProductInquiryInfo> mDatas){
        this.mContext = mContext;
        this.mDatas = mDatas;
    }
    @Override
    public int getCount() {
        if(mDatas == null)
            return 0;
        return mDatas.size();
    }

    @Override
    public ProductInquiryInfo getItem(int position) {
        if(mDatas == null)
            return null;
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView;
        ViewHolder holder;
        // With no recycled row, inflate a new one and cache its child lookups in a holder.
        // Otherwise reuse the cached holder. A reused row still shows the previous item's values,
        // so every field below must be set again on each bind, which is why both visibility
        // branches are written out.
        if(convertView == null){
            holder = new ViewHolder();
            rootView = View.inflate(mContext, R.layout.item_receive_inquiry_list, null);
            holder.head_icon = (ImageView)rootView.findViewById(R.id.head_icon);
            holder.user_type = (ImageView)rootView.findViewById(R.id.user_type);
            holder.txt_username = (TextView)rootView.findViewById(R.id.txt_username);
            holder.txt_time = (TextView)rootView.findViewById(R.id.txt_time);
            holder.txt_company = (TextView)rootView.findViewById(R.id.txt_company) ;
            holder.product_name = (TextView) rootView.findViewById(R.id.product_name);
            holder.buy_count = (TextView)rootView.findViewById(R.id.buy_count);
            holder.purity = (TextView) rootView.findViewById(R.id.purity);
            holder.industry_status = (TextView)rootView.findViewById(R.id.industry_status);
            holder.price_status = (TextView) rootView.findViewById(R.id.price_status);
            holder.expirydate = (TextView)rootView.findViewById(R.id.expirydate);
            holder.iv_inquirymsg = (ImageView)rootView.findViewById(R.id.iv_inquirymsg);
            rootView.setTag(holder);
        }
        else{
            rootView = convertView;
            holder = (ViewHolder)rootView.getTag();
        }
        ProductInquiryInfo product = getItem(position);
        if(product!=null){
            ProductInquiryInfo.UserInfo user = product.getUser();
            holder.txt_username.setText(user.getRealname());
            // updated_at is parsed with the "yyyy-MM-dd HH:mm:ss" pattern into a Date, and
            // DateTools then formats that Date for display.
            holder.txt_time.setText(DateTools.getTimestampString(DateTools.getDateByStr(product.getUpdated_at(), "yyyy-MM-dd HH:mm:ss")));
            holder.txt_company.setText(StringUtils.getCompanyString(""+user.getPosition(), user.getCompany()));
            holder.product_name.setText(product.getName());
            if("1".equals(product.getStatus())){
                holder.user_type.setVisibility(View.VISIBLE);
            }else{
                holder.user_type.setVisibility(View.GONE);
            }
            String spec_package = product.getSpec_package();
            String spec_buycount;
            // The quantity suffix depends on whether a spec package is set. With a non-empty
            // spec_package the package unit is appended, otherwise the plain buy unit. The parts
            // are joined with no separator, so a count of 5 and a unit of "kg" gives "5kg".
            if(spec_package != null && spec_package.length()>0){
                 spec_buycount = product.getBuy_count()+product.getBuy_package();
            }else{
                spec_buycount = product.getBuy_count()+product.getBuy_unit();
            }

            holder.buy_count.setText(spec_buycount);
            holder.purity.setText(product.getPurity());
            // Shows the first ten characters of the expiry string, so the value must be at least
            // ten characters long or substring throws.
            holder.expirydate.setText(product.getExpire_date().substring(0,10));
            // Only codes 0, 1 and 2 set this label. Any other code leaves the text and color the
            // recycled row showed before.
            if(product.getStatus() == 0){
                holder.industry_status.setText("询盘中");
                holder.industry_status.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_5));
            }else if(product.getStatus() == 1){
                holder.industry_status.setText("已取消");
                holder.industry_status.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_cccccc));
            }else if(product.getStatus() == 2){
                holder.industry_status.setText("已完成");
                holder.industry_status.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_cccccc));
            }
            //引用报价状态 0已报价  1已取消 2已接受  3已拒绝
            if("0".equals(product.getPrice_status())){
                holder.price_status.setText("已报价");
                holder.price_status.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_72c569));//72c569
            }else if("1".equals(product.getPrice_status())){
                holder.price_status.setText("已取消");
                holder.price_status.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_gray_2));
            }else if("2".equals(product.getPrice_status())){
                holder.price_status.setText("已接受");
                holder.price_status.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_72c569));
            }else if("3".equals(product.getPrice_status())){
                holder.price_status.setText("已拒绝");
                holder.price_status.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_gray_2));
            }
            else{
                // The fallback for null and any unlisted quote code is the pending label in its
                // own color.
                holder.price_status.setText("待报价");
                holder.price_status.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_customsred));
            }
            // The unread marker shows only when is_read is 0.
            if(product.getIs_read()  == 0){
                holder.iv_inquirymsg.setVisibility(View.VISIBLE);
            }else{
                holder.iv_inquirymsg.setVisibility(View.GONE);
            }
            String imagePath = user.getAvatar();
            if(imagePath!=null && imagePath.length()>0){
                // The avatar path is rewritten through ImageUtils.getImagePath with the fixed
                // arguments shown before Picasso loads it.
                imagePath = ImageUtils.getImagePath(imagePath, 135, 135, 2);
                 // fit() scales to the ImageView's measured bounds and centerCrop fills them.
                 Picasso.with(mContext)
                         .load(imagePath)
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .fit()
                        .centerCrop()
                        .into(holder.head_icon);

            }else{
                // With no avatar path, the default drawable is loaded through Picasso rather than
                // set directly, so the load goes through the same request path as a real avatar.
                // centerInside keeps the default icon from being cropped.
                Picasso.with(mContext)
                        .load(R.drawable.ease_default_avatar)
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .fit()
                        .centerInside()
                        .into(holder.head_icon);
            }
        }

        return rootView;
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged so the ListView rebuilds its
     * visible rows from the new data.
     */
    public  void setInquiryLists(List<ProductInquiryInfo> data){
        mDatas = data;
        notifyDataSetChanged();
    }
    /**
     * Caches the row's child views so a recycled row needs no further findViewById calls.
     */
    private static class ViewHolder{
        TextView txt_username;
        ImageView head_icon;
        ImageView user_type;
        TextView txt_time;
        TextView txt_company;
        TextView product_name;
        TextView buy_count;
        TextView purity;
        TextView industry_status;
        TextView price_status;
        TextView expirydate;
        ImageView iv_inquirymsg;
    }
}

/*
 * Lists sign records as rows showing a sign-in or sign-out label, the time of day, the address
 * name and detail, and an optional location picture. setSignInfoList swaps the backing list by
 * reference. getView reads from that list per row, storing the current record in the shared
 * signInfo field before binding it. Recycled rows keep a ViewHolder in their tag, so every bind
 * sets each label's visibility and text again. Pictures load asynchronously through Picasso, and
 * status label visibility changes are mirrored to VdsAgent.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.SignInfo;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SignInfoAdapter extends BaseAdapter {

    public Context mContext;
    public List<SignInfo> signInfoList = new ArrayList<>();
    /**
     * Overwritten on every getView call with the row being bound, so it holds only the last bound
     * record.
     */
    private SignInfo signInfo;

    public SignInfoAdapter(Context context) {
        mContext = context;
    }

    public void setSignInfoList(List<SignInfo> signInfoList) {
        this.signInfoList = signInfoList;
    }

    @Override
    public int getCount() {
        // The list must stay non-null. It starts empty, but setSignInfoList stores whatever it is
        // given.
        return signInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return signInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder ;
        signInfo = signInfoList.get(i);
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sign_in_adapter,null);
            holder.sign_status_in = (TextView) convertView.findViewById(R.id.sign_status_in);
            holder.sign_status_out = (TextView) convertView.findViewById(R.id.sign_status_out);
            holder.tv_sign_time = (TextView) convertView.findViewById(R.id.tv_sign_time);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_address_detail = (TextView) convertView.findViewById(R.id.tv_address_detail);
            holder.iv_sign_in_img = (ImageView) convertView.findViewById(R.id.iv_sign_in_img);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String typeStatus = signInfo.getTypeStatus();//1为签到，其他为签退
        // A null or empty type hides both status labels so a recycled row does not keep the old one.
        if (typeStatus !=null && typeStatus.length() > 0){
            // Each branch sets both labels, so a recycled row that showed the opposite label is
            // fully reset.
            if ("1".equals(typeStatus)){
                holder.sign_status_in.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.sign_status_in, View.VISIBLE);
                holder.sign_status_out.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.sign_status_out, View.GONE);
            }else {
                holder.sign_status_in.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.sign_status_in, View.GONE);
                holder.sign_status_out.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.sign_status_out, View.VISIBLE);
            }
        }else {
            holder.sign_status_in.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.sign_status_in, View.GONE);
            holder.sign_status_out.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.sign_status_out, View.GONE);
        }

        String createDate = signInfo.getCreateDate();
        // Shows the second space-separated piece of createDate, so "D T" displays "T". createDate
        // must be non-null and contain a space, since a single piece leaves no index 1.
        String[] split = createDate.split(" ");
        String splitTime = split[1];
        holder.tv_sign_time.setText(splitTime);
        String addrPic = signInfo.getAddrPic();

        // A null or empty addrPic hides the image view; otherwise the view is shown and loaded.
        if (addrPic != null && addrPic.length() > 0 ){
            holder.iv_sign_in_img.setVisibility(View.VISIBLE);
            // The raw addrPic goes through ImageUtils.getImagePath with the arguments 70, 70 and
            // 2, and Picasso loads the result.
            String imagePath = ImageUtils.getImagePath(addrPic, 70, 70, 2);
            // Picasso shows the default circle drawable while loading and on failure, and fit()
            // scales the image to the view's measured size. A new load into a recycled row's image
            // view replaces the earlier request for that view.
            Picasso.with(mContext)
                    .load(imagePath)
                    .placeholder(R.drawable.ic_circle_default) //load 设置占位图：加载中 ,加载异常
                    .error(R.drawable.ic_circle_default)
                    .fit()
                    .into(holder.iv_sign_in_img);
        }else {
            holder.iv_sign_in_img.setVisibility(View.GONE);
        }
        String addrName = signInfo.getAddrName();
        holder.tv_address.setText(addrName);
        String addrInfo = signInfo.getAddrInfo();
        holder.tv_address_detail.setText(addrInfo);
        return convertView;
    }

    private static class ViewHolder{
        TextView sign_status_in;
        TextView sign_status_out;
        TextView tv_sign_time;
        TextView tv_address;
        TextView tv_address_detail;
        ImageView iv_sign_in_img;
    }
}

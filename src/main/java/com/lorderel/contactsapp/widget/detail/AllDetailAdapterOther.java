/*
 * Drives a RecyclerView that lists quotation detail cards, with header rows mixed in. setData
 * supplies the bean list, and getItemViewType returns each bean's itemType, which picks the layout
 * inflated in onCreateViewHolder. onBindViewHolder fills the card fields, shows or hides each row
 * by whether its value is empty, and wires the click actions. Refuse and accept taps go back to
 * the caller through OnInterfaceRequest. Phone taps go through callPhone, and the detail and
 * report links start activities. These actions all use the Context captured when the first holder
 * was created.
 */
package com.lorderel.contactsapp.widget.detail;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.market.activity.QuotationDetailDialogActivity;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.tools.DateFormat;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.widget.purchase.PurchaseZeroNewLayout;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Adapter with two row kinds chosen by each bean's itemType: ONE (0) binds the full quotation
 * card, TWO (1) only sets a title on a PurchaseZeroNewLayout. itemType must be one of these two,
 * since no holder is built for any other value.
 */
public class AllDetailAdapterOther extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, kept by reference and not copied. While it is null the adapter reports zero
     * rows.
     */
    private List<AllDetailBean> lists ;
    /**
     * Caller-supplied callback that receives the bean of the card whose refuse or accept button
     * was tapped.
     */
    private OnInterfaceRequest mOnInterfaceRequest ;

    /**
     * Set from the parent in onCreateViewHolder. Every click action and callPhone depend on it, so
     * they only work once a holder has been created.
     */
    private Context mContext ;

    /**
     * View-type constants compared against AllDetailBean.itemType: 0 selects the full card layout
     * and 1 selects the header layout.
     */
    private static final int ONE = 0 ;
    private static final int TWO = 1 ;

    public AllDetailAdapterOther(OnInterfaceRequest onInterfaceRequest){
        mOnInterfaceRequest = onInterfaceRequest ;
    }

    /**
     * Replaces the whole list and redraws every row; no per-item change notifications are sent.
     */
    public void setData(List<AllDetailBean> lists){
        this.lists = lists ;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Overwritten on each holder creation. All holders share the same parent, so the value
        // stays the same context.
        mContext = parent.getContext() ;

        switch (viewType){

            case ONE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_detail_f, parent, false);
                return new MyViewHolder(view);

            case TWO:

                View viewTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_detail_other, parent, false);
                return new OtherViewHolder(viewTwo);

        }

        // Reached only for an itemType other than ONE or TWO.
        return null ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Throws if lists is null, but getItemCount reports zero rows in that case, so binding
        // does not happen before setData.
        final AllDetailBean allDetailBean = lists.get(position);

        if (allDetailBean == null){

            return;

        }

        if (holder instanceof MyViewHolder){

            final MyViewHolder viewHolder = (MyViewHolder) holder;

            // The same pattern repeats for each field below: the row is made VISIBLE with its text
            // when the value is non-empty, and GONE otherwise. This reset is needed because
            // holders are recycled between beans.
            if (!TextUtils.isEmpty(allDetailBean.one)){

                CollectionsUtil.setTextView(viewHolder.oneText, allDetailBean.one);

                viewHolder.onerl.setVisibility(View.VISIBLE);

            } else {
                viewHolder.onerl.setVisibility(View.GONE);
            }

            // The remark is cleared rather than hidden so that a recycled holder does not keep the
            // previous bean's remark.
            if (!TextUtils.isEmpty(allDetailBean.remarks))
                CollectionsUtil.setTextView(viewHolder.tvRemark,allDetailBean.remarks);
            else
                viewHolder.tvRemark.setText("");


            // The phone value drives two controls, the call button here and the phone row below.
            // Both open the same confirmation dialog through callPhone.
            if(!TextUtils.isEmpty(allDetailBean.two)){
                 final String mPhone = allDetailBean.two ;

                 viewHolder.tv_call.setVisibility(View.VISIBLE);
                viewHolder.tv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(mPhone);
                    }
                });
            }else{
                viewHolder.tv_call.setVisibility(View.GONE);
            }
            
            if (!TextUtils.isEmpty(allDetailBean.two)){
                CollectionsUtil.setTextView(viewHolder.twoText, allDetailBean.two);
                final String mPhone = allDetailBean.two ;

                viewHolder.tworl.setVisibility(View.VISIBLE);
                viewHolder.tworl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(mPhone);
                    }
                });
            } else {
                viewHolder.tworl.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(allDetailBean.three)){

                CollectionsUtil.setTextView(viewHolder.threeText, allDetailBean.three);

                viewHolder.threerl.setVisibility(View.VISIBLE);

            } else {
                viewHolder.threerl.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(allDetailBean.four)){

                CollectionsUtil.setTextView(viewHolder.fourText, allDetailBean.four);

                viewHolder.fourrl.setVisibility(View.VISIBLE);

            } else {
                viewHolder.fourrl.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(allDetailBean.five)){

                CollectionsUtil.setTextView(viewHolder.fiveText, allDetailBean.five);

                viewHolder.fiverl.setVisibility(View.VISIBLE);

            } else {
                viewHolder.fiverl.setVisibility(View.GONE);
            }

            // Row six shows the expiry date. Any exception thrown inside the try falls back to
            // showing expire_date unchanged, and the row is still made visible.
            if (!TextUtils.isEmpty(allDetailBean.expire_date)){

                try {
                    if (TextUtils.isEmpty(allDetailBean.expire_date) || TextUtils.equals("--", allDetailBean.expire_date)) {

                        CollectionsUtil.setTextView(viewHolder.sixText, allDetailBean.expire_date);

                    } else {

                        DateFormat.formatTwo(DateFormat.timeUtil(allDetailBean.six, "yyyy-MM-dd HH:mm:ss"));

                        String date = "";
                        // Only the first 10 characters are kept, so a full "yyyy-MM-dd HH:mm:ss"
                        // value of 19 characters is cut down to its yyyy-MM-dd part. Shorter
                        // values are shown as they are.
                        if (allDetailBean.expire_date.length() > 10) {

                            date = allDetailBean.expire_date.substring(0, 10);

                        } else {
                            date = allDetailBean.expire_date;
                        }

                        // The remaining-days text is appended only when expire_day contains the 天
                        // marker. Otherwise just the trimmed date is shown.
                        if (allDetailBean.expire_day.contains("天")) {
                            CollectionsUtil.setTextView(viewHolder.sixText, date + " | " + "还有" + allDetailBean.expire_day + "失效");
                        } else {
                            CollectionsUtil.setTextView(viewHolder.sixText, date);
                        }
                    }
                }catch (Exception e){
                    LogUtil.e("异常 = ", e);
                    CollectionsUtil.setTextView(viewHolder.sixText, allDetailBean.expire_date);
                }

                viewHolder.sixrl.setVisibility(View.VISIBLE);

            } else {
                viewHolder.sixrl.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(allDetailBean.seven)){

                // The price is shown with a ¥ prefix added in front of the raw value.
                CollectionsUtil.setTextView(viewHolder.sevenText, "¥" + allDetailBean.seven);

                viewHolder.sevenrl.setVisibility(View.VISIBLE);

            } else {
                viewHolder.sevenrl.setVisibility(View.GONE);
            }

            // Expand/collapse toggle that uses the image's tag as its state. A tag equal to
            // "unSelect" expands the card; any other tag collapses it. Rows three to six are
            // forced VISIBLE or GONE whether or not their values are empty.
            viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (viewHolder.mImageView.getTag().equals("unSelect")){

                        viewHolder.mImageView.setTag("select");
                        viewHolder.mImageView.setImageResource(R.mipmap.shou_jia_up);

                        viewHolder.threerl.setVisibility(View.VISIBLE);
                        viewHolder.fourrl.setVisibility(View.VISIBLE);
                        viewHolder.fiverl.setVisibility(View.VISIBLE);
                        viewHolder.sixrl.setVisibility(View.VISIBLE);

                    } else {

                        viewHolder.mImageView.setTag("unSelect");
                        viewHolder.mImageView.setImageResource(R.mipmap.shou_jia_down);

                        viewHolder.threerl.setVisibility(View.GONE);
                        viewHolder.fourrl.setVisibility(View.GONE);
                        viewHolder.fiverl.setVisibility(View.GONE);
                        viewHolder.sixrl.setVisibility(View.GONE);
                    }
                }
            });

            // Each listener holds the bean passed at bind time. Rebinding the holder replaces both
            // listeners, so a tap always reports the bean currently shown.
            viewHolder.ll_refuse.setOnClickListener(new LeftOnClick(allDetailBean));
            viewHolder.ll_accept.setOnClickListener(new RightOnClick(allDetailBean));


            // The name view gets the same value as row one, even when it is empty.
            viewHolder.tv_name.setText(allDetailBean.one);


            //设置按钮的状态
            if("4".equals(allDetailBean.state)){

                viewHolder.ll_accept.setVisibility(View.GONE);
                viewHolder.ll_refuse.setVisibility(View.GONE);

                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("已拒绝");
                viewHolder.tv_status.setTextColor(Color.parseColor("#A7AAC4"));

            }else if("3".equals(allDetailBean.state)){
                viewHolder.ll_accept.setVisibility(View.GONE);
                viewHolder.ll_refuse.setVisibility(View.GONE);

                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("已接受");
                viewHolder.tv_status.setTextColor(Color.parseColor("#34E682"));
            }else if("5".equals(allDetailBean.state)){
                viewHolder.ll_accept.setVisibility(View.GONE);
                viewHolder.ll_refuse.setVisibility(View.GONE);

                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("已失效");
                viewHolder.tv_status.setTextColor(Color.parseColor("#A7AAC4"));
            }else{
                viewHolder.ll_accept.setVisibility(View.VISIBLE);
                viewHolder.ll_refuse.setVisibility(View.VISIBLE);

                viewHolder.tv_status.setVisibility(View.GONE);
            }

            // Opens WhistleBlowingActivity, passing the card's code_quota as "id" and the fixed
            // "type" value "6".
            viewHolder.desc_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WhistleBlowingActivity.class);
                    intent.putExtra("id", allDetailBean.code_quota);
                    intent.putExtra("type", "6");
                    mContext.startActivity(intent);
                }
            });


            viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //更多
                    Intent intent = new Intent(mContext, QuotationDetailDialogActivity.class);
                    // The whole bean is put into the intent as an extra, which compiles only
                    // because AllDetailBean is Serializable or Parcelable. code_quota is also sent
                    // separately as "code".
                    intent.putExtra("detailBean", allDetailBean);
                    intent.putExtra("code", allDetailBean.code_quota);
                    mContext.startActivity(intent);
                }
            });

        } else if (holder instanceof OtherViewHolder){


            OtherViewHolder otherViewHolder = (OtherViewHolder) holder;

            // Header rows use only the bean's title; every other bean field is ignored for this
            // view type.
            otherViewHolder.mPurchaseZeroLayout.setTitleText(allDetailBean.title);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView makes no position-based calls until
        // setData provides data.
        return null != lists ? lists.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // The value is passed directly to onCreateViewHolder as the view type, so it must be ONE
        // or TWO.
        return lists.get(position).itemType;
    }

    /**
     * Caches the card's views. Each "rl" layout is the row container whose visibility is toggled,
     * and the matching "Text" view holds that row's value. tworl is the phone row and mImageView
     * is the expand toggle.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout onerl, tworl, threerl, fourrl, fiverl, sixrl, sevenrl ;

        TextView oneText, twoText, threeText, fourText, fiveText, sixText, sevenText, tvRemark ;

        TextView tv_name ;
        TextView ll_refuse, ll_accept;
        TextView tv_status;



        TextView tv_call;
        TextView tv_more;
        TextView desc_text;


        ImageView mImageView ;
        MyViewHolder(View itemView) {
            super(itemView);

            onerl = itemView.findViewById(R.id.one);
            tworl = itemView.findViewById(R.id.phone);
            threerl = itemView.findViewById(R.id.number_s);
            fourrl = itemView.findViewById(R.id.purity_s);
            fiverl = itemView.findViewById(R.id.data_s);
            sixrl = itemView.findViewById(R.id.time_s);
            sevenrl = itemView.findViewById(R.id.bottom_s);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);//人
            tv_status = (TextView)itemView.findViewById(R.id.tv_status);
            tv_call = (TextView)itemView.findViewById(R.id.tv_call);//电话
            tv_more = (TextView)itemView.findViewById(R.id.tv_more);//更多

            oneText = itemView.findViewById(R.id.right_text_view_one);
            twoText = itemView.findViewById(R.id.right_text_view_two);
            threeText = itemView.findViewById(R.id.right_text_view_three);
            fourText = itemView.findViewById(R.id.right_text_view_four);
            fiveText = itemView.findViewById(R.id.right_text_view_five);
            sixText = itemView.findViewById(R.id.right_text_view_six);
            sevenText = itemView.findViewById(R.id.right_text_view_seven);
            desc_text = itemView.findViewById(R.id.desc_text);
            tvRemark = itemView.findViewById(R.id.right_text_view_remark);
            ll_refuse = (TextView) itemView.findViewById(R.id.ll_refuse);
            ll_accept = (TextView) itemView.findViewById(R.id.ll_accept);
            mImageView = itemView.findViewById(R.id.z_s);
        }
    }

    /**
     * Holds the header row, which is a single PurchaseZeroNewLayout.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder{

        PurchaseZeroNewLayout mPurchaseZeroLayout ;

        OtherViewHolder(View itemView) {
            super(itemView);

            mPurchaseZeroLayout = (PurchaseZeroNewLayout) itemView.findViewById(R.id.adapter_purchase_zero_layout);
        }
    }



    /**
     * Routes a tap on the refuse button to requestRefuse with the bean captured at bind time.
     */
    class LeftOnClick implements View.OnClickListener{
        AllDetailBean allDetailBean;
        LeftOnClick(AllDetailBean allDetailBean) {
            this.allDetailBean = allDetailBean;
        }

        @Override
        public void onClick(View v) {
            mOnInterfaceRequest.requestRefuse(allDetailBean);
        }
    }

    /**
     * Routes a tap on the accept button to requestAccept with the bean captured at bind time.
     */
    class RightOnClick implements View.OnClickListener{
        AllDetailBean allDetailBean;
        RightOnClick(AllDetailBean allDetailBean) {
            this.allDetailBean = allDetailBean;
        }

        @Override
        public void onClick(View v) {
            mOnInterfaceRequest.requestAccept(allDetailBean);
        }
    }

    /**
     * Asks for confirmation before placing a call to the given number. It needs mContext to be
     * set, which happens once a holder has been created.
     */
    public void callPhone(final String contact_tel){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("拨打电话");
        builder.setMessage("是否要拨打电话："+contact_tel);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials straight away without showing the dialer, which is why the
                // CALL_PHONE permission is checked first. If the permission is missing, only a
                // toast is shown; no permission request is made here and no call is placed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact_tel));
                //6.0以上要动态获取权限
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, "请您赋予本应用拨打电话的权限!", Toast.LENGTH_SHORT).show();
                } else {
                    mContext.startActivity(intent);
                }

            }
        });
        builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
        // Recolours the dialog title through reflection by reading AlertDialog's private mAlert
        // controller and then that controller's mTitleView. This runs after show(), because the
        // dialog's views are built when it is first shown.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host to act on a card's refuse or accept button. The adapter only
     * forwards the tapped bean and does not update that card's state itself.
     */
    public interface OnInterfaceRequest{

        void requestRefuse(AllDetailBean allDetailBean);
        void requestAccept(AllDetailBean allDetailBean);

    }

}
